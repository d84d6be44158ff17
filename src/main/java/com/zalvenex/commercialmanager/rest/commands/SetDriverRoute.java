/*
 * Builds an authorized request that sends the driver's chosen route ID to the server. Once the
 * response data is handled, it sends a broadcast so that listening parts of the app can react to
 * the route change. The command can also be rebuilt from a saved command and reports itself as
 * usable offline.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;
import android.content.Intent;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.data.Route;
import com.zalvenex.commercialmanager.rest.AuthorizedRestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;

import java.io.IOException;

/**
 * Sends the route selected by the driver to the server.
 */
public class SetDriverRoute extends AuthorizedRestCommand {

    public static final String REQUEST_NAME = "SetDriverRoute";
    public static final String ROUTE_ID = "RouteId";

    private Route route;

    public SetDriverRoute(SavedRestCommand savedRestCommand) {
        super(savedRestCommand);
    }

    public SetDriverRoute(final Route selectedRoute) {
        // Only the route ID is sent, converted to a string with String.valueOf.
        addRequestData(ROUTE_ID, String.valueOf(selectedRoute.getRouteId()));
    }

    @Override
    public void parseDataNode(Context context, JsonNode dataNode) throws IOException {
        notifyChangedRoute(context);
    }

    /**
     * Notify UI components that the route has changed
     */
    private void notifyChangedRoute(final Context context) {
        // The intent carries no extras, so receivers only learn that the route changed and must
        // register for this exact action string.
        final Intent intent = new Intent("sunriseinnovations.WIS.CHANGEDROUTE.BROADCAST");
        context.sendBroadcast(intent);
    }

    @Override
    public String getRequestName() {
        return REQUEST_NAME;
    }

    @Override
    public boolean isAvailableForOfflineMode() {
        return true;
    }
}

/*
 * Adds the current session key, app version code and device id to every request a subclass builds,
 * then lets the base class assemble the parameters.
 */
package com.zalvenex.commercialmanager.rest;

import com.loopj.android.http.RequestParams;
import com.zalvenex.commercialmanager.BuildConfig;
import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.models.SessionkeyModel;
import com.zalvenex.commercialmanager.sharedPreferences.UuidProvider;

public abstract class AuthorizedRestCommand extends RestCommand {

    public static final String DEVICE_ID = "device_id";
    public static final String VERSION = "version";

    public AuthorizedRestCommand() {
    }

    public AuthorizedRestCommand(SavedRestCommand serializedRestCommand) {
        super(serializedRestCommand);
    }

    /**
     * This runs each time parameters are built, so a command rebuilt from storage sends the
     * current session key and device id, because the map put replaces any stored values under the
     * same keys.
     */
    @Override
    public RequestParams getRequestParams() {
        addRequestData(SESSION_KEY, SessionkeyModel.get(Commercial.getInstance()));
        addRequestData(VERSION, BuildConfig.VERSION_CODE);
        addRequestData(DEVICE_ID, UuidProvider.load(Commercial.getInstance()));
        return super.getRequestParams();
    }
}

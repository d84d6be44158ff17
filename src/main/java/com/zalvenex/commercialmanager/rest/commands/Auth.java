/*
 * Builds the login request and applies its response. The no-arg constructor fills the request from
 * the stored user and the device: login, MD5 of the password, truck number, login time, and
 * device, OS and app versions. getUrl sends it to the saved REST base plus the configured server
 * path plus the login route. When the response names the same user, parseDataNode copies the
 * user's details, saves the security password, the decoded message-queue config and the session
 * key, then stores the user again. The SavedRestCommand constructor rebuilds a queued command and
 * does not read the current user at all.
 */
package com.zalvenex.commercialmanager.rest.commands;

import android.content.Context;

import com.fasterxml.jackson.databind.JsonNode;
import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.amqp.data.AmqpConfigModel;
import com.zalvenex.commercialmanager.config.PropertiesManager;
import com.zalvenex.commercialmanager.data.User;
import com.zalvenex.commercialmanager.models.SessionkeyModel;
import com.zalvenex.commercialmanager.models.UserModel;
import com.zalvenex.commercialmanager.rest.RestCommand;
import com.zalvenex.commercialmanager.rest.SavedRestCommand;
import com.zalvenex.commercialmanager.sharedPreferences.AppConfigModel;
import com.zalvenex.commercialmanager.sharedPreferences.RestUrlProvider;
import com.zalvenex.commercialmanager.utils.EncryptionUtils;
import com.zalvenex.commercialmanager.utils.SystemInfoUtils;

import java.io.IOException;

public class Auth extends RestCommand {

    public static final String REQUEST_NAME = "auth/login/";

    public static final String AGENT_TYPE_KEY = "AgentType";
    public static final String USER_ID_KEY = "UserId";
    public static final String NAME_KEY = "name";
    public static final String ROUTE_ID_KEY = "route_id";
    public static final String ROUTE_NAME_KEY = "route_name";
    public static final String SECURITY_PASSWORD_KEY = "SecurityPass";
    public static final String AMQP_KEY = "mq";
    public static final String SESSION_KEY = "sessionKey";

    public static final String USERNAME = "UserName";
    public static final String PASSWORD = "Password";
    public static final String TRUCK_NUMBER = "TruckNumber";
    public static final String CREATED_AT = "CreatedAt";
    public static final String HARDWARE_MODEL = "HardwareModel";
    public static final String OS_MODEL = "OsModel";
    public static final String APPLICATION_MODEL = "ApplicationModel";

    /**
     * Restores the command from its saved form, so the request data comes from there and not from
     * UserModel.
     */
    public Auth(SavedRestCommand savedRestCommand) {
        super(savedRestCommand);
    }

    public Auth() {
        User user = UserModel.getUser();
        addRequestData(USERNAME, user.getLogin());
        // The password leaves the device only as its MD5 hash, never as stored.
        addRequestData(PASSWORD, EncryptionUtils.getMD5(user.getPassword()));
        addRequestData(TRUCK_NUMBER, user.getTruckNumber());
        addRequestData(CREATED_AT, user.getLoginTime());
        addRequestData(HARDWARE_MODEL, SystemInfoUtils.getDeviceModel());
        addRequestData(OS_MODEL, SystemInfoUtils.getAndroidVersion());
        addRequestData(APPLICATION_MODEL, SystemInfoUtils.getAppVersion(Commercial.getInstance()));
    }

    @Override
    public String getUrl() {
        // All three parts are read at call time, so a newly saved REST URL takes effect on the
        // next request.
        return RestUrlProvider.getRestUrl() + PropertiesManager.getInstance().getRestServerPath() + REQUEST_NAME;
    }

    @Override
    public void parseDataNode(Context context, JsonNode data) throws IOException {
        User user = UserModel.getUser();

        // The response is applied only when its UserName equals the current login ignoring case,
        // for example "Driver1" against "driver1"; any other name saves nothing. Every field read
        // below must be present, because get returns null for a missing key.
        if (data.get(USERNAME).asText().equalsIgnoreCase(user.getLogin())) {

            user.setName(data.get(NAME_KEY).asText());
            user.setRouteId(data.get(ROUTE_ID_KEY).asInt());
            user.setRouteName(data.get(ROUTE_NAME_KEY).asText());
            // The server's user id becomes the user's token. GetTasks sends this token as the
            // driver, and SetBankMaintenanceReport sends it as DriverId.
            user.setToken(data.get(USER_ID_KEY).asInt());
            user.setAgentType(data.get(AGENT_TYPE_KEY).asInt());

            AppConfigModel.saveSecurityPassword(context, data.get(SECURITY_PASSWORD_KEY).asText());
            // The mq field arrives Base64-encoded and is decoded before it is stored as the
            // message-queue config.
            AmqpConfigModel.save(context, EncryptionUtils.decodeBase64String(data.get(AMQP_KEY).asText()));
            UserModel.clearAndSave(user);
            SessionkeyModel.save(context, data.get(SESSION_KEY).asText());
        }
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

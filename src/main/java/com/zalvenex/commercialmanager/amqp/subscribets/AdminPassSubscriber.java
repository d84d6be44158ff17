/*
 * Saves a new security password whenever a securityPassChanged message arrives, taking the value
 * from the pass field of the message data.
 */
package com.zalvenex.commercialmanager.amqp.subscribets;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.JsonElement;
import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.sharedPreferences.AppConfigModel;

public class AdminPassSubscriber extends BaseSubscriber {
    private static final String EXCHANGE = "wis.direct";
    private static final String ROUTING_KEY = "securityPassChanged";
    /**
     * Matches the routing key string: the broker routes by the routing key, while Consumer
     * dispatches by this AMQP type value.
     */
    private static final String ADMIN_PASS_TYPE = "securityPassChanged";

    public AdminPassSubscriber() {
        super(EXCHANGE, ROUTING_KEY);
    }

    @Override
    public void onNewDataMessage(JsonElement dataElement, JsonNode dataNode) {
        // A missing data or pass field throws inside this call; BaseSubscriber.onNewRawMessage
        // catches and logs it, and nothing is saved.
        AppConfigModel.saveSecurityPassword(
                Commercial.getInstance(),
                dataElement.getAsJsonObject().get("pass").getAsString()
        );
    }

    @Override
    public String getType() {
        return ADMIN_PASS_TYPE;
    }
}

/*
 * Base for message handlers. Each subclass supplies the exchange and routing key used to bind the
 * queue, plus a type string that Consumer matches against the AMQP type property. onNewRawMessage
 * parses the message with both Gson and Jackson, takes the data field from each, and passes both
 * to onNewDataMessage for subclasses to override.
 */
package com.zalvenex.commercialmanager.amqp.subscribets;

import com.fasterxml.jackson.databind.JsonNode;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zalvenex.commercialmanager.utils.JsonUtils;
import com.zalvenex.commercialmanager.utils.log.Log;

public abstract class BaseSubscriber {
    protected final String exchangeName;
    protected final String routingKey;
    protected Gson gson;

    public BaseSubscriber(String exchangeName, String routingKey) {
        this.exchangeName = exchangeName;
        this.routingKey = routingKey;
        this.gson = new Gson();
    }

    public abstract String getType();

    public String getExchangeName() {
        return exchangeName;
    }

    public String getRoutingKey() {
        return routingKey;
    }

    public void onNewRawMessage(String rawMessage) {
        try {
            // An absent data key gives null from Gson but a missing node from Jackson's path, so
            // subclasses receive different empty values for the same message.
            JsonElement data = gson.fromJson(rawMessage, JsonObject.class).get("data");
            JsonNode dataNode = JsonUtils.getObjectMapper().readTree(rawMessage).path("data");
            onNewDataMessage(data, dataNode);
        } catch (Exception e) {
            // Parse and handler failures are logged and swallowed here, so Consumer still
            // acknowledges the message.
            Log.e("Unable to parse AMQP message", e);
        }
    }

    /**
     * The default ignores the data, so a subclass that only overrides getType takes its messages
     * off the queue and drops them.
     */
    public void onNewDataMessage(JsonElement dataElement, JsonNode dataNode) {
        //Intentionally empty.
    }
}

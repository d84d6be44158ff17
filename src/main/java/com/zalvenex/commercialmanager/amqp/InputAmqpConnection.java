/*
 * Extends the base connection so that, once the queue is declared, it binds the queue to each
 * subscriber's exchange and routing key. It then starts a Consumer that dispatches messages by
 * type. Subscribers are keyed by getType, so a later subscriber with the same type replaces an
 * earlier one. On disconnect it removes those bindings before the base class closes the channel
 * and connection.
 */
package com.zalvenex.commercialmanager.amqp;

import com.zalvenex.commercialmanager.amqp.data.AmqpConfig;
import com.zalvenex.commercialmanager.amqp.subscribets.BaseSubscriber;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeoutException;

public class InputAmqpConnection extends AmqpConnection {
    private HashMap<String, BaseSubscriber> subscribers;

    public InputAmqpConnection(AmqpConfig amqpConfig, List<BaseSubscriber> subscribers) {
        super(amqpConfig);
        this.subscribers = new HashMap<>();

        createSubscribersMap(subscribers);
    }

    @Override
    protected void connect() throws IOException, TimeoutException {
        // Must follow super.connect, because binding needs chanel and localQueue to be set.
        super.connect();

        bindConsumersAndConsumeData();
    }

    @Override
    protected void disconnect() throws IOException, TimeoutException {
        // Unbinding needs the open channel, so it has to come before super.disconnect closes it.
        unBindConsumers();

        super.disconnect();
    }

    private void createSubscribersMap(List<BaseSubscriber> subscribers) {
        for (BaseSubscriber subscriber : subscribers) {
            this.subscribers.put(subscriber.getType(), subscriber);
        }
    }

    private void bindConsumersAndConsumeData() {
        try {
            for (BaseSubscriber consumer : subscribers.values()) {
                chanel.queueBind(
                        localQueue.getQueue(),
                        consumer.getExchangeName(),
                        consumer.getRoutingKey()
                );
            }

            chanel.basicConsume(
                    localQueue.getQueue(),
                    false, // Consumer acknowledges each message itself after handling it
                    new Consumer(chanel, subscribers)
            );
        } catch (IOException e) {
            // A binding or consume failure is logged at debug level and connect still returns
            // normally, so run counts the attempt as a success.
            Log.d(e);
        }
    }

    private void unBindConsumers() {
        try {
            // On the first pass run calls disconnect before any connect, while both fields are
            // still null.
            if (chanel == null || localQueue == null) return;

            for (BaseSubscriber consumer : subscribers.values()) {
                if (consumer != null) {
                    chanel.queueUnbind(
                            localQueue.getQueue(),
                            consumer.getExchangeName(),
                            consumer.getRoutingKey()
                    );
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

/*
 * Receives deliveries from the local queue and hands each body to the subscriber whose type
 * matches the message's AMQP type property. It acknowledges every delivery that reaches the ack,
 * whether or not a subscriber matched.
 */
package com.zalvenex.commercialmanager.amqp;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.DefaultConsumer;
import com.rabbitmq.client.Envelope;
import com.zalvenex.commercialmanager.amqp.subscribets.BaseSubscriber;

import java.io.IOException;
import java.util.HashMap;

public class Consumer extends DefaultConsumer {

    private final HashMap<String, BaseSubscriber> subscribers;
    private final Channel channel;

    public Consumer(Channel channel, HashMap<String, BaseSubscriber> subscribers) {
        super(channel);
        this.channel = channel;
        this.subscribers = subscribers;
    }

    @Override
    public void handleDelivery(String consumerTag, Envelope envelope, AMQP.BasicProperties properties, byte[] body) throws IOException {
        super.handleDelivery(consumerTag, envelope, properties, body);
        String type = properties.getType();
        // A message with no type, or with an unregistered type, finds no subscriber and is
        // acknowledged without being handled.
        BaseSubscriber subscriber = subscribers.get(type);

        if (subscriber != null) {
            // new String(byte[]) decodes with the platform default charset.
            String rawMessage = new String(body);
            subscriber.onNewRawMessage(rawMessage);
        }

        // multiple=false acknowledges only this delivery tag; this runs after the subscriber
        // returns, and BaseSubscriber catches its own parse and handler exceptions.
        channel.basicAck(envelope.getDeliveryTag(), false);
    }
}

/*
 * Opens a RabbitMQ connection and a confirm-mode channel on a background thread, then declares a
 * durable per-device queue that the broker deletes after a week without use. run calls disconnect
 * and then connect in a loop, logging each failure and sleeping 60 seconds before the next try,
 * and leaves the loop after the first attempt that completes. connect configures the factory from
 * the config, opens the connection and channel, optionally deletes the queue, and then declares
 * it. Subclasses override connect and disconnect to add steps around these, using the protected
 * channel and queue fields.
 */
package com.zalvenex.commercialmanager.amqp;

import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.zalvenex.commercialmanager.amqp.data.AmqpConfig;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeoutException;

public class AmqpConnection extends java.lang.Thread {
    /**
     * Serves as the wait between failed attempts in run and as the client's automatic network
     * recovery interval; 60000 ms is 60 seconds.
     */
    private static final int RECONNECT_TIMEOUT = 60000;
    /**
     * 7 × 24 × 3600 × 1000 = 604800000 ms, passed as the queue's x-expires argument.
     */
    public static final int ONE_WEEK_INTERVAL_IN_MS = 604800000;

    /**
     * Set only by createLocalQueue, so it stays null until a connect reaches that step.
     */
    protected AMQP.Queue.DeclareOk localQueue;
    protected Channel chanel;

    private AmqpConfig amqpConfig;

    private ConnectionFactory factory;
    private Connection connection;
    /**
     * Read only inside connect, so it must be set before start() to affect the connection.
     */
    private boolean isClearOfQueueRequired = false;

    public AmqpConnection(AmqpConfig amqpConfig) {
        this.factory = new ConnectionFactory();
        this.amqpConfig = amqpConfig;
    }

    @Override
    public void run() {
        super.run();

        while (true) {
            try {
                // Closing first lets a retry start from nothing after a partial connect, for
                // example when the connection opened but channel creation failed.
                disconnect();
                connect();
                // After the first successful connect the thread ends; later network drops are left
                // to the client's automatic recovery, which setupConnectionFactory enables.
                break;
            } catch (IOException | TimeoutException e) {
                Log.e(e);
                delayNextConnectionAttempt();
            }
        }
    }

    public void setClearOfQueueRequired(boolean clearOfQueueRequired) {
        isClearOfQueueRequired = clearOfQueueRequired;
    }

    protected void connect() throws IOException, TimeoutException {
        setupConnectionFactory();
        createConnection();
        createInputChanel();
        // Deleting before declaring discards whatever was left in the queue, so the following
        // declare creates it empty.
        clearQueueIfNeeded();
        createLocalQueue();
    }

    protected void disconnect() throws IOException, TimeoutException {
        closeChanel();
        closeConnection();
    }

    private void setupConnectionFactory() {
        factory.setUsername(amqpConfig.getLogin());
        factory.setPassword(amqpConfig.getPassword());
        factory.setHost(amqpConfig.getHost());
        factory.setVirtualHost(amqpConfig.getVirtualHost());
        factory.setPort(amqpConfig.getPort());
        factory.setAutomaticRecoveryEnabled(true);
        factory.setNetworkRecoveryInterval(RECONNECT_TIMEOUT);
    }

    private void createConnection() throws IOException, TimeoutException {
        connection = factory.newConnection();
    }

    private void createInputChanel() throws IOException {
        chanel = connection.createChannel();
        // Puts the channel into publisher-confirm mode.
        chanel.confirmSelect();
    }

    private void clearQueueIfNeeded() throws IOException {
        if (isClearOfQueueRequired) {
            chanel.queueDelete(amqpConfig.getLocalQueueName());
        }
    }

    private void createLocalQueue() throws IOException {
        Map<String, Object> arguments = new HashMap<>();
        arguments.put("x-expires", ONE_WEEK_INTERVAL_IN_MS);

        // durable=true, exclusive=false, autoDelete=false: the queue survives broker restarts and
        // outlives this connection, and goes away only through x-expires or clearQueueIfNeeded.
        localQueue = chanel.queueDeclare(
                amqpConfig.getLocalQueueName(),
                true,
                false,
                false,
                arguments
        );
    }

    private void closeChanel() throws IOException, TimeoutException {
        // The null check lets disconnect run before the first connect, when no channel exists yet.
        if (chanel != null && chanel.isOpen()) {
            chanel.close();
        }
    }

    private void closeConnection() throws IOException {
        if (connection != null && connection.isOpen()) {
            connection.close();
        }
    }

    private void delayNextConnectionAttempt() {
        try {
            // If the sleep is interrupted, the interruption is logged and the method returns, so
            // run retries at once.
            Thread.sleep(RECONNECT_TIMEOUT);
        } catch (InterruptedException e) {
            Log.e(e);
        }
    }
}

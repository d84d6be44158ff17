/*
 * Runs the AMQP input connection inside an Android service that is started as a foreground
 * service. onCreate sets up the notification channel and foreground notification, then loads the
 * stored config. It then starts an InputAmqpConnection thread with the ad-hoc and admin-password
 * subscribers, with queue clearing turned on. If the config is missing or disabled, the service
 * stops itself. onDestroy interrupts the thread, and the static start, stop and restart helpers
 * send the intents that drive this lifecycle.
 */
package com.zalvenex.commercialmanager.amqp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.amqp.data.AmqpConfig;
import com.zalvenex.commercialmanager.amqp.data.AmqpConfigModel;
import com.zalvenex.commercialmanager.amqp.subscribets.AdHockSubscriber;
import com.zalvenex.commercialmanager.amqp.subscribets.AdminPassSubscriber;
import com.zalvenex.commercialmanager.amqp.subscribets.BaseSubscriber;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.util.ArrayList;
import java.util.List;

public class AmqpConnectionService extends Service {
    public static final String AMQP_CHANNEL_ID = "CM_AmqpConnectionService_channel";
    /**
     * Notification id passed to startForeground.
     */
    public static final int JOB_ID = 17423;

    private AmqpConnection inputConnection;

    public static void restart(Context context) {
        // The config is read only in onCreate, so stopping and starting again is how a newly saved
        // config can reach a new connection.
        stop(context);
        start(context);
    }

    public static void start(Context context) {
        Intent startIntent = new Intent(context, AmqpConnectionService.class);
        // On API 26+ startForegroundService obliges the service to call startForeground soon
        // after; createNotificationChannel makes that call during onCreate.
        ContextCompat.startForegroundService(context, startIntent);
    }

    public static void stop(Context context) {
        Intent stopIntent = new Intent(context, AmqpConnectionService.class);
        context.stopService(stopIntent);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Runs before the config is loaded, so startForeground is still called when the config
        // proves unusable and the service stops itself.
        createNotificationChannel();
        try {
            startInputConnection(AmqpConfigModel.getAmqpConfig(this));
        } catch (IllegalArgumentException e) {
            Log.e(e);
            // getAmqpConfig throws IllegalArgumentException when the stored config is absent or
            // disabled; in that case no connection thread is started.
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // inputConnection is null when onCreate stopped before creating the thread, and the helper
        // checks for that.
        stopInputConnection();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Removes the foreground notification that createNotificationChannel started.
            stopForeground(true);
        } else {
            stopSelf();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is controlled only through start and stop intents.
        return null;
    }

    private void startInputConnection(AmqpConfig amqpConfig) {
        inputConnection = new InputAmqpConnection(amqpConfig, getSubscribers());
        // Every start of the service deletes the local queue before declaring it, so messages
        // queued while no connection existed are dropped.
        inputConnection.setClearOfQueueRequired(true);
        inputConnection.start();
    }

    private void stopInputConnection() {
        if (inputConnection != null) {
            inputConnection.interrupt();
        }
    }

    /**
     * Each subscriber's getType becomes its key in InputAmqpConnection's map, so the types must
     * differ; AdHockSubscriber also reads the current user's route id when it is constructed.
     */
    private List<BaseSubscriber> getSubscribers() {
        List<BaseSubscriber> subscribers = new ArrayList<>();
        subscribers.add(new AdHockSubscriber());
        subscribers.add(new AdminPassSubscriber());

        return subscribers;
    }

    private void createNotificationChannel() {
        // Notification channels and the foreground notification are set up only on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    AMQP_CHANNEL_ID,
                    getString(R.string.works_background),
                    NotificationManager.IMPORTANCE_DEFAULT
            );

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);

            // Called only inside the API 26+ branch, together with the channel it needs.
            startForeground(JOB_ID, buildForegroundNotification());
        }
    }

    private android.app.Notification buildForegroundNotification() {
        return new NotificationCompat.Builder(this, AMQP_CHANNEL_ID)
                .setContentTitle(getString(R.string.works_background))
                .setSmallIcon(R.mipmap.ic_launcher)
                .build();
    }
}

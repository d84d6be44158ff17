/*
 * Android service that owns one BluetoothManager and carries out the actions sent by
 * BluetoothCommands: enable loads the saved devices and connects them with a data handler chosen
 * from the stored mode, disable stops everything and the service, disconnect stops one device, and
 * send-message writes to a slot. As the manager's listener it republishes connection events and
 * state codes as local broadcasts carrying the device or the slot number and state. On Android 8
 * and later it enters the foreground in onCreate, matching the foreground start used to enable it.
 */
package com.zalvenex.commercialmanager.bluetooth;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zalvenex.commercialmanager.R;
import com.zalvenex.commercialmanager.bluetooth.rfid.RfidReaderDataHandler;
import com.zalvenex.commercialmanager.bluetooth.weighingSystem.WeighingSystemDataHandler;
import com.zalvenex.commercialmanager.models.BluetoothDeviceModel;
import com.zalvenex.commercialmanager.sharedPreferences.AppConfigModel;
import com.zalvenex.commercialmanager.utils.log.Log;

public class BluetoothService extends Service implements BluetoothConnectionListener {


    /**
     * Broadcast actions sent through LocalBroadcastManager, so only receivers registered inside
     * this app get them.
     */
    public static final String CONNECTED_ACTION = "CONNECTED_ACTION";
    public static final String DISCONNECTED_ACTION = "DISCONNECTED_ACTION";
    public static final String CONNECTION_FAILED_ACTION = "CONNECTION_FAILED_ACTION";
    public static final String STATE_CHANGED_ACTION = "STATE_CHANGED_ACTION";
    /**
     * Extra keys on those broadcasts; DEVICE is also the key BluetoothCommands.disconnect uses for
     * the device to stop.
     */
    public static final String DEVICE = "device";
    public static final String STATE = "state";
    public static final String CONNECTION_NUMBER = "connection_number";
    public static final String BLUETOOTH_CHANNEL_ID = "\u0421M_BluetoothService_channel";
    public static final int JOB_ID = 256456;

    private BluetoothManager bluetoothManager;


    /**
     * Returns null, so the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        createNotificationChannel();
        bluetoothManager = new BluetoothManager(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a START_STICKY restart the intent can be null; such a start only keeps the service
        // alive.
        if (intent != null) {
            String action = intent.getAction();
            // An intent without an action throws on the comparison and is caught and logged below;
            // the same catch covers a disconnect intent that carries no device.
            try {
                if (action.equalsIgnoreCase(BluetoothCommands.ENABLE_ACTION)) {
                    // The data handler is replaced on every enable, before connecting, so a
                    // changed mode applies to both running and new readers.
                    bluetoothManager.setDataHandler(createDataHandler());
                    bluetoothManager.connectDevices(BluetoothDeviceModel.load(this));
                } else if (action.equalsIgnoreCase(BluetoothCommands.DISABLE_ACTION)) {
                    bluetoothManager.stopAllConnections();
                    // stopSelf leads to onDestroy, which calls stopAllConnections again.
                    stopSelf();
                } else if (action.equalsIgnoreCase(BluetoothCommands.DISCONNECT_ACTION)) {
                    CBluetoothDevice device = intent.getParcelableExtra(DEVICE);
                    bluetoothManager.stopConnection(device);
                } else if (action.equalsIgnoreCase(BluetoothCommands.SEND_MESSAGE_ACTION)) {
                    int connectionNumber = intent.getIntExtra(BluetoothCommands.CONNECTION_NUMBER_EXTRA, -1);
                    String message = intent.getStringExtra(BluetoothCommands.MESSAGE_EXTRA);
                    Log.d("BT outgoing message %s", message);
                    bluetoothManager.write(connectionNumber, message);
                }
            } catch (NullPointerException e) {
                Log.i("action doesn't exist", e);
            }
        }
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping each slot marks it DISABLED first, so the closing sockets do not trigger
        // reconnects.
        bluetoothManager.stopAllConnections();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Passing true also removes the foreground notification.
            stopForeground(true);
        } else {
            stopSelf();
        }
    }


    @Override
    public void onConnected(CBluetoothDevice device) {
        sendConnectedNotification(device);
    }

    @Override
    public void onDisconnected(CBluetoothDevice device) {
        sendDisconnectedNotification(device);
    }

    @Override
    public void onConnectionFailed(CBluetoothDevice device) {
        sendConnectionFailedNotification(device);
    }

    /**
     * Nothing is broadcast for the loss itself; the STATE_LOST code still goes out through
     * onStateChanged.
     */
    @Override
    public void onConnectionLost(CBluetoothDevice device) {

    }


    @Override
    public void onStateChanged(int connectionNumber, int state) {
        sendStateChangedNotification(connectionNumber, state);
    }

    /**
     * Any mode other than RFID or weighing, including off, yields null, and the manager then drops
     * incoming messages.
     */
    private BluetoothDataHandler createDataHandler() {
        switch (AppConfigModel.loadBluetoothMode(this)) {
            case BluetoothCommands.RFID_READER_MODE:
                return new RfidReaderDataHandler();
            case BluetoothCommands.WEIGHING_SYSTEM_MODE:
                return new WeighingSystemDataHandler();
            default:
                return null;

        }
    }


    private void sendConnectedNotification(CBluetoothDevice device) {
        Intent intentConnected = new Intent(CONNECTED_ACTION);
        intentConnected.putExtra(DEVICE, device);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentConnected);
    }

    private void sendDisconnectedNotification(CBluetoothDevice device) {
        Intent intentDisconnected = new Intent(DISCONNECTED_ACTION);
        intentDisconnected.putExtra(DEVICE, device);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentDisconnected);
    }

    private void sendConnectionFailedNotification(CBluetoothDevice device) {
        Intent intentConnectionFailed = new Intent(CONNECTION_FAILED_ACTION);
        intentConnectionFailed.putExtra(DEVICE, device);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentConnectionFailed);
    }

    private void sendStateChangedNotification(int number, int state) {
        Intent intentStateChanged = new Intent(STATE_CHANGED_ACTION);
        intentStateChanged.putExtra(CONNECTION_NUMBER, number);
        intentStateChanged.putExtra(STATE, state);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intentStateChanged);
    }

    /**
     * On Android 8 and later the channel must exist before the notification is posted, and a
     * service started with startForegroundService has to call startForeground; below that the
     * service runs without a notification.
     */
    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(BLUETOOTH_CHANNEL_ID, getString(R.string.works_background), NotificationManager.IMPORTANCE_DEFAULT);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(channel);
            startForeground(JOB_ID, buildForegroundNotification());
        }
    }

    /**
     * Only a title and an icon are set; the channel id ties it to the channel created above.
     */
    private Notification buildForegroundNotification() {
        NotificationCompat.Builder b = new NotificationCompat.Builder(this, BLUETOOTH_CHANNEL_ID);


        b.setContentTitle(getString(R.string.works_background))
                .setSmallIcon(R.mipmap.ic_launcher);

        return b.build();
    }

}

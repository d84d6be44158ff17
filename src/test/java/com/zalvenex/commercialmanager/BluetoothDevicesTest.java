/*
 * Drives the Bluetooth devices screen in RFID reader mode through one device's whole life. Tapping
 * the empty slot starts discovery, and a simulated ACTION_FOUND broadcast lists a reader. Picking
 * that reader saves it to slot 0, and running the started service connects it. Switching the
 * device off must turn the connectivity button red, and a reconnect on a new socket turns it green
 * again. Tapping the saved slot once more clears it and closes the connection. Each step idles the
 * main looper, because the screen's list updates and click handlers run there.
 */
package com.zalvenex.commercialmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;
import android.widget.ListView;

import com.zalvenex.commercialmanager.activities.BluetoothDevicesActivity;
import com.zalvenex.commercialmanager.bluetooth.BluetoothCommands;
import com.zalvenex.commercialmanager.bluetooth.CBluetoothDevice;
import com.zalvenex.commercialmanager.models.BluetoothDeviceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The Bluetooth devices screen: a reader found, saved to its slot, connected, reconnected, cleared. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothDevicesTest {

    /**
     * assertEquals on the button's filter relies on PorterDuffColorFilter comparing colour and
     * mode, so these must match the ones the screen builds.
     */
    private static final ColorFilter GREEN = new PorterDuffColorFilter(Color.GREEN, PorterDuff.Mode.SRC_ATOP);
    private static final ColorFilter RED = new PorterDuffColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);

    @Test
    public void readerIsFoundSavedConnectedReconnectedAndClearedDisconnects() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // false picks RFID reader mode; chooseMode also switches the shadow Bluetooth adapter on,
        // which discovery needs.
        Devices.chooseMode(app, false);
        Activity screen = AppLauncher.start(new Intent(app, BluetoothDevicesActivity.class));

        // Slot 0 is still empty here, so tapping it starts discovery rather than clearing
        // anything.
        click(screen.findViewById(R.id.lv_saved_bt_devices), 0);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isDiscovering());
        BluetoothDevice reader = ShadowBluetoothDevice.newInstance("00:11:22:33:44:01");
        Shadows.shadowOf(reader).setName("RFID Reader");
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, reader));
        // The broadcast is delivered on the main looper; idling lets the receiver add the reader
        // to the found list before row 0 is clicked.
        ShadowLooper.idleMainLooper();
        click(screen.findViewById(R.id.lv_found_bt_devices), 0);

        assertEquals("00:11:22:33:44:01", BluetoothDeviceModel.load(app)[0].getAddress());
        // Selecting the reader started the Bluetooth service; it only runs, and connects, once
        // started here.
        AndroidHost.startNextService();
        // The socket is kept so the reconnect can be shown to use a different one.
        BluetoothSocket socket = Devices.awaitConnected(0);
        assertEquals(GREEN, connectivityButton(screen));

        // The device sends a last byte and its end goes away, so the app's read fails as on a lost
        // link.
        Devices.switchOff(0);
        Devices.await(() -> BluetoothCommands.getDevices()[0].getState() == CBluetoothDevice.STATE_LOST);
        assertEquals(RED, connectivityButton(screen));
        // Each poll advances the main looper's clock by one second, so reconnect work scheduled
        // with a delay gets to run.
        Devices.await(() -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return Devices.isConnected(0);
        });
        assertNotSame(socket, Devices.socket(0));
        assertEquals(GREEN, connectivityButton(screen));

        // The same slot now holds the reader, so this tap clears the slot and stops the
        // connection.
        click(screen.findViewById(R.id.lv_saved_bt_devices), 0);
        AndroidHost.startNextService();
        assertTrue(BluetoothDeviceModel.load(app)[0].isEmpty());
        assertEquals(CBluetoothDevice.DISABLED, BluetoothCommands.getDevices()[0].getState());
        assertFalse(Devices.socket(0).isConnected());
    }

    private static void click(ListView list, int position) {
        // performItemClick needs a row view; getView with a null convertView builds a fresh one
        // for the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowLooper.idleMainLooper();
    }

    /** The state shown: the action bar's connectivity button, green when the reader is connected, red otherwise. */
    private static ColorFilter connectivityButton(Activity screen) {
        return ((ImageView) screen.findViewById(R.id.btnConnectivity)).getColorFilter();
    }
}

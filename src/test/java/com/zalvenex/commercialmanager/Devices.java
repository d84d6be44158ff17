package com.zalvenex.commercialmanager;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import com.zalvenex.commercialmanager.bluetooth.BluetoothCommands;
import com.zalvenex.commercialmanager.bluetooth.BluetoothManager;
import com.zalvenex.commercialmanager.bluetooth.BluetoothService;
import com.zalvenex.commercialmanager.bluetooth.CBluetoothDevice;
import com.zalvenex.commercialmanager.models.BluetoothDeviceModel;
import com.zalvenex.commercialmanager.sharedPreferences.AppConfigModel;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.OutputStream;
import java.util.HexFormat;
import java.util.function.BooleanSupplier;

/**
 * The Bluetooth devices' side of the app's connections (Robolectric's Bluetooth shadows): the
 * socket the app connected on a slot (0 reader, 1 scale), and the bytes the device sends on it.
 */
final class Devices {

    /**
     * Grows across all tests in the JVM, so each device gets an unused address. The third call,
     * for example, gives 00:11:22:33:55:03. Past 255 calls the last part would have three digits.
     */
    private static int addresses;

    private Devices() {
    }

    /**
     * Bluetooth on, and the connectivity mode as the admin settings save it: the reader (RFID mode)
     * or the weighing system (the reader on slot 0 and the scale on slot 1, weighing on).
     */
    static void chooseMode(Context app, boolean weighingSystem) {
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        SettingsProvider.saveConnectivityModeSetting(app, weighingSystem ? Constants.WEINGH_MODE : Constants.RFID_MODE);
        AppConfigModel.saveBluetoothMode(app, weighingSystem ? BluetoothCommands.WEIGHING_SYSTEM_MODE : BluetoothCommands.RFID_READER_MODE);
        SettingsProvider.saveWeighingModeSetting(app, weighingSystem);
    }

    /** The mode, and its devices saved to their slots (each time other ones, as the app's connections outlive a test). */
    static void useDevices(Context app, boolean weighingSystem) {
        chooseMode(app, weighingSystem);
        // In RFID mode slot 1 gets an empty device, so only slot 0 connects.
        BluetoothDeviceModel.save(app, new CBluetoothDevice[]{device(), weighingSystem ? device() : new CBluetoothDevice()});
    }

    private static CBluetoothDevice device() {
        return new CBluetoothDevice(ShadowBluetoothDevice.newInstance(String.format("00:11:22:33:55:%02X", ++addresses)));
    }

    /**
     * Starts the screen, then the Bluetooth service it started (the other services it started are
     * not run here), and waits until the saved devices are connected.
     */
    static Activity start(Intent screen) throws Exception {
        Activity activity = AppLauncher.start(screen);
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Passes over services started before the Bluetooth one. Throws if it was never started,
        // since the peek then gives null.
        while (!BluetoothService.class.getName().equals(app.peekNextStartedService().getComponent().getClassName())) {
            app.getNextStartedService();
        }
        AndroidHost.startNextService();
        CBluetoothDevice[] saved = BluetoothDeviceModel.load(activity);
        // Waits only on slots that hold a device.
        for (int slot = 0; slot < saved.length; slot++) {
            if (!saved[slot].isEmpty()) {
                awaitConnected(slot);
            }
        }
        return activity;
    }

    /** The device on the slot sends these bytes; waits until the app has sent the broadcast that ends their handling. */
    static void send(int slot, byte[] bytes, String handled) throws Exception {
        // Counted before sending, so a broadcast from an earlier read cannot end the wait.
        int before = broadcasts(handled);
        send(slot, bytes);
        await(() -> broadcasts(handled) > before);
    }

    /**
     * The reader (slot 0) reads a chip: it sends the chip code's bytes; handled once the scanner's
     * SCANNING_FINISHED broadcast is sent.
     */
    static void read(String chipCode) throws Exception {
        // Two hex characters make one byte, so a 16-character code is 8 bytes. An odd length or a
        // non-hex character throws.
        send(0, HexFormat.of().parseHex(chipCode), "sunriseinnovations.WIS.SCANNING_FINISHED.BROADCAST");
    }

    /**
     * The next screen of that kind the app started since the last look, or null; the others are
     * passed over (Main offers route 2's ad-hoc job on its own).
     */
    static Intent nextStarted(Class<? extends Activity> screen) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Every intent read here is consumed, including the ones passed over.
        for (Intent next = app.getNextStartedActivity(); next != null; next = app.getNextStartedActivity()) {
            if (screen.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static int broadcasts(String action) {
        int count = 0;
        for (Intent intent : Shadows.shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                count++;
            }
        }
        return count;
    }

    /** The socket of the app's connection on the slot, or null. */
    static BluetoothSocket socket(int slot) {
        BluetoothManager.ConnectedThread connection = BluetoothManager.connectedThreads[slot];
        // Reads the private field by its name, so renaming that field breaks this.
        return connection == null ? null : ReflectionHelpers.getField(connection, "bluetoothSocket");
    }

    static boolean isConnected(int slot) {
        CBluetoothDevice device = BluetoothCommands.getDevices()[slot];
        BluetoothSocket socket = socket(slot);
        // Connected only when the app's device state and its socket both say so.
        return device != null && device.isConnected() && socket != null && socket.isConnected();
    }

    static BluetoothSocket awaitConnected(int slot) throws Exception {
        await(() -> isConnected(slot));
        return socket(slot);
    }

    /** The device on the slot sends these bytes. */
    static void send(int slot, byte[] bytes) throws Exception {
        // What is written to the feeder is what the app's socket reads, as the device's output.
        OutputStream device = Shadows.shadowOf(socket(slot)).getInputStreamFeeder();
        device.write(bytes);
        device.flush();
    }

    /**
     * The device on the slot goes away: the last thing it sent is one byte, then its sending end
     * is gone, and the app's read fails as on a lost link.
     */
    static void switchOff(int slot) throws Exception {
        // The byte is written from a thread that then ends. Once the writing thread of a piped
        // stream has died, the reader's next read fails with an IOException.
        Thread device = new Thread(() -> {
            try {
                send(slot, new byte[]{0});
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        device.start();
        device.join();
    }

    /** Runs the main looper until the condition holds (the app's Bluetooth threads run on their own). */
    static void await(BooleanSupplier condition) throws Exception {
        // 500 looks 20 ms apart, about 10 s plus looper time. Once the condition holds, the looper
        // is idled once more so that work posted in the meantime runs before the caller checks.
        for (int i = 0; i < 500; i++) {
            if (condition.getAsBoolean()) {
                ShadowLooper.idleMainLooper();
                return;
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        fail("timed out");
    }
}

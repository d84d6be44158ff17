/*
 * Manages up to two Bluetooth RFCOMM connections, one per numbered slot, each with its own
 * connecting thread and, once connected, its own reading thread. connectDevices fills the slots
 * and starts a ConnectThread; on success connected() hands the socket to a ConnectedThread, which
 * reads frames and passes them to the data handler. Failures and losses schedule a retry one
 * second later unless the slot was stopped. The device and connected-thread arrays are static,
 * shared by every instance and guarded by the synchronized methods on this manager; each state
 * change is stored in the slot's device and sent to the listener.
 */
package com.zalvenex.commercialmanager.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;

import com.zalvenex.commercialmanager.Commercial;
import com.zalvenex.commercialmanager.Constants;
import com.zalvenex.commercialmanager.sharedPreferences.SettingsProvider;
import com.zalvenex.commercialmanager.utils.EncryptionUtils;
import com.zalvenex.commercialmanager.utils.log.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class BluetoothManager {

    /**
     * Slot count; every array here is sized by it, and the loops below walk slots 0 and 1.
     */
    public static final int NUMBER_OF_CONNECTIONS = 2;
    public static final int SINGLE_CONNECTION = 1;

    /* Serial Port Profile UUID used for the RFCOMM connection */
    protected static final UUID MY_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /**
     * Static, so the slot devices outlive any one manager and are what getDevices returns; a slot
     * stays null until connectDevices assigns it.
     */
    private static CBluetoothDevice[] activeDevices = new CBluetoothDevice[NUMBER_OF_CONNECTIONS];
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Per-slot pending connection attempt; cleared once the attempt succeeds, so later stops reach
     * only the connected thread.
     */
    private ConnectThread[] connectThreads = new ConnectThread[NUMBER_OF_CONNECTIONS];
    /**
     * Per-slot reader and writer for an open socket; public and static, so it is shared across
     * instances.
     */
    public static ConnectedThread[] connectedThreads = new ConnectedThread[NUMBER_OF_CONNECTIONS];
    /**
     * Created with the constructing thread's Looper, so delayed reconnects run on that thread; the
     * service builds the manager in onCreate, which runs on the main thread.
     */
    private Handler handler = new Handler();

    private BluetoothConnectionListener listener;
    private BluetoothDataHandler dataHandler;

    /**
     * Takes the default adapter once; every socket in this class comes from it.
     */
    public BluetoothManager(BluetoothConnectionListener listener) {
        this.listener = listener;
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }


    /**
     * Returns the live static array rather than a copy, so callers see slot entries and their
     * states as they change.
     */
    public static CBluetoothDevice[] getDevices() {
        return activeDevices;
    }


    /**
     * The reader threads read this field for every message, so a new handler applies from the next
     * message; while it is null, incoming data is read and dropped.
     */
    public void setDataHandler(BluetoothDataHandler dataHandler) {
        this.dataHandler = dataHandler;

    }

    /**
     * Set the current state of the connection
     */
    public synchronized void setState(int connectionNumber, int state) {
        // The listener is told even when the slot is empty; the device update then throws on the
        // null slot, which is caught, so the state is only broadcast.
        Log.d("Device: %s,state = %s", activeDevices[connectionNumber], state);
        if (listener != null) {
            listener.onStateChanged(connectionNumber, state);
        }

        try {
            activeDevices[connectionNumber].setState(state);
        } catch (NullPointerException e) {
            Log.d("Devices array already destroyed", e);

        }
    }

    /**
     * The constructor already resolves the device and builds the socket, and may report a failure;
     * the thread then blocks in connect, and the slot is marked connecting after the thread has
     * started.
     */
    public synchronized void connectToDevice(int connectionNumber) {
        ConnectThread newConnectThread = new ConnectThread(connectionNumber);
        connectThreads[connectionNumber] = newConnectThread;
        newConnectThread.start();
        setState(connectionNumber, CBluetoothDevice.STATE_CONNECTING);
    }

    /**
     * Runs on the connecting thread once connect succeeds: the reader starts first, then the
     * listener is told, and only the final setState lets write stop dropping data.
     */
    public synchronized void connected(BluetoothSocket socket, int connectionNumber) {
        ConnectedThread newConnectedThread = new ConnectedThread(socket, connectionNumber);
        connectedThreads[connectionNumber] = newConnectedThread;
        newConnectedThread.start();

        if (listener != null) {
            listener.onConnected(activeDevices[connectionNumber]);
        }

        setState(connectionNumber, CBluetoothDevice.STATE_CONNECTED);
    }


    /**
     * Stops every slot, including empty ones, whose cancel steps fail and are only logged.
     */
    public synchronized void stopAllConnections() {
        for (int i = 0; i < activeDevices.length; i++) {
            stopConnection(i);
        }
    }

    public synchronized void stopConnection(int deviceNumber) {
        // DISABLED is set before the sockets are closed, so the failure or loss raised by closing
        // them is not followed by a reconnect in connectionFailed or connectionLost.
        setState(deviceNumber, CBluetoothDevice.DISABLED);


        try {
            // Either thread may be null or already closed; each cancel is tried separately so a
            // failure in the first does not skip the second.
            connectThreads[deviceNumber].cancel();
        } catch (Exception e) {
            Log.d("Connect thread %s cancellation issue", deviceNumber);
        }
        try {
            connectedThreads[deviceNumber].cancel();
        } catch (Exception e) {
            Log.d("Connected thread %s cancellation issue", deviceNumber);
        }

    }

    /**
     * Matches by address ignoring case, so if both slots hold the same address both are stopped;
     * device must not be null.
     */
    public synchronized void stopConnection(CBluetoothDevice device) {
        for (int i = 0; i < activeDevices.length; i++) {
            if (activeDevices[i] != null && device.getAddress().equalsIgnoreCase(activeDevices[i].getAddress())) {
                stopConnection(i);
            }
        }
    }

    /** Write to the ConnectedThread in an unsynchronized manner
     * @param message The text to write
     * @see ConnectedThread#write(byte[])
     */
    public void write(int connectionNumber, String message) {
        // String.getBytes uses the platform default charset; a null message ends here with a log
        // instead of a throw.
        try {
            write(connectionNumber, message.getBytes());
        }catch (NullPointerException e){
            Log.e("Outgoing bluetooth message is NULL", e);
        }
    }

    public void write(int connectionNumber, byte[] message) {
        try {
            ConnectedThread connectedThread;
            // Only the state check and the thread lookup hold the manager lock, so a blocking
            // socket write does not stall the synchronized connect and stop methods.
            synchronized (this) {
                // Data for a slot that is not connected, including one still connecting, is
                // dropped silently; an empty slot raises a NullPointerException that is logged
                // below.
                if (activeDevices[connectionNumber].getState() != CBluetoothDevice.STATE_CONNECTED) return;
                connectedThread = connectedThreads[connectionNumber];
            }
            // Perform the write unsynchronized
            connectedThread.write(message);
        }catch (NullPointerException e){
            Log.e("Connected thread is NULL", e);
        }
    }

    /**
     * devicesList must have at least NUMBER_OF_CONNECTIONS entries, indexed by slot. For example,
     * with slot 0 connected to device A and slot 1 empty, the list [A, B] leaves slot 0 alone and
     * starts connecting B in slot 1. A null entry keeps the slot's device and connection but sets
     * its state to STATE_NO_DEVICE_DATA.
     */
    public void connectDevices(CBluetoothDevice[] devicesList) {

        for (int i = 0; i < activeDevices.length; i++) {
            if (activeDevices[i] != null && !activeDevices[i].isEmpty() && devicesList[i] != null) {//has active device
                // A different address, or the same device in any state other than connected,
                // replaces the slot entry and starts a new attempt.
                if (activeDevices[i].equals(devicesList[i]) && activeDevices[i].isConnected()) {
                    Log.d("Device already connected");
                } else {//has device to connect
                    activeDevices[i] = devicesList[i];
                    connectToDevice(i);

                }
            } else {
                if (devicesList[i] != null) {//has device to connect
                    activeDevices[i] = devicesList[i];
                    connectToDevice(i);
                } else {//no device to connect
                    setState(i, CBluetoothDevice.STATE_NO_DEVICE_DATA);
                    Log.d("No saved device at index %d", i);
                }
            }
        }
    }

    /**
     * Indicate that the connection attempt failed.
     */
    private void connectionFailed(int deviceIndex) {
        // Tells the listener in every case, but retries only when stopConnection has not marked
        // the slot DISABLED; retries keep coming every second for as long as attempts fail. An
        // empty slot throws here and is only logged.
        try {
            CBluetoothDevice device = activeDevices[deviceIndex];
            Log.d("Connection FAILED on device %s", device);
            if (device.getState() != CBluetoothDevice.DISABLED) {
                setState(deviceIndex, CBluetoothDevice.CONNECTION_FAILED);
                reconnectToDevice(deviceIndex);
            }
            if (listener != null) {
                listener.onConnectionFailed(device);
            }
        } catch (Exception e) {
            Log.d("Devices array already destroyed", e);
        }
    }

    /**
     * Indicate that the connection was lost and notify the listener.
     */
    private void connectionLost(int deviceIndex) {

        // Same rule as connectionFailed: a loss on a slot that is not DISABLED marks it STATE_LOST
        // and reconnects after one second, and the listener is told either way.
        try {
            CBluetoothDevice device = activeDevices[deviceIndex];
            Log.d("Connection LOST on device %s", device);
            if (device.getState() != CBluetoothDevice.DISABLED) {
                setState(deviceIndex, CBluetoothDevice.STATE_LOST);
                reconnectToDevice(deviceIndex);
            }
            if (listener != null) {
                listener.onConnectionLost(device);
            }
        } catch (Exception e) {
            Log.d("Devices array already destroyed", e);
        }
    }

    /**
     * Reached only from a reader whose socket was closed by cancel; the slot keeps the state
     * stopConnection gave it.
     */
    private void deviceDisconnected(int deviceIndex) {

        if (listener != null) {
            listener.onDisconnected(activeDevices[deviceIndex]);
        }

        Log.d("Device %s DISCONNECTED", activeDevices != null ? activeDevices[deviceIndex] : "");
    }

    /**
     * Waits 1000 ms; the Runnable runs on the handler's thread and goes through the synchronized
     * connectToDevice.
     */
    private void reconnectToDevice(int connectionNumber) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connectToDevice(connectionNumber);
            }
        }, 1000);
    }

    /**
     * This thread runs while attempting to make an outgoing connection
     * with a device. It runs straight through; the connection either
     * succeeds or fails.
     */
    public class ConnectThread extends Thread implements Serializable {
        /**
         * Null when the constructor could not create the socket; run then logs and returns, and
         * cancel throws, which stopConnection catches.
         */
        private final BluetoothSocket bluetoothSocket;
        private final int connectionNumber;

        public ConnectThread(int deviceIndex) {
            BluetoothSocket socket = null;

            connectionNumber = deviceIndex;

            // Get a bluetoothSocket for a connection with the
            // given BluetoothDevice
            try {
                // Resolving the stored address and creating the socket both happen on the caller's
                // thread; an invalid stored address is caught below.
                BluetoothDevice deviceRemote = bluetoothAdapter.getRemoteDevice(activeDevices[deviceIndex].getAddress());
                socket = deviceRemote.createInsecureRfcommSocketToServiceRecord(MY_UUID);
            } catch (Exception e) {
                Log.d("Error in ConnectThread constructor", e);
                // A device with an empty address gets no failure report and therefore no retry.
                if (!activeDevices[deviceIndex].isEmpty()) {
                    connectionFailed(deviceIndex);
                }
            }

            bluetoothSocket = socket;
        }

        @Override
        public void run() {
            // Discovery is stopped first because an ongoing scan slows down connection attempts.
            bluetoothAdapter.cancelDiscovery();
            try {
                // Blocks until connected or failed; closing the socket from cancel makes it fail
                // with an IOException.
                bluetoothSocket.connect();
            } catch (IOException e) {
                try {
                    bluetoothSocket.close();
                } catch (IOException closeException) {
                    Log.e("unable to close socket " + bluetoothSocket + " socket during connection failure", closeException);
                }

                connectionFailed(connectionNumber);
                return;
            } catch (NullPointerException e) {
                Log.e("socket " + bluetoothSocket + "already destroyed ", e);
                return;
            }
            synchronized (BluetoothManager.this) {
                // Cleared under the manager lock before the hand-over, so stopConnection then
                // closes this socket through the connected thread rather than this finished one.
                connectThreads[connectionNumber] = null;

            }

            connected(bluetoothSocket, connectionNumber);
        }

        public void cancel() {
            try {
                bluetoothSocket.close();
            } catch (IOException e) {
                Log.e("close() of connect socket failed", e);
            }
        }
    }


    /**
     * Owns the open socket of one slot: run chooses a framing by connectivity mode and reads until
     * the socket fails, while write sends on the same socket from other threads.
     */
    public class ConnectedThread extends Thread implements Serializable {
        private final BluetoothSocket bluetoothSocket;
        private final InputStream inputStream;
        private final OutputStream outputStream;
        private final int connectionNumber;
        /**
         * Set by cancel before it closes the socket, so the read loop reports the resulting
         * IOException as a requested disconnect rather than a loss that triggers a reconnect.
         */
        private boolean isDisconnecting=false;

        public ConnectedThread(BluetoothSocket socket, int connectionIndex) {
            bluetoothSocket = socket;

            connectionNumber = connectionIndex;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the bluetoothSocket input and output streams
            try {
                tmpIn = socket.getInputStream();
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e("temp sockets not created", e);
            }

            inputStream = tmpIn;
            outputStream = tmpOut;
        }

        @Override
        public void run() {
            // RFID mode always uses the fixed-size hex frames; weighing mode uses them for slot 0
            // and newline-terminated text for the other slot; in any other mode run returns at
            // once and nothing is read.
            if (SettingsProvider.loadConnectivityModeSetting(Commercial.getInstance()) == Constants.RFID_MODE) {
                readFullRowResponseFromBlDevice();
            } else if (SettingsProvider.loadConnectivityModeSetting(Commercial.getInstance()) == Constants.WEINGH_MODE){
                if (connectionNumber==0){
                    readFullRowResponseFromBlDevice();
                } else {
                    readByBytesResponseFromBlDevice();
                }
            }
        }

        /**
         * Bytes are kept as ints and rebuilt into a String with the platform default charset,
         * newline included; for example the bytes of "12.5" followed by 10 arrive as "12.5\n".
         */
        private void readByBytesResponseFromBlDevice() {
            // Keep listening through InputStream while connected
            int readWeight;
            List<Integer> list = new ArrayList<>();

            while (true) {
                try {
                    readWeight = inputStream.read();
                    list.add(readWeight);

                    // once a \n newline character arrives, pass the collected line on
                    if (readWeight == 10) {
                        byte[] readWeight_buff = new byte[list.size()];
                        for (int k = 0; k < list.size(); k++) {
                            readWeight_buff[k] = list.get(k).byteValue();
                        }

                        if (dataHandler != null) {
                            dataHandler.onNewMessage(connectionNumber, new String(readWeight_buff));
                        }

                        // start collecting the next line with an empty list
                        list = new ArrayList<>();
                    }
                } catch (IOException e) {
                    if (!isDisconnecting){
                    connectionLost(connectionNumber);
                    }else {
                        deviceDisconnected(connectionNumber);
                    }
                    // Leaving the loop ends this thread; any reconnect creates a new
                    // ConnectedThread.
                    break;
                }
            }
        }

        /**
         * Reads up to 20 bytes per call and hands on only the bytes actually read, as a hex
         * string; a 7-byte read is encoded from the 7-byte copy, not the whole 20-byte buffer.
         */
        private void readFullRowResponseFromBlDevice() {
            byte[] readBuffer = new byte[20];
            int readLineBytesCount;

            while (true){
                try {
                    readLineBytesCount = inputStream.read(readBuffer);
                    // A read is not guaranteed to return a whole frame; reads of 0 to 2 bytes are
                    // dropped rather than joined with the next read.
                    if (readLineBytesCount < 3) continue;
                    if (dataHandler != null) {
                        if (EncryptionUtils.byteArrayToHexString(readBuffer)!=null) {
                            dataHandler.onNewMessage(connectionNumber, EncryptionUtils.byteArrayToHexString(Arrays.copyOf(readBuffer, readLineBytesCount)));
                        }
                    }
                } catch (IOException ex) {
                if (!isDisconnecting){
                    connectionLost(connectionNumber);
                } else{
                    deviceDisconnected(connectionNumber);
                    }
                break;
                    }
            }
        }


        /**
         * Write to the connected OutStream.
         *
         * @param buffer The bytes to write
         */
        public void write(byte[] buffer) {
            try {
                // A write error is only logged, not reported; a lost link is noticed by the read
                // loop instead.
                outputStream.write(buffer);
                Log.d("BT writing message: " + new String(buffer));
            } catch (IOException e) {
                Log.e("Exception during write", e);
            }
        }


        public void cancel() {
            try {
                isDisconnecting = true ;
                bluetoothSocket.close();
            } catch (IOException e) {
                Log.e("close() of connect socket failed", e);
            }
        }
    }

}

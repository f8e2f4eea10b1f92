/*
 * Keeps one Bluetooth RFCOMM link to a printer in static state shared by all callers. connect
 * stores the Handler, cancels any earlier threads and starts a ConnectThread that opens the socket
 * off the caller's thread. On success the socket goes to connected(), which starts a
 * ConnectedThread that reads replies in a loop and carries sendData writes. A failed connect or a
 * read error clears btConnected and mBluetoothDevice and posts MESSAGE_DISCONNECTED; stop cancels
 * both threads and posts nothing.
 */
package com.printer.printersdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothPrinterHelper {

    private static final String TAG = "BluetoothPrinterHelper";

    /**
     * Set only after socket.connect succeeds, and cleared by every failure path and every cancel.
     */
    public static BluetoothDevice mBluetoothDevice = null;//bluetooth device
    private static ConnectThread mConnectThread = null;
    public static ConnectedThread mConnectedThread = null;
    public static boolean btConnected = false;
    /**
     * Written by connect and read by both thread classes without a null check, so a thread must
     * not run before connect has stored a Handler.
     */
    private static Handler mHandler;
    /**
     * Both codes are sent as empty messages, so the Handler must tell outcomes apart by the what
     * value alone.
     */
    public static final int MESSAGE_CONNECTED = 8801;
    public static final int MESSAGE_DISCONNECTED = 8800;

    /**
     * create a connect thread to connect to bluetooth device
     */
    public static synchronized void connect(BluetoothDevice device, Handler handler) {
        // mHandler is replaced before the old threads are canceled, so an old ConnectThread whose
        // blocking connect fails because its socket was closed posts MESSAGE_DISCONNECTED to this
        // new Handler too.
        mHandler = handler;
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        // The socket is created here on the calling thread, but the blocking connect happens in
        // run on the new thread.
        mConnectThread = new ConnectThread(device);
        mConnectThread.start();
    }

    /**
     * thread to connect to bluetooth device
     */
    public static class ConnectThread extends Thread {

        /**
         * Stays null when the device is null or socket creation throws.
         */
        private BluetoothSocket mSocket = null;
        private BluetoothDevice mDevice = null;

        public ConnectThread(BluetoothDevice device) {
            mDevice = device;
            if (mDevice != null) {
                try {
                    // If this throws, mSocket stays null and run reports a disconnect.
                    mSocket = mDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                    PrinterLogger.i(TAG, "mSocket  = " + mSocket);
                } catch (IOException e) {
                    PrinterLogger.e(TAG, "ConnectThread e : " + e.getMessage());
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void run() {
            if (mSocket == null) {
                PrinterLogger.i(TAG, "Connect failed");
                btConnected = false;
                mBluetoothDevice = null;
                mHandler.sendEmptyMessage(MESSAGE_DISCONNECTED);
                return;
            }
            try {
                if (mSocket != null) {
                    // Blocks until the link is up, or until it fails or another thread closes the
                    // socket through cancel.
                    mSocket.connect();
                    PrinterLogger.i(TAG, "Connect succeeded");
                    btConnected = true;
                    mBluetoothDevice = mDevice;
                    mHandler.sendEmptyMessage(MESSAGE_CONNECTED);
                }
            } catch (IOException e) {
                PrinterLogger.i(TAG, "Connect failed");
                btConnected = false;
                mBluetoothDevice = null;
                mHandler.sendEmptyMessage(MESSAGE_DISCONNECTED);
                try {
                    if (mSocket != null) {
                        mSocket.close();
                        mSocket = null;
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
                return;
            }
            // ConnectThread keeps its own reference to the socket, so a later stop that cancels
            // this thread also closes the socket the ConnectedThread uses.
            connected(mSocket);
        }

        public void cancel() {
            try {
                if (mSocket != null) {
                    mSocket.close();
                    mSocket = null;
                }
                PrinterLogger.i(TAG, "Socket close");
                btConnected = false;
                mBluetoothDevice = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Synchronized on the class like connect and stop, so it cannot interleave with them when run
     * hands over the socket.
     */
    private static synchronized void connected(BluetoothSocket socket) {
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
        mConnectedThread = new ConnectedThread(socket);
        mConnectedThread.start();
    }

    /**
     * ConnectedThread
     */
    public static class ConnectedThread extends Thread {

        private BluetoothSocket mSocket = null;
        private OutputStream mOutStream = null;
        private InputStream mInStream = null;

        /**
         * If either stream cannot be obtained, mInStream can stay null and run then cancels and
         * reports a disconnect at once.
         */
        public ConnectedThread(BluetoothSocket socket) {
            mSocket = socket;
            if (mSocket != null) {
                try {
                    mInStream = mSocket.getInputStream();
                    mOutStream = mSocket.getOutputStream();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        @Override
        public void run() {
            if (mInStream == null) {
                cancel();
                mHandler.sendEmptyMessage(MESSAGE_DISCONNECTED);
                return;
            }
            // The loop ends only on IOException, which includes cancel closing the socket from
            // another thread, so a deliberate close also posts MESSAGE_DISCONNECTED.
            while (true) {
                try {
                    if (mInStream != null) {
                        // Reads into the shared static bufferRead; only the first len bytes are
                        // new, while the log prints all 1024.
                        int len = mInStream.read(bufferRead);
                        PrinterLogger.i(TAG, "bufferRead = " + bytesToHexString(bufferRead));
                        if (len >= 4 && bufferRead[0] == 0x23 && bufferRead[1] == (byte) 0xCC) {//#
                            int n1 = bufferRead[2] & 0xFF;
                            int n2 = bufferRead[3] & 0xFF;
                            // Bytes 2 and 3 form a big-endian 16-bit value divided by 8, e.g. 0x01
                            // 0x40 gives 320 and a height of 40.0; the result is only logged.
                            int tmp = n1 * 256 + n2;
                            double currentHeight = (float) tmp / 8.0;
                            PrinterLogger.i(TAG, "currentHeight  = " + currentHeight);
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    PrinterLogger.i(TAG, "Disconnected");
                    btConnected = false;
                    mBluetoothDevice = null;
                    mHandler.sendEmptyMessage(MESSAGE_DISCONNECTED);
                    break;
                }
            }
        }

        /**
         * Every write is flushed at once; an IOException is printed and not passed to the caller.
         */
        public void write(byte[] buffer) {
            try {
                if (mOutStream != null) {
                    PrinterLogger.i(TAG, "write buffer len = " + buffer.length);
                    mOutStream.write(buffer);
                    mOutStream.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        public void cancel() {
            try {
                if (mSocket != null) {
                    mSocket.close();
                    mSocket = null;
                }
                PrinterLogger.i(TAG, "Socket close");
                btConnected = false;
                mBluetoothDevice = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Leaves mHandler in place.
     */
    public static synchronized void stop() {
        if (mConnectThread != null) {
            mConnectThread.cancel();
            mConnectThread = null;
        }
        if (mConnectedThread != null) {
            mConnectedThread.cancel();
            mConnectedThread = null;
        }
    }

    /**
     * send byte data
     *
     * @param buffer byte data
     */
    public static synchronized void sendData(Context context, byte[] buffer) {
        // Null or empty buffers return before any thread is touched.
        if (buffer == null || buffer.length == 0) {
            return;
        }
        // With no ConnectedThread the data is dropped without notice; btConnected is not
        // consulted.
        if (mConnectedThread != null) {
            mConnectedThread.write(buffer);
        }
    }

    /**
     * One buffer for all reads, overwritten by each ConnectedThread read.
     */
    public static byte[] bufferRead = new byte[1024];

    /**
     * byte array corresponds to hex string
     */
    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return "";
        }
        for (byte aSrc : src) {
            int v = aSrc & 0xFF;
            String hv = String.format("%02x", v);
            stringBuilder.append(hv).append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * isAppend true adds to the end of the file and false replaces it; try-with-resources closes
     * the writer, which writes out the text, and an IOException is only printed.
     */
    public static void writeStringToFile(String context, String filePath, boolean isAppend) {
        try (FileWriter fileWriter = new FileWriter(filePath, isAppend)) {
            fileWriter.flush();
            fileWriter.write(context);
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}

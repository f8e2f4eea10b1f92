/*
 * Runs the serial link over the device node /dev/ttyGS0: init broadcasts an open request, opens
 * the node as a SerialPort and starts a pool thread that reads chunks and forwards them to the
 * listener. write goes straight to the port's output stream; quit, a failed init or a read failure
 * release the port and send the close broadcast. quit and the failure cleanup in init hold the
 * object's lock, which the reader also takes before deciding to quit.
 */
package sunmi.paylib.vsp;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import com.sunmi.serialport.SerialPort;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import sunmi.paylib.LogUtil;

/**
 * @ClassName VSPNormalTask
 */
public class VSPNormalTask extends VSPBaseTask {

    private static final String TAG = "VSPNormalTask";
    private static final String ACTION_VSP_OPEN = "sunmi.action.OPEN_VCOM";
    private static final String ACTION_VSP_CLOSE = "sunmi.action.CLOSE_VCOM";

    private static final String NODE_TTY_GS0 = "/dev/ttyGS0";

    private OutputStream outputStream;
    private InputStream inputStream;
    private SerialPort serialPort;

    /**
     * Reused by every read on the reader thread; each chunk of up to 1024 bytes is copied out
     * before it reaches the listener.
     */
    byte[] buffer = new byte[1024];


    @Override
    public synchronized void quit() {
        // Interrupts the reader and marks DISCONNECT before the streams and port are closed, then
        // the fields are cleared so a later write fails at its null check.
        super.quit();

        connected = ConnectState.DISCONNECT;

        IOHelper.close(inputStream);

        IOHelper.close(outputStream);

        if (serialPort != null) {
            serialPort.release();
        }

        closeVSPBroadcast();

        serialPort = null;
        outputStream = null;
        inputStream = null;

        if (vspListener != null) {
            try {
                vspListener.onLocalDisConnect(ECRErrorCode.ERROR_DISCONNECT.code, ECRErrorCode.ERROR_DISCONNECT.message);
            } catch (RemoteException r) {
                r.printStackTrace();
            }
        }
    }

    @Override
    public void write(byte[] message) {
        // When not connected, the listener receives two failures, ERROR_SEND_DATA then
        // ERROR_CABLE_DISCONNECTION, with the close broadcast sent between them, and nothing is
        // written.
        if (inputStream == null || connected != ConnectState.CONNECTED) {
            if (vspListener != null) {
                try {
                    vspListener.onLocalFailure(ECRErrorCode.ERROR_SEND_DATA.code, ECRErrorCode.ERROR_SEND_DATA.message);
                } catch (RemoteException r) {
                    r.printStackTrace();
                }
            }
            closeVSPBroadcast();
            if (vspListener != null) {
                try {
                    vspListener.onLocalFailure(ECRErrorCode.ERROR_CABLE_DISCONNECTION.code, ECRErrorCode.ERROR_CABLE_DISCONNECTION.message);
                } catch (RemoteException r) {
                    r.printStackTrace();
                }
            }
            return;
        }
        try {
            outputStream.write(message);
            outputStream.flush();
            if (vspListener != null) {
                try {
                    vspListener.onLocalSuccess();
                } catch (RemoteException r) {
                    r.printStackTrace();
                }
            }
        } catch (IOException r) {
            r.printStackTrace();
            if (vspListener != null) {
                try {
                    vspListener.onLocalFailure(ECRErrorCode.ERROR_SEND_DATA.code, ECRErrorCode.ERROR_SEND_DATA.message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    void init(Bundle bundle) {
        super.init(bundle);

        openVSP();

        try {
            File file = new File(NODE_TTY_GS0);
            if (!file.exists()) {
                LogUtil.e("wl", "打开设备节点:" + "/dev/ttyGS0失败");
                if (vspListener != null) {
                    vspListener.onLocalFailure(ECRErrorCode.ERROR_VSP_NOT_SUPPORT.code, ECRErrorCode.ERROR_VSP_NOT_SUPPORT.message);
                }
            } else {
                LogUtil.e("wl", "打开设备节点:" + "/dev/ttyGS0");
                // Only baudRate from the bundle is passed here; parity, dataBits and stopBits are
                // read by init but not used on this path.
                serialPort = new SerialPort(NODE_TTY_GS0, baudRate, 0);

                outputStream = serialPort.getOutputStream();

                inputStream = serialPort.getInputStream();

                // Set before start, because the reader loop exits unless the state is CONNECTED
                // and serialPort is non-null.
                connected = ConnectState.CONNECTED;

                start();

                if (vspListener != null) {
                    vspListener.onLocalConnected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            synchronized (this) {
                connected = ConnectState.DISCONNECT;
                IOHelper.close(inputStream);
                IOHelper.close(outputStream);
                if (serialPort != null) {
                    serialPort.release();
                }
                serialPort = null;
                outputStream = null;
                inputStream = null;
            }
            closeVSPBroadcast();
            if (vspListener != null) {
                try {
                    vspListener.onLocalFailure(ECRErrorCode.ERROR_VSP_NOT_SUPPORT.code, ECRErrorCode.ERROR_VSP_NOT_SUPPORT.message);
                } catch (RemoteException r) {
                    r.printStackTrace();
                }
            }
        }
    }

    /**
     * 发送打开虚拟串口的广播
     */
    private void openVSP() {

        // Sent twice, first with no target package and then limited to the settings package, after
        // which the method waits with IOHelper.delay(1000) on the calling thread.
        Intent intent = new Intent(ACTION_VSP_OPEN);

        AppContext.getInstance().getContext().sendBroadcast(intent);

        intent.setPackage("com.android.settings");

        AppContext.getInstance().getContext().sendBroadcast(intent);

        IOHelper.delay(1000);
    }


    private void closeVSPBroadcast() {

        Intent intent = new Intent(ACTION_VSP_CLOSE);

        AppContext.getInstance().getContext().sendBroadcast(intent);

    }

    @Override
    public void runnable() {
        while (connected == ConnectState.CONNECTED && !runner.isInterrupted() && serialPort != null) {
            if (inputStream==null){
                break;
            }
            int size = 0;//读取的字节数
            try {
                // Blocks until data arrives; a result of zero or -1 forwards nothing and the loop
                // reads again.
                size = inputStream.read(buffer);

                if (size > 0) {

                    byte[] data = new byte[size];
                    System.arraycopy(buffer, 0, data, 0, size);
                    String value = new String(data);
                    LogUtil.e(TAG, "The sp receive: " + value);

                    if (vspListener != null) {
                        vspListener.onLocalReceive(data);
                    }
                }
            } catch (Exception r) {
                r.printStackTrace();
                synchronized (this) {
                    if (connected == ConnectState.CONNECTED) {
                        quit();
                    }
                }
                break;
            }

        }
    }

}

/*
 * Drives the serial link through UartManager port 4: init opens the port with a settings string
 * built from the bundle, a pool thread then polls the port and passes received bytes to the
 * listener, write sends bytes directly, and quit closes the port. Connect, send and disconnect
 * results go to the VSPListener; a send error or a read error other than the timeout code ends the
 * link through quit.
 */
package sunmi.paylib.vsp;

import android.os.Bundle;
import android.os.RemoteException;

import com.sunmi.api.UartManager;
import com.sunmi.api.exception.UartException;

import sunmi.paylib.LogUtil;

/**
 * @ClassName VSPA11Task
 */
public class VSPA11Task extends VSPBaseTask {

    public final String TAG = "VSPA11Task";

    @Override
    public void quit() {
        // Interrupts the reader thread and marks DISCONNECT before the port closes;
        // onLocalDisConnect is reported only when close succeeds.
        super.quit();
        try {
            UartManager.getInstance().close(4);
            try {
                if (vspListener != null) {
                    vspListener.onLocalDisConnect(ECRErrorCode.ERROR_DISCONNECT.code, ECRErrorCode.ERROR_DISCONNECT.message);
                }
            } catch (RemoteException r) {
                r.printStackTrace();
            }
        } catch (UartException e) {
            e.printStackTrace();
        }
        connected = ConnectState.DISCONNECT;
    }

    @Override
    public void write(byte[] message) {
        try {
            String value = new String(message);
            LogUtil.e(TAG, "The sp send: " + value);
            // Runs on the caller's thread; a UartException reports ERROR_SEND_DATA and then quits,
            // so the listener also receives onLocalDisConnect if the port closes.
            UartManager.getInstance().sends(4, message);
            if (vspListener != null) {
                try {
                    vspListener.onLocalSuccess();
                } catch (RemoteException r) {
                    r.printStackTrace();
                }
            }
        } catch (UartException r) {
            r.printStackTrace();
            if (vspListener != null) {
                try {
                    vspListener.onLocalFailure(ECRErrorCode.ERROR_SEND_DATA.code, ECRErrorCode.ERROR_SEND_DATA.message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            quit();
        }
    }

    @Override
    void init(Bundle bundle) {
        super.init(bundle);
        try {
            // On an open failure the method returns with the state still DISCONNECT and no reader
            // started.
            UartManager.getInstance().open(4, dealParam());
        } catch (UartException r) {
            r.printStackTrace();
            if (vspListener != null) {
                try {
                    vspListener.onLocalFailure(ECRErrorCode.ERROR_DISCONNECT.code, ECRErrorCode.ERROR_DISCONNECT.message);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            return;
        }

        // Set before start, because the reader loop exits as soon as it sees any state other than
        // CONNECTED.
        connected = ConnectState.CONNECTED;
        start();
        if (vspListener != null) {
            try {
                vspListener.onLocalConnected();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }


    }


    @Override
    public void runnable() {
        while (connected == ConnectState.CONNECTED && !runner.isInterrupted()) {
            try {
                // Number of bytes waiting on the port; above zero, exactly that many are read,
                // e.g. 12 waiting gives recvs(4, 12, 100), otherwise the thread waits and polls
                // again.
                int ret = UartManager.getInstance().rxPoolCheck(4);
                if (ret > 0) {
                    byte[] buffer = UartManager.getInstance().recvs(4, (short) ret, (short) 100);
                    String value = new String(buffer);
                    LogUtil.e(TAG, "The sp receive: " + value);
                    if (vspListener != null) {
                        try {
                            vspListener.onLocalReceive(buffer);
                        } catch (RemoteException r) {
                            r.printStackTrace();
                        }
                    }
                } else {
                    IOHelper.delay(1000);
                }
            } catch (UartException r) {
                r.printStackTrace();
                // -6004: 读取超时，继续等待
                if (r.getErrorCode() == -6004) {
                    IOHelper.delay(1000);
                } else {
                    // Any error except -6004 ends the connection, unless quit() already ended it.
                    if (connected == ConnectState.CONNECTED) {
                        quit();
                    }
                    break;
                }

            }
        }
    }

    /**
     * Builds the open string as baud,dataBits,parity,stopBits: defaults give "115200,8,n,1", and
     * parity 2 with 2 stop bits gives "115200,8,e,2". A parity outside 0 to 2, or stop bits other
     * than 1 or 2, leaves that field empty, e.g. "115200,8,,1".
     */
    private String dealParam(){
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(baudRate).append(",").append(dataBits).append(",");

        switch (parity) {
            case 0:
                stringBuilder.append("n");
                break;
            case 1:
                stringBuilder.append("o");
                break;
            case 2:
                stringBuilder.append("e");
                break;
        }
        stringBuilder.append(",");
        switch (stopBits){
            case 1:
                stringBuilder.append("1");
                break;
            case 2:
                stringBuilder.append("2");
                break;
        }
        LogUtil.e(TAG, "串口参数打印:" + stringBuilder);
        return stringBuilder.toString();
    }
}

/*
 * Exposes a single process-wide VirtualSerialPort that routes open, write and close to the
 * SPKernel singleton, returning 0 on success and -1 when any exception is thrown. open hands the
 * config and listener to SPKernel.init, and write and close then act on that same SPKernel
 * instance.
 */
package sunmi.paylib.proxy;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.sunmi.pay.hardware.aidlv2.comm.VSPListener;
import com.sunmi.pay.hardware.aidlv2.comm.VirtualSerialPort;

import sunmi.paylib.vsp.SPKernel;

public class VirtualSerialPortImpl implements VirtualSerialPort {
    private static final VirtualSerialPortImpl INSTANCE = new VirtualSerialPortImpl();

    private VirtualSerialPortImpl() {}

    public static VirtualSerialPortImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public int open(Bundle config, VSPListener listener) throws RemoteException {
        try {
            // Errors are printed and swallowed here and in write and close, so callers learn of a
            // failure only through the -1 code, never through an exception.
            SPKernel.getInstance().init(config, listener);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int write(byte[] data) throws RemoteException {
        try {
            SPKernel.getInstance().send(data);
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int close() throws RemoteException {
        try {
            SPKernel.getInstance().close();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public IBinder asBinder() {
        return null;
    }


}

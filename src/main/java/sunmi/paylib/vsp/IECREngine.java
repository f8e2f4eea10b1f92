package sunmi.paylib.vsp;

import android.os.Bundle;

import com.sunmi.pay.hardware.aidlv2.comm.VSPListener;

/**
 * The engine behind the virtual serial port: opened with its settings and a listener, then sends until stopped or
 * closed.
 */
public interface IECREngine {
    void init(Bundle bundle, VSPListener vspListener);

    void send(byte[] message);

    void stop();

    void close();
}

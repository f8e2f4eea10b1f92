/*
 * Adds serial settings and a listener to BaseTask: init copies baud rate, parity, data bits and
 * stop bits from the Bundle, and start runs the task on the diskIO pool of AppExecutors.
 */
package sunmi.paylib.vsp;

import android.os.Bundle;

import com.sunmi.pay.hardware.aidlv2.comm.VSPListener;

/**
 * @ClassName VSPBaseTask
 */
public abstract class VSPBaseTask extends BaseTask {

    private static final String TAG = "VSPNormalTask";


    int baudRate;
    int parity;
    int dataBits;
    int stopBits;

    public VSPListener vspListener;

    public VSPListener getVspListener() {
        return vspListener;
    }

    public void setVspListener(VSPListener vspListener) {
        this.vspListener = vspListener;
    }

    void init(Bundle bundle){
        // Keys are case-sensitive and mixed: "baudRate" but "Parity", "DataBits" and "StopBits";
        // absent keys give 115200, 0, 8 and 1.
        int baudRate = bundle.getInt("baudRate", 115200);
        int parity = bundle.getInt("Parity", 0);
        int dataBits = bundle.getInt("DataBits", 8);
        int stopBits = bundle.getInt("StopBits", 1);
        this.baudRate = baudRate;
        this.parity = parity;
        this.dataBits = dataBits;
        this.stopBits = stopBits;
    }

    @Override
    public void start() {
        AppExecutors.getInstance().diskIO().execute(this);
    }

    @Override
    public void runnable() {

    }
}

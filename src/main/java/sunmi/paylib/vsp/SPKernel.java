/*
 * Entry point of the serial link engine: init picks a task implementation from the installed
 * platform service version, gives it the listener and bundle, and later send, stop and close
 * forward to that task. send and close do nothing while no task has been created.
 */
package sunmi.paylib.vsp;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.sunmi.pay.hardware.aidlv2.comm.VSPListener;

import sunmi.paylib.adapter.spicomm.util.Singleton;

/**
 * @ClassName SPKernel
 */
public final class SPKernel implements IECREngine {


    private static final String TAG = "SPKernel";

    private VSPBaseTask vspBaseTask;

    /**
     * 单例模式
     */
    private SPKernel() {
    }

    public static SPKernel getInstance() {
        return Singleton.getObjectInstance(SPKernel.class);
    }

    /**
     * True only when the package named here is installed with versionCode 50000 or higher; a
     * missing package or a null context throws, is caught, and yields false.
     */
    public boolean checkPlatformType() {
        boolean isInlinePay = false;
        try {
            PackageManager pm = AppContext.getInstance().getContext().getPackageManager();
            PackageInfo info = pm.getPackageInfo("com.sunmi.pay.hardware_v3", 0);
            if (info.versionCode >= 50000) {
                isInlinePay = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return isInlinePay;
        }
        return isInlinePay;
    }


    @Override
    public void init(Bundle bundle, VSPListener vspListener) {

        if (checkPlatformType()) {
            vspBaseTask = new VSPA11Task();
        } else {
            vspBaseTask = new VSPNormalTask();
        }
        // The listener is set before init because init reports its connect or failure result
        // through it.
        vspBaseTask.setVspListener(vspListener);
        vspBaseTask.init(bundle);

    }


    @Override
    public void send(byte[] message) {
        if (vspBaseTask != null) {
            vspBaseTask.write(message);
        }

    }

    @Override
    public void stop() {
        close();
    }

    @Override
    public void close() {
        try {
            if (vspBaseTask != null) {
                vspBaseTask.quit();
            }
        } catch (Exception r) {
            r.printStackTrace();
        }
    }

}

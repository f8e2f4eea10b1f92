/*
 * Holds process-wide entry points to the device modules in static fields. init stores the Context
 * and obtains the DeviceEngine from APIProxy. Each getter creates its module on the first call and
 * returns that same instance afterwards. Getters that pass mContext to a constructor take whatever
 * it holds at that first call, so init must run before them; before init, getDeviceEngine returns
 * null.
 */
package br.com.dorvovan;

import android.content.Context;

import br.com.dorvovan.base.SPBaseExInfo;
import br.com.dorvovan.commmanger.CommManager;
import br.com.dorvovan.deviceinfo.DeviceInfo;
import br.com.dorvovan.icc.SPICardAT88SC1608;
import br.com.dorvovan.icc.SPICardSle4428;
import br.com.dorvovan.icc.SPICardSle4442;
import br.com.dorvovan.icc.SPIIcc;
import br.com.dorvovan.ped.SPIPed;
import br.com.dorvovan.picc.SPIPicc;
import br.com.dorvovan.sys.Sys;

import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.APIProxy;
import com.dorvovan.oaf.apiv3.DeviceEngine;

public class CalmezaAPIProxy {

    private static DeviceEngine sDeviceEngine;

    private static Context mContext;

    private static CommManager mCommManager;

    private static DeviceInfo mDeviceInfo;

    private static Sys mSys;

    private static SPIIcc spiIcc;

    private static SPICardSle4442 spiCardSle4442;

    private static SPICardSle4428 spiCardSle4428;

    private static SPICardAT88SC1608 spiCardAT88SC1608;

    private static SPBaseExInfo spBaseExInfo;

    private static SPIPed spiPed;

    private static SPIPicc spiPicc;

    /**
     * API初始化
     */
    public static void init(Context context) {
        // Logs the fixed library version string on every init.
        LogUtils.debug("library version:{}", "1.1.0.251117");
        // A later init replaces the stored context and engine, but not modules already created,
        // which keep the context they got.
        mContext = context;
        sDeviceEngine = APIProxy.getDeviceEngine(context);
    }
    /**
     * 获取设备层
     */
    public static DeviceEngine getDeviceEngine() {
        return sDeviceEngine;
    }

    /**
     * 获取通讯管理模块
     */
    public static CommManager getCommManager() {
        // Every getter locks the same class object, so concurrent first calls create only one
        // instance per field. Because each caller passes through the lock, it sees the assigned
        // instance.
        synchronized (CalmezaAPIProxy.class) {
            if (null == mCommManager) {
                // Built with the context stored at this moment, which is null if init has not run
                // yet.
                mCommManager = new CommManager(mContext);
            }
        }
        return mCommManager;
    }
    /**
     * 获取设备信息模块
     */
    public static DeviceInfo getDeviceInfo() {
        synchronized (CalmezaAPIProxy.class) {
            if (null == mDeviceInfo) {
                // DeviceInfo needs no context, so it can be created before init.
                mDeviceInfo = new DeviceInfo();
            }
        }
        return mDeviceInfo;
    }
    /**
     * 获取系统管理模块
     */
    public static Sys getSys() {
        synchronized (CalmezaAPIProxy.class) {
            if (null == mSys) {
                mSys = new Sys(mContext);
            }
        }
        return mSys;
    }
    /**
     * 获取ICC卡模块
     */
    public static SPIIcc getSPIIcc() {
        synchronized (CalmezaAPIProxy.class) {
            if (null == spiIcc) {
                // The card-module getters below follow the same lazy pattern and take no context.
                spiIcc = new SPIIcc();
            }
        }
        return spiIcc;
    }

    public static SPICardSle4442 getSPICardSle4442() {
        synchronized (CalmezaAPIProxy.class) {
            if (null == spiCardSle4442) {
                spiCardSle4442 = new SPICardSle4442();
            }
        }
        return spiCardSle4442;
    }

    public static SPICardSle4428 getSPICardSle4428() {
        synchronized (CalmezaAPIProxy.class) {
            if (null == spiCardSle4428) {
                spiCardSle4428 = new SPICardSle4428();
            }
        }
        return spiCardSle4428;
    }

    public static SPICardAT88SC1608 getSPICardAT88SC1608() {
        synchronized (CalmezaAPIProxy.class) {
            if (null == spiCardAT88SC1608) {
                spiCardAT88SC1608 = new SPICardAT88SC1608();
            }
        }
        return spiCardAT88SC1608;
    }

    public static SPBaseExInfo getSPBaseExInfo() {
        synchronized (CalmezaAPIProxy.class) {
            if (null == spBaseExInfo) {
                // Like CommManager and Sys, this module receives the stored context.
                spBaseExInfo = new SPBaseExInfo(mContext);
            }
        }
        return spBaseExInfo;
    }
    /**
     * 获取PED模块
     */
    public static SPIPed getSPIPed() {
        synchronized (CalmezaAPIProxy.class) {
            if (null == spiPed) {
                spiPed = new SPIPed();
            }
        }
        return spiPed;
    }
    /**
     * 获取PICC模块
     */
    public static SPIPicc getSPIPicc() {
        synchronized (CalmezaAPIProxy.class) {
            if (null == spiPicc) {
                spiPicc = new SPIPicc();
            }
        }
        return spiPicc;
    }

}

package sunmi.paylib;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.sunmi.pay.hardware.PayHardwareService;
import com.sunmi.pay.hardware.aidlv2.pinpad.PinPadOptV2;
import com.sunmi.pay.hardware.aidlv2.print.PrinterOptV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;
import com.sunmi.pay.hardware.aidlv2.security.SecurityOptV2;
import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;
import com.sunmi.tmsmaster.aidl.certificatemanager.ICertificateManager;
import com.sunmi.tmsmaster.aidl.deviceinfo.IDeviceInfo;
import com.sunmi.tmsmaster.aidl.devicemanager.IDeviceManager;
import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;
import com.sunmi.tmsmaster.aidl.pm.IServicePreference;
import com.sunmi.tmsmaster.aidl.softwaremanager.ISoftwareManager;
import com.sunmi.tmsmaster.aidl.systemmanager.ISystemManager;
import com.sunmi.tmsmaster.aidl.systemuimanager.ISystemUIManager;

import sunmi.paylib.adapter.spicomm.SPICommManager;
import sunmi.paylib.adapter.spiped.SPIPed;
import sunmi.paylib.adapter.spiphonemanager.SPIPhoneManager;
import sunmi.paylib.vsp.AppContext;

/**
 * Stand-in for the pay library's kernel (vendor SDK, absent here). initPaySDK binds the terminal's pay hardware
 * service ({@link PayHardwareService#serviceIntent()}); once bound it hands the service the context's settings,
 * publishes the service's devices in the public fields and calls onConnectPaySDK, on the main thread, where
 * Android delivers service connections. When no such service answers, or it goes away, the fields are cleared
 * and onDisconnectPaySDK is called.
 */
public class SunmiPayKernel {
    private static SunmiPayKernel instance;

    public BasicOptV2 mBasicOptV2;
    public ReadCardOptV2 mReadCardOptV2;
    public PinPadOptV2 mPinPadOptV2;
    public SecurityOptV2 mSecurityOptV2;
    public PrinterOptV2 mPrinterOptV2;
    public IDeviceInfo mIDeviceInfo;
    public ICertificateManager mICertificateManager;
    public IDeviceManager mIDeviceManager;
    public IServicePreference mIServicePreference;
    public SunmiCustomApi mSunmiCustomApi;
    public INetworkManager mINetworkManager;
    public ISoftwareManager mISoftwareManager;
    public ISystemManager mISystemManager;
    public ISystemUIManager mISystemUIManager;
    public SPIPhoneManager mSPIPhoneManager;
    public SPICommManager mSPICommManager;
    public SPIPed mSPIPed;

    private ServiceConnection connection;

    public interface ConnectCallback {
        void onConnectPaySDK();

        void onDisconnectPaySDK();
    }

    public static synchronized SunmiPayKernel getInstance() {
        if (instance == null) {
            instance = new SunmiPayKernel();
        }
        return instance;
    }

    public boolean initPaySDK(Context context, ConnectCallback callback) {
        AppContext.getInstance().init(context);
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (!(service instanceof PayHardwareService)) {
                    clear();
                    callback.onDisconnectPaySDK();
                    return;
                }
                PayHardwareService hardware = (PayHardwareService) service;
                hardware.basic.resolver = hardware.tms.resolver = context.getContentResolver();
                mReadCardOptV2 = hardware.cardReader;
                mSecurityOptV2 = hardware.security;
                mBasicOptV2 = hardware.basic;
                mPinPadOptV2 = hardware.pinPad;
                mPrinterOptV2 = hardware.printDensity;
                mIDeviceInfo = hardware.tms;
                mICertificateManager = hardware.tms;
                mIDeviceManager = hardware.tms;
                mIServicePreference = hardware.tms;
                mINetworkManager = hardware.tms;
                mISoftwareManager = hardware.tms;
                mISystemManager = hardware.tms;
                mISystemUIManager = hardware.tms;
                mSunmiCustomApi = new SunmiCustomApi(hardware);
                mSPIPhoneManager = new SPIPhoneManager(hardware);
                mSPICommManager = new SPICommManager();
                mSPIPed = new SPIPed(hardware);
                callback.onConnectPaySDK();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                clear();
                callback.onDisconnectPaySDK();
            }
        };
        return context.bindService(PayHardwareService.serviceIntent(), Context.BIND_AUTO_CREATE, context.getMainExecutor(), connection);
    }

    private void clear() {
        mBasicOptV2 = null;
        mReadCardOptV2 = null;
        mPinPadOptV2 = null;
        mSecurityOptV2 = null;
        mPrinterOptV2 = null;
        mIDeviceInfo = null;
        mICertificateManager = null;
        mIDeviceManager = null;
        mIServicePreference = null;
        mSunmiCustomApi = null;
        mINetworkManager = null;
        mISoftwareManager = null;
        mISystemManager = null;
        mISystemUIManager = null;
        mSPIPhoneManager = null;
        mSPICommManager = null;
        mSPIPed = null;
    }
}

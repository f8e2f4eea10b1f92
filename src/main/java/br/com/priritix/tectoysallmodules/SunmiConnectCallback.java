/*
 * Receives connection events from the payment kernel and mirrors them into the manager's shared
 * SunmiServices state. On connect it copies each kernel service reference into that state and
 * marks it available; on disconnect it nulls those references and marks it unavailable. In both
 * cases the state is updated first, then the manager's listener is told, and finally the future
 * handed in at construction is completed with CONNECTED or DISCONNECTED.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.Build;

import java.util.concurrent.CompletableFuture;

import sunmi.paylib.SunmiPayKernel;
import sunmi.paylib.adapter.spiicc.SPIICC;

public final class SunmiConnectCallback implements SunmiPayKernel.ConnectCallback {
    public final SunmiPayManager kernelHolder;
    public final Context context;
    /**
     * A CompletableFuture completes only once, so it reports whichever event arrives first, and
     * later complete calls have no effect.
     */
    public final CompletableFuture<ConnectionState> connectFuture;

    public SunmiConnectCallback(SunmiPayManager manager, Context context, CompletableFuture<ConnectionState> connectFuture) {
        this.kernelHolder = manager;
        this.context = context;
        this.connectFuture = connectFuture;
    }

    @Override
    public void onDisconnectPaySDK() {
        SunmiServices state = kernelHolder.state;
        // Clearing the references before notifying means the listener does not see stale service
        // references after a disconnect.
        state.basicOpt = null;
        state.deviceInfo = null;
        state.certificateManager = null;
        state.deviceManager = null;
        state.servicePreference = null;
        state.customApi = null;
        state.networkManager = null;
        state.softwareManager = null;
        state.systemManager = null;
        state.systemUIManager = null;
        state.pinPadOpt = null;
        state.readCardOpt = null;
        state.securityOpt = null;
        state.printerOpt = null;
        state.phoneManager = null;
        state.commManager = null;
        state.ped = null;
        state.icc = null;
        state.available = false;
        kernelHolder.listener.onServiceDisconnected();
        connectFuture.complete(ConnectionState.DISCONNECTED);
        InstanceHolder.getInstance();
    }

    @Override
    public void onConnectPaySDK() {
        String model = Build.MODEL;
        String firstChar = model.substring(0, 1);

        // The custom API is initialised with the context only when the device model string begins
        // with P, before it is copied into the state.
        if(firstChar.contains("P")){
            kernelHolder.kernel.mSunmiCustomApi.init(context);
        }

        kernelHolder.state.basicOpt = kernelHolder.kernel.mBasicOptV2;
        kernelHolder.state.deviceInfo = kernelHolder.kernel.mIDeviceInfo;
        kernelHolder.state.certificateManager = kernelHolder.kernel.mICertificateManager;
        kernelHolder.state.deviceManager = kernelHolder.kernel.mIDeviceManager;
        kernelHolder.state.servicePreference = kernelHolder.kernel.mIServicePreference;
        kernelHolder.state.customApi = kernelHolder.kernel.mSunmiCustomApi;
        kernelHolder.state.networkManager = kernelHolder.kernel.mINetworkManager;
        kernelHolder.state.softwareManager = kernelHolder.kernel.mISoftwareManager;
        kernelHolder.state.systemManager = kernelHolder.kernel.mISystemManager;
        kernelHolder.state.systemUIManager = kernelHolder.kernel.mISystemUIManager;
        kernelHolder.state.pinPadOpt = kernelHolder.kernel.mPinPadOptV2;
        kernelHolder.state.readCardOpt = kernelHolder.kernel.mReadCardOptV2;
        kernelHolder.state.securityOpt = kernelHolder.kernel.mSecurityOptV2;
        kernelHolder.state.printerOpt = kernelHolder.kernel.mPrinterOptV2;
        kernelHolder.state.phoneManager = kernelHolder.kernel.mSPIPhoneManager;
        kernelHolder.state.commManager = kernelHolder.kernel.mSPICommManager;
        kernelHolder.state.ped = kernelHolder.kernel.mSPIPed;
        // Unlike the other fields, this one comes from the SPIICC singleton rather than from the
        // kernel.
        kernelHolder.state.icc = SPIICC.getInstance();
        kernelHolder.state.available = true;

        // This runs after every field is set and available is true, so the listener and anyone
        // waiting on the future see a filled state.
        kernelHolder.listener.onServiceConnected(kernelHolder.dal);
        connectFuture.complete(ConnectionState.CONNECTED);
        InstanceHolder.getInstance();
    }
}

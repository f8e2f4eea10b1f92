package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.SPIDal;

import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;

import java.util.concurrent.CompletableFuture;

import sunmi.paylib.SunmiPayKernel;

/**
 * Owns the {@code SunmiPayKernel} connection lifecycle and the Sunmi printer service binding.
 */
public final class SunmiPayManager {

    public final SunmiServices            state;
    public final HardwareServiceListenerSP listener;
    public final SPIDal                    dal;
    /**
     * Not final: startKernel sets it, and handleKernelStatus reads it later on whichever thread
     * completes the future.
     */
    public       SunmiPayKernel            kernel;

    /**
     * Constructs the manager.
     *
     * @param state    Shared state holder for the Sunmi service objects.
     * @param listener SDK listener.
     * @param dal      DAL reference.
     */
    public SunmiPayManager(SunmiServices state,
                           HardwareServiceListenerSP listener,
                           SPIDal dal) {
        this.state    = state;
        this.listener = listener;
        this.dal      = dal;
    }

    // ------------------------------------------------------------------
    // Pay kernel
    // ------------------------------------------------------------------

    /**
     * Starts a background thread that initializes the Sunmi Pay kernel and
     * handles the connection outcome once the callback completes the future.
     *
     * @param context Android context used to initialize the pay SDK.
     */
    public final void startKernel(Context context) {
        InstanceHolder.getInstance();
        // The callback created below receives this future. handleKernelStatus runs only after the
        // callback completes it.
        CompletableFuture<ConnectionState> result = new CompletableFuture<>();
        kernel = SunmiPayKernel.getInstance();

        // initPaySDK runs on a new thread, so startKernel returns before the kernel has connected.
        new Thread(() -> kernel.initPaySDK(context, new SunmiConnectCallback(this, context, result)))
                .start();

        // If the future is already complete, thenAccept runs the handler at once on this thread.
        // Otherwise it runs on the thread that completes it.
        result.thenAccept(this::handleKernelStatus);
    }

    /**
     * Handles the resolved connection outcome from the pay kernel initialization.
     * Stores or clears the pay kernel in {@code SunmiServices} based on the result.
     *
     * @param status The final connection state from the callback.
     */
    public final void handleKernelStatus(ConnectionState status) {
        // Branches on ConnectionState's ordinal position. Ordinal 0 stores the kernel, ordinals 1
        // and 2 clear it, and any other ordinal leaves the stored value as it is. Reordering
        // ConnectionState changes this.
        int ordinal = status.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1 && ordinal != 2) {
                return;
            }
            // Connection failed or was lost
            SunmiServices.getInstance().payKernel = null;
            return;
        }
        // This writes to SunmiServices.getInstance(), not to this.state. The two are the same
        // object only if the caller passed that instance.
        SunmiServices.getInstance().payKernel = kernel;
    }

    // ------------------------------------------------------------------
    // Printer service
    // ------------------------------------------------------------------

    /**
     * Copies the service objects of the stored pay kernel, if any, into the
     * shared state and binds the Sunmi inner printer service.
     *
     * @param context                  Android context.
     * @param linkWithPrinterService   Flag passed to the printer connection callback.
     */
    public final void bindPrinterService(Context context, boolean linkWithPrinterService) {
        InstanceHolder.getInstance();

        // Fields are copied only when a pay kernel is already stored. Otherwise state keeps its
        // previous values and only the printer is bound.
        SunmiPayKernel payKernel = state.payKernel;
        if (payKernel != null) {
            // Kernel already present — propagate its service objects to SunmiServices
            state.basicOpt            = payKernel.mBasicOptV2;
            state.deviceInfo         = payKernel.mIDeviceInfo;
            state.certificateManager = payKernel.mICertificateManager;
            state.deviceManager      = payKernel.mIDeviceManager;
            state.servicePreference  = payKernel.mIServicePreference;
            state.customApi           = payKernel.mSunmiCustomApi;
            state.networkManager     = payKernel.mINetworkManager;
            state.softwareManager    = payKernel.mISoftwareManager;
            state.systemManager      = payKernel.mISystemManager;
            state.systemUIManager    = payKernel.mISystemUIManager;
            state.pinPadOpt           = payKernel.mPinPadOptV2;
            state.readCardOpt         = payKernel.mReadCardOptV2;
            state.securityOpt         = payKernel.mSecurityOptV2;
            state.printerOpt          = payKernel.mPrinterOptV2;
            state.phoneManager        = payKernel.mSPIPhoneManager;
            state.commManager         = payKernel.mSPICommManager;
            state.ped                 = payKernel.mSPIPed;
            InstanceHolder.getInstance();
        } else {
            InstanceHolder.getInstance();
        }

        try {
            // The printer is bound whether or not a pay kernel exists. An InnerPrinterException is
            // caught here and not rethrown.
            InnerPrinterManager.getInstance().bindService(
                    context,
                    new PrinterConnectionCallback(this, linkWithPrinterService)
            );
        } catch (InnerPrinterException e) {
            InstanceHolder.getInstance();
        }
    }
}

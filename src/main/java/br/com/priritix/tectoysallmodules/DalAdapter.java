/*
 * Hands out the module implementations behind SPIDal. The constructor does its setup in a fixed
 * order: it initializes CalmezaAPIProxy with the context, starts platform initialization with a
 * PlatformInitListener, and only then reports itself through onServiceConnected. Most getters
 * build a new implementation object on each call instead of caching one, while the logger getter
 * returns the shared CalmezaFileLogger instance.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.base.SPIBase;
import br.com.calmeza.cashdrawer.SPICashDrawer;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.IPririTixLogger;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.deviceinfo.SPIDeviceInfo;
import br.com.calmeza.icc.SPIIcc;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.network.SPINetwork;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.enums.EPedTypeSP;
import br.com.calmeza.phonemanager.SPIPhoneManager;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.enums.EPiccTypeSP;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.sys.SPISys;

import java.util.List;

public final class DalAdapter implements SPIDal {
    /**
     * Kept for getSPISys, the only getter here that passes it on.
     */
    public final Context context;

    public DalAdapter(Context context, HardwareServiceListenerSP listenerSP) {
        this.context = context;

        CalmezaAPIProxy.init(context);
        CalmezaAPIProxy.getDeviceEngine().getPlatform().initPlatform(new PlatformInitListener());

        // Runs last, so the listener gets an adapter whose proxy is already initialized. Whether
        // platform setup has completed by then depends on when PlatformInitListener is notified.
        listenerSP.onServiceConnected(this);
    }

    @Override
    public SPIBase getBase() {
        return null;
    }

    @Override
    public SPICashDrawer getSPICashDrawer() {
        return null;
    }

    @Override
    public SPIDeviceInfo getSPIDeviceInfo() {
        return new CalmezaDeviceInfo();
    }

    @Override
    public SPIIcc getSPIIcc() {
        return new DorvovanIcc();
    }

    @Override
    public SPIMag getSPIMag() {
        return new CalmezaMagReader();
    }

    /**
     * The pad type argument is not read; every type yields a new PedImpl.
     */
    @Override
    public SPIPed getSPIPed(EPedTypeSP ePedTypeSP) {
        // The returned instance is discarded, so this call runs only for the effect of getInstance
        // itself, before PedImpl is built.
        InstanceHolder.getInstance();
        return new PedImpl();
    }

    @Override
    public SPINetwork getSPINetwork() {
        return null;
    }

    @Override
    public SPISys getSPISys() {
        // Same discarded getInstance call as in getSPIPed, made before SysImpl receives the stored
        // context.
        InstanceHolder.getInstance();
        return new SysImpl(context);
    }

    @Override
    public SPIPhoneManager getSPIPhoneManager() {
        return new PhoneManagerImpl();
    }

    @Override
    public SPICommManager getSPICommManager() {
        return new DorvovanCommManagerAdapter();
    }

    @Override
    public SPIPrinter getSPIPrinter() {
        return new DorvovanPrinter();
    }

    @Override
    public SPIPicc getSPIPicc(EPiccTypeSP ePiccTypeSP) {
        // The PICC type is not read; each call returns a new DorvovanPiccAdapter.
        return new DorvovanPiccAdapter();
    }

    @Override
    public IPririTixLogger getPririTixLogger() {
        return CalmezaFileLogger.getInstance();
    }

    @Override
    public List getManufacturerObject() {
        return null;
    }
}

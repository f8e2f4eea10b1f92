/*
 * Device access layer for the Ixritec terminal: the constructor starts the device context, the
 * Dorvovan engine through CalmezaAPIProxy and the JalteDex POS SDK, and the SPI getters then
 * return adapters over those. Adapters get the stored Context; the PICC adapter also gets the
 * single IntValueHolder made here. getBase and getSPICashDrawer return null and
 * getManufacturerObject returns an empty list, so callers must check before use.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.util.Log;

import br.com.calmeza.base.SPIBase;
import br.com.calmeza.cashdrawer.SPICashDrawer;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.IPririTixLogger;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.dal.enums.EModuleLogger;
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
import br.com.dorvovan.CalmezaAPIProxy;

import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.printer.Printer;
import com.jaltedex.smartpos.printer.TextInfo;

import java.util.Collections;
import java.util.List;

import ixritec.device.sdk.core.DeviceContext;

/**
 * SPIDal for Ixritec devices. Each getter builds a new adapter on every call, and none are cached
 * here.
 */
public final class IxritecDal implements SPIDal {

    public final IxritecDal self = this;
    public final Context context;
    /**
     * One IntValueHolder for the whole DAL; each PICC adapter from getSPIPicc receives this same
     * instance, so what it holds is shared among them.
     */
    public final IntValueHolder helper;
    public final HardwareServiceListenerSP listener;

    public IxritecDal(Context context, HardwareServiceListenerSP listener) {
        this.context = context;
        this.listener = listener;

        Log.d(EModuleLogger.SPDal.name(), "DAL Ixritec");

        helper = new IntValueHolder();
        // DeviceContext.init runs ahead of creating the init listener and starting either SDK.
        DeviceContext.getInstance().init();


        PosInitListener posInitListener;
        // The listener receives this DAL and is handed to initPosSdk below.
        posInitListener = new PosInitListener(this);


        // The PED runs on the dorvovan device engine, started here as the XGD DAL starts it.
        CalmezaAPIProxy.init(context);
        // getSPIPicc and getSPIPrinter later take the card reader and printer from this same
        // JalteDexSdk singleton.
        JalteDexSdk.getInstance().initPosSdk(context, posInitListener);

    }

    @Override
    public List getManufacturerObject() {
        return Collections.emptyList();
    }

    @Override
    public SPICommManager getSPICommManager() {
        return new SpCommManagerImpl(context);
    }

    @Override
    public SPIDeviceInfo getSPIDeviceInfo() {
        return new IxritecDeviceInfo(context);
    }

    @Override
    public SPIIcc getSPIIcc() {
        return new JalteDexIccAdapter(context);
    }

    @Override
    public SPIMag getSPIMag() {
        return new MagCardReaderWrapper();
    }

    @Override
    public SPINetwork getSPINetwork() {
        return new WifiNetworkService(context);
    }

    @Override
    public SPIPed getSPIPed(EPedTypeSP ePedTypeSP) {
        // The PED type argument is ignored; every type gets a new PedImpl.
        return new PedImpl();
    }

    @Override
    public SPIPhoneManager getSPIPhoneManager() {
        return new PhoneManagerWrapper(this.context);
    }

    @Override
    public SPIPicc getSPIPicc(EPiccTypeSP ePiccTypeSP) {
        // The PICC type argument is ignored; every call gets the Mifare Classic handler from the
        // SDK card reader, plus the shared helper.
        var mifareClassicHandler = JalteDexSdk.getInstance().getCardReader().getMifareClassicHandler();
        return new JalteDexPiccAdapter(mifareClassicHandler, helper, context);
    }

    @Override
    public SPIPrinter getSPIPrinter() {

        Printer printer = JalteDexSdk.getInstance().getPrinter();
        // Each printer adapter gets a new default TextInfo alongside the SDK printer.
        var printerInfo = new TextInfo();
        return new WisePrinter(printer, printerInfo, context);
    }

    @Override
    public SPISys getSPISys() {
        return new SysServiceImpl(context);
    }

    @Override
    public IPririTixLogger getPririTixLogger() {
        // Unlike the other getters, this returns the shared logger singleton rather than a new
        // object.
        return CalmezaFileLogger.getInstance();
    }

    @Override
    public SPIBase getBase() {
        // No SPIBase is provided for this device; callers receive null.
        return null;
    }

    @Override
    public SPICashDrawer getSPICashDrawer() {
        return null;
    }
}

/*
 * Implements the Calmeza SPIDal over the Matriz SDK and the POI managers. The constructor starts
 * SDK initialization on a background thread. It then fetches the POI card, HSM and general
 * managers and the Mifare and PICC readers, and these stay fixed for the life of the object. The
 * Matriz printer, sys, phone, network and comm-manager objects are recreated by the getters that
 * use them and stored in shared public fields. getManufacturerObject therefore reports whichever
 * of those instances the most recent getters stored.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.util.Log;

import br.com.brariren.ConnectCallback;
import br.com.brariren.Sdk;
import br.com.brariren.base.impl.Base;
import br.com.brariren.commmanager.impl.CommManager;
import br.com.brariren.network.impl.Network;
import br.com.brariren.phonemanager.impl.PhoneManager;
import br.com.brariren.printer.impl.Printer;
import br.com.brariren.sys.impl.Sys;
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

import com.calmeza.pos.sdk.accessory.POIGeneralAPI;
import com.calmeza.pos.sdk.cardreader.POICardManager;
import com.calmeza.pos.sdk.cardreader.PosIccCardReader;
import com.calmeza.pos.sdk.cardreader.PosMifareCardReader;
import com.calmeza.pos.sdk.cardreader.PosPiccCardReader;
import com.calmeza.pos.sdk.security.POIHsmManage;

import java.util.ArrayList;
import java.util.List;

/**
 * Calmeza SPIDal backed by the Matriz SDK plus the POI card, HSM and general APIs. Every getter
 * builds a new adapter on each call, and several also replace the shared Matriz fields below.
 */
public final class CalmezaDal implements SPIDal {

    /**
     * Reference to this DAL that initSdk passes to ServiceConnectCallback.
     */
    public final CalmezaDal self = this;
    public final Context context;
    public final HardwareServiceListenerSP listener;
    public final POICardManager cardManager;
    public final POIGeneralAPI generalApi;
    public final POIHsmManage hsmManager;
    public boolean initialized = false;

    public Printer printer;

    public final PosMifareCardReader mifareReader;
    public final PosPiccCardReader piccReader;
    public Sys sys;
    public PhoneManager phoneManager;
    public Network network;
    public CommManager commManager;

    public CalmezaDal(Context context, HardwareServiceListenerSP listener) {
        this.context = context;
        this.listener = listener;
        Log.d(EModuleLogger.SPDal.name(), "DAL Calmeza");
        // Runs before the card-manager fields are assigned. Because Sdk.init runs on its own
        // thread, the constructor does not wait for the SDK connection to finish.
        initSdk();
        this.cardManager = POICardManager.getDefault(context);
        this.hsmManager = POIHsmManage.getDefault();
        this.generalApi = POIGeneralAPI.getDefault();
        this.mifareReader = cardManager.getMifareCardReader();
        this.piccReader = cardManager.getPiccCardReader();
        cardManager.getFelicaCardReader();

        System.out.println("Versão Matriz: V5.3.0");
    }

    // Initializes the Matriz SDK off the calling thread
    public void initSdk() {
        // The callback is built on the calling thread and captured by the lambda. Each call to
        // initSdk starts another thread with another Sdk.init.
        final ConnectCallback callback = new ServiceConnectCallback(self);

        new Thread(() -> {
            Sdk.init(context, callback);
        }).start();
    }


    @Override
    public List getManufacturerObject() {
        // The list order is fixed: printer, card manager, HSM, general API, sys, comm manager. The
        // Matriz entries hold whatever the getters last stored in those fields when this method
        // runs.
        ArrayList arrayList = new ArrayList();
        arrayList.add(printer);
        arrayList.add(cardManager);
        arrayList.add(hsmManager);
        arrayList.add(generalApi);
        arrayList.add(sys);
        arrayList.add(commManager);
        return arrayList;
    }

    @Override
    public SPICashDrawer getSPICashDrawer() throws Exception {
        // Every call throws, so callers must treat the cash drawer as unsupported on this device.
        throw new Exception("Módulo não disponivel");
    }

    @Override
    public SPICommManager getSPICommManager() {
        InstanceHolder.getInstance();
        // Each call replaces the shared commManager with a new instance, and getManufacturerObject
        // reports that new instance afterwards.
        commManager = new CommManager(context);

        return new CalmezaSpCommManager(commManager,this.context);
    }

    @Override
    public SPIDeviceInfo getSPIDeviceInfo() {
        // Replaces three shared fields, printer included. A later getManufacturerObject then
        // reports this printer rather than one created by getSPIPrinter.
        sys = new Sys(context);
        phoneManager = new PhoneManager(context);
        printer = new Printer(context);
        InstanceHolder.getInstance();
        return new DeviceInfoImpl(context,sys,phoneManager,printer, hsmManager);
    }

    @Override
    public SPIIcc getSPIIcc() {
        // Takes the ICC reader from the card manager on every call and changes no shared field.
        PosIccCardReader iccReader = cardManager.getIccCardReader();
        return new CalmezaIccReader(iccReader,context);
    }

    @Override
    public SPIMag getSPIMag() {
        InstanceHolder.getInstance();

        // The mag adapter receives the MagStateHolder instance rather than a fresh state object,
        // unlike the PICC path below.
        return new MagCardReaderImpl(cardManager,MagStateHolder.getInstance(),context);
    }

    @Override
    public SPINetwork getSPINetwork() {
        network = new Network(context);
        // Also replaces commManager, although only the new Network is passed to the adapter.
        commManager = new CommManager(context);
        InstanceHolder.getInstance();
        return new NetworkServiceImpl(network,context);
    }

    @Override
    public SPIPed getSPIPed(EPedTypeSP ePedTypeSP) {

        sys = new Sys(context);
        InstanceHolder.getInstance();

        // Only sys is renewed here. The HSM manager and the general API are the instances fetched
        // in the constructor.
        return new PedSecurityAdapter(hsmManager,sys,generalApi,context);
    }

    @Override
    public SPIPhoneManager getSPIPhoneManager() {
        phoneManager = new PhoneManager(context);
        InstanceHolder.getInstance();

        return new PhoneManagerAdapter(phoneManager,context);
    }

    @Override
    public SPIPicc getSPIPicc(EPiccTypeSP ePiccTypeSP) {
        InstanceHolder.getInstance();
        // Each call gets a new PiccState, so PICC adapters do not share state. Both readers,
        // however, are the ones obtained in the constructor.
        PiccState state = new PiccState();

        return new PiccCardReaderAdapter(mifareReader,piccReader,state,context);
    }

    @Override
    public SPIPrinter getSPIPrinter() {
        // Replaces the shared printer field, the same field that getSPIDeviceInfo also overwrites.
        printer = new Printer(context);
        InstanceHolder.getInstance();
        return new SPPrinterAdapter(printer,context);
    }

    @Override
    public SPISys getSPISys() {
        sys = new Sys(context);
        InstanceHolder.getInstance();
        return new SPSysAdapter(sys,context);
    }

    @Override
    public IPririTixLogger getPririTixLogger() {
        return CalmezaFileLogger.getInstance();
    }

    @Override
    public SPIBase getBase() {
        InstanceHolder.getInstance();
        // Base is kept in a local variable and not in a field, so it never appears in
        // getManufacturerObject.
        Base base = new Base(context);

        return new BaseSP(base,context);
    }
}

/*
 * Implements the Calmeza SPIDal over the Spiralis DAL and wraps each Spiralis module in an adapter
 * of the matching Calmeza type. The listener hears that the service is connected during
 * construction, before any module is fetched. Modules are fetched later, on demand, through
 * SpiralisUser.getInstance().getSPDal(context). The PED and PICC getters also translate the
 * Calmeza type enum into its Spiralis counterpart. The cash drawer and base getters always throw.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.util.Log;

import br.com.calmeza.base.SPIBase;
import br.com.calmeza.cashdrawer.SPICashDrawer;
import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.IPririTixLogger;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.enums.EPedTypeSP;
import br.com.calmeza.picc.enums.EPiccTypeSP;

import com.dorvafen.spiralis.SpiralisUser;
import com.dorvafen.spiralis.commmanager.SPICommManager;
import com.dorvafen.spiralis.deviceinfo.SPIDeviceInfo;
import com.dorvafen.spiralis.icc.SPIIcc;
import com.dorvafen.spiralis.mag.SPIMag;
import com.dorvafen.spiralis.network.SPINetwork;
import com.dorvafen.spiralis.ped.SPIPed;
import com.dorvafen.spiralis.phonemanager.SPIPhoneManager;
import com.dorvafen.spiralis.picc.SPIPicc;
import com.dorvafen.spiralis.printer.SPIPrinter;
import com.dorvafen.spiralis.sys.SPISys;

import java.util.ArrayList;
import java.util.List;

/**
 * SPIDal over the Spiralis vendor DAL. Each vendor module is looked up once and cached in its
 * field (the PED and PICC again when another type is requested), but every call still wraps it
 * in a new adapter.
 */
public final class DorvaFenDal implements SPIDal {
    public final Context context;
    public SPICommManager commManager;
    public SPIDeviceInfo deviceInfo;
    public SPIIcc icc;
    public SPIMag mag;
    public SPINetwork network;
    public SPIPhoneManager phoneManager;
    public SPIPed ped;
    public SPIPicc picc;
    public SPIPrinter printer;
    public SPISys sys;
    /**
     * Type of the cached PED, compared with the requested enum so that a change of type triggers a
     * new lookup. It starts as null, but ped is also null then, so the first call always fetches.
     */
    private EPedTypeSP pedType;
    private EPiccTypeSP piccType;

    public DorvaFenDal(Context context, HardwareServiceListenerSP callback) {
        this.context = context;

        // A null listener is allowed. Otherwise the listener receives this DAL synchronously
        // inside the constructor, before the log line runs and while every module field is still
        // empty.
        if( callback != null ) {
            callback.onServiceConnected(this);
        }
        Log.d(EModuleLogger.SPDal.name(),"DAL DorvaFen");
    }

    @Override
    public List getManufacturerObject() {
        // The Spiralis DAL is fetched again on each call rather than cached, so the list holds a
        // single element: the object returned this time.
        com.dorvafen.spiralis.dal.SPIDal spiDal = SpiralisUser.getInstance().getSPDal(context);
        ArrayList arrayList = new ArrayList();
        arrayList.add(spiDal);
        return arrayList;
    }

    @Override
    public SPICashDrawer getSPICashDrawer() throws Exception {
        throw new Exception("Module not available");
    }

    @Override
    public br.com.calmeza.commmanager.SPICommManager getSPICommManager() throws Exception {
        // If the Spiralis DAL returns null, the field stays null and the next call looks it up
        // again. Once set, the same module is shared by every adapter this DAL hands out.
        if (this.commManager == null) {
            this.commManager = SpiralisUser.getInstance().getSPDal(context).getSPICommManager();
        }
        return new SpiCommManagerAdapter(this.commManager,this.context);
    }

    @Override
    public br.com.calmeza.deviceinfo.SPIDeviceInfo getSPIDeviceInfo() throws Exception {
        if (this.deviceInfo == null) {
            this.deviceInfo = SpiralisUser.getInstance().getSPDal(context).getSPIDeviceInfo();
        }
        return new DorvafenDeviceInfo(this.deviceInfo,this.context);
    }

    @Override
    public br.com.calmeza.icc.SPIIcc getSPIIcc() throws Exception {
        if (this.icc == null) {
            this.icc = SpiralisUser.getInstance().getSPDal(context).getSPIIcc();
        }
        return new IccWrapper(this.icc);
    }

    @Override
    public br.com.calmeza.mag.SPIMag getSPIMag() throws Exception {
        if (this.mag == null) {
            this.mag = SpiralisUser.getInstance().getSPDal(context).getSPIMag();
        }
        // The mag wrapper shares the MagStateHolder instance, which is the same holder CalmezaDal
        // passes to its mag adapter.
        return new MagReader(this.mag,MagStateHolder.getInstance());
    }

    @Override
    public br.com.calmeza.network.SPINetwork getSPINetwork() throws Exception {
        if (this.network == null) {
            this.network = SpiralisUser.getInstance().getSPDal(context).getSPINetwork();
        }
        return new SpNetworkAdapter(this.network);
    }

    @Override
    public br.com.calmeza.ped.SPIPed getSPIPed(EPedTypeSP ePedTypeSP) throws Exception {
        // The PED is cached together with its type. A call with a different ePedTypeSP goes
        // through the switch again and looks up the PED of that type.
        if (this.ped == null || this.pedType != ePedTypeSP) {
            com.dorvafen.spiralis.dal.SPIDal spiDal = SpiralisUser.getInstance().getSPDal(context);

            com.dorvafen.spiralis.ped.enums.EPedTypeSP type;
            // A null ePedTypeSP makes this switch throw NullPointerException, because Java
            // switches on an enum by calling ordinal().
            switch ( ePedTypeSP ) {
                case INTERNAL:
                    type = com.dorvafen.spiralis.ped.enums.EPedTypeSP.INTERNAL;
                break;
                case EXTERNAL_TYPEA:
                    type = com.dorvafen.spiralis.ped.enums.EPedTypeSP.EXTERNAL_TYPEA;
                break;
                case EXTERNAL_TYPEB:
                    type = com.dorvafen.spiralis.ped.enums.EPedTypeSP.EXTERNAL_TYPEB;
                break;
                case EXTERNAL_TYPEC:
                    type = com.dorvafen.spiralis.ped.enums.EPedTypeSP.EXTERNAL_TYPEC;
                break;
                default:
                    // Neither ped nor pedType is touched here, so a PED cached earlier stays
                    // available for later calls that ask for its own type.
                    throw new Exception("Parâmetro Inválido");
            }

            // ped is assigned before pedType, so if getSPIPed throws, neither field changes. For
            // example, with INTERNAL cached, a request for EXTERNAL_TYPEB fetches that PED and
            // both fields then describe EXTERNAL_TYPEB. A later INTERNAL request fetches again.
            this.ped = spiDal.getSPIPed(type);
            this.pedType = ePedTypeSP;
        }

        return new DorvafenPedAdapter(this.ped);
    }

    @Override
    public br.com.calmeza.phonemanager.SPIPhoneManager getSPIPhoneManager() throws Exception {
        if (this.phoneManager == null) {
            this.phoneManager = SpiralisUser.getInstance().getSPDal(context).getSPIPhoneManager();
        }
        return new DorvafenPhoneManager(this.phoneManager);    }

    @Override
    public br.com.calmeza.picc.SPIPicc getSPIPicc(EPiccTypeSP ePiccTypeSP) throws Exception {

        // As with the PED, the cached PICC is reused only for the same ePiccTypeSP, and an
        // unsupported type always throws.
        if (this.picc == null || this.piccType != ePiccTypeSP) {
            com.dorvafen.spiralis.dal.SPIDal spiDal = SpiralisUser.getInstance().getSPDal(context);

            com.dorvafen.spiralis.picc.enums.EPiccTypeSP type;
            // Only INTERNAL and EXTERNAL have Spiralis counterparts. As in getSPIPed, a null type
            // makes the switch throw NullPointerException.
            switch (ePiccTypeSP) {
                case INTERNAL:
                    type = com.dorvafen.spiralis.picc.enums.EPiccTypeSP.INTERNAL;
                break;
                case EXTERNAL:
                    type = com.dorvafen.spiralis.picc.enums.EPiccTypeSP.EXTERNAL;
                break;
                default:
                    throw new Exception("Parâmetro Inválido");
            }

            // Same order as the PED: if the lookup throws, the earlier picc and piccType stay as
            // they were.
            this.picc = spiDal.getSPIPicc(type);
            this.piccType = ePiccTypeSP;
        }

        return new DorvafenPiccAdapter(this.picc);
    }

    @Override
    public br.com.calmeza.printer.SPIPrinter getSPIPrinter() throws Exception {
        if (this.printer == null) {
            this.printer = SpiralisUser.getInstance().getSPDal(context).getSPIPrinter();
        }

        return new DorvafenPrinterAdapter(this.printer);
    }

    @Override
    public br.com.calmeza.sys.SPISys getSPISys() throws Exception {
        if (this.sys == null) {
            this.sys = SpiralisUser.getInstance().getSPDal(context).getSPISys();
        }
        // Unlike the other Spiralis wrappers here, the sys adapter also receives the context.
        return new DorvafenSysAdapter(this.sys, context);
    }

    @Override
    public SPIBase getBase() throws Exception {
        // Always throws, so no Calmeza base module is available through this DAL.
        throw new Exception("Module not available");
    }

    @Override
    public IPririTixLogger getPririTixLogger() {

        // The shared logger that the modules write to, so its settings reach them.
        return CalmezaFileLogger.getInstance();
    }
}

/*
 * Builds SPIDal adapters over the manufacturer DAL, which is fetched from NeptuneLiteUser for the
 * stored context. Each getter asks the DAL for the hardware object on every call. Most of them
 * wrap it only once and then keep returning that first adapter from a field. The magnetic and
 * contactless getters instead build a new adapter per call, around a state object they share. The
 * constructor turns on info collection on every model except A930, then hands the finished module
 * to the listener.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import br.com.calmeza.base.SPIBase;
import br.com.calmeza.cashdrawer.SPICashDrawer;
import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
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

import com.pax.dal.IBase;
import com.pax.dal.ICashDrawer;
import com.pax.dal.IDAL;
import com.pax.dal.IDalCommManager;
import com.pax.dal.IDeviceInfo;
import com.pax.dal.IIcc;
import com.pax.dal.IMag;
import com.pax.dal.INetwork;
import com.pax.dal.IPed;
import com.pax.dal.IPhoneManager;
import com.pax.dal.IPicc;
import com.pax.dal.IPrinter;
import com.pax.dal.ISys;
import com.pax.dal.entity.EPedType;
import com.pax.dal.entity.EPiccType;
import com.pax.neptunelite.api.NeptuneLiteUser;

import java.util.ArrayList;
import java.util.List;

public final class DalModule implements SPIDal {
    public final Context context;

    public SpDeviceInfoAdapter deviceInfoService;
    public CashDrawerAdapter cashDrawerService;
    public SysServiceAdapter sysService;

    public PedAdapter pedService;
    /**
     * Records which PED type pedService was built for, so getSPIPed can tell when the cached
     * adapter no longer matches the request.
     */
    private EPedType pedServiceType;
    public PrinterAdapter printerService;
    public IMag mag;
    public PiccState piccHelper;
    public IccAdapter iccService;
    public NetworkAdapter networkService;
    public DalCommManagerAdapter commManagerService;
    public PhoneManagerModule phoneManagerService;

    public DalModule(Context context, HardwareServiceListenerSP hardwareServiceListener) {
        this.context = context;
        Log.d(EModuleLogger.SPDal.name(), "DAL PAX");

        // Any exception from reaching the DAL or setting info collection is caught here, so
        // construction goes on and the listener is still told.
        if (!Build.MODEL.equals("A930")) {
            try {
                IDAL idal = NeptuneLiteUser.getInstance().getDal(context);
                idal.getSys().setInfoCollect(true);
            } catch (Exception exception) {
                InstanceHolder.getInstance();
                exception.getMessage();
            }
        }

        // Called last, after context is set, so the listener receives a module whose getters can
        // already reach the DAL.
        if (hardwareServiceListener != null) {
            hardwareServiceListener.onServiceConnected(this);
        }
    }

    @Override
    public final SPIBase getBase() throws Exception {
        IDAL idal = NeptuneLiteUser.getInstance().getDal(context);
        IBase base = idal.getBase();
        // A null base triggers one more fetch; if that is still null, BaseModule is built anyway
        // and each of its methods reports the service as unavailable.
        if (base == null) {
            idal = NeptuneLiteUser.getInstance().getDal(context);
            base = idal.getBase();
        }
        return new BaseModule(base);
    }

    @Override
    public final List getManufacturerObject() throws Exception {
        IDAL dal = NeptuneLiteUser.getInstance().getDal(context);
        // Raw list holding exactly one element, the IDAL, for callers that need the manufacturer
        // API directly.
        List objects = new ArrayList();
        objects.add(dal);
        return objects;
    }

    @Override
    public final SPICashDrawer getSPICashDrawer() throws Exception {
        ICashDrawer cashDrawer = NeptuneLiteUser.getInstance().getDal(context).getCashDrawer();

        // Only the first call wraps the fetched drawer; later calls fetch again but return the
        // adapter built around the first object. The same holds for the comm manager, device info,
        // ICC, network, phone manager, printer and sys getters.
        if (cashDrawerService == null) {
            cashDrawerService = new CashDrawerAdapter(cashDrawer);
        }

        return cashDrawerService;
    }

    @Override
    public final SPICommManager getSPICommManager() throws Exception {

        IDalCommManager dalServiceAdapter = NeptuneLiteUser.getInstance().getDal(context).getCommManager();
        if (this.commManagerService == null) {
            this.commManagerService = new DalCommManagerAdapter(dalServiceAdapter, context);
        }

        return this.commManagerService;
    }

    @Override
    public final SPIDeviceInfo getSPIDeviceInfo() throws Exception {
        IPed spdal = NeptuneLiteUser.getInstance().getDal(context).getPed(EPedType.INTERNAL);
        IDeviceInfo spSerialNumberInfo = NeptuneLiteUser.getInstance().getDal(context).getDeviceInfo();
        ISys spSysInfo = NeptuneLiteUser.getInstance().getDal(context).getSys();
        IPhoneManager spPhoneManager = NeptuneLiteUser.getInstance().getDal(context).getPhoneManager();

        if (deviceInfoService == null) {
            deviceInfoService = new SpDeviceInfoAdapter(spSerialNumberInfo, spSysInfo, context, spPhoneManager, spdal);
        }
        return deviceInfoService;
    }

    @Override
    public final SPIIcc getSPIIcc() throws Exception {
        IIcc dalIcc = null;
        dalIcc = NeptuneLiteUser.getInstance().getDal(context).getIcc();
        if (iccService == null) {
            iccService = new IccAdapter(dalIcc);
        }

        return iccService;
    }

    @Override
    public final SPIMag getSPIMag() throws Exception {
        SPIMag magService = null;

        // The IMag is kept in a field, but each call makes a fresh SPMagAdapter; all of these
        // adapters share the state from MagStateHolder.
        if (this.mag == null) {
            this.mag = NeptuneLiteUser.getInstance().getDal(context).getMag();
        }
        magService = new SPMagAdapter(this.mag, MagStateHolder.getInstance());

        return magService;
    }

    @Override
    public final SPINetwork getSPINetwork() throws Exception {
        INetwork spdal = NeptuneLiteUser.getInstance().getDal(context).getNetwork();

        if (networkService == null) {
            networkService = new NetworkAdapter(spdal, context);
        }

        return networkService;
    }

    @Override
    public final SPIPed getSPIPed(EPedTypeSP spPedType) throws Exception {
        IDAL dal = NeptuneLiteUser.getInstance().getDal(context);

        // A null type is rejected with the comm manager's INVALID_PARAMETER code; the DAL has
        // already been fetched by then.
        if (spPedType == null) {
            throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
        }

        EPedType pedType = null;
        // Matches on the constant name, so if spPedType is named INTERNAL, EPedType.INTERNAL is
        // chosen. A name with no match leaves pedType null, and that null is passed to getPed.
        for (EPedType type : EPedType.values()) {
            if (type.name().equals(spPedType.name())) {
                pedType = type;
                break;
            }
        }
        IPed dalPed = dal.getPed(pedType);

        // The adapter is cached for the last requested PED type. A call with a different PED type
        // builds a new adapter.
        if (pedService == null || pedServiceType != pedType) {
            pedService = new PedAdapter(dalPed);
            pedServiceType = pedType;
        }

        return pedService;
    }

    @Override
    public final SPIPhoneManager getSPIPhoneManager() throws Exception {
        IPhoneManager phoneManager = NeptuneLiteUser.getInstance().getDal(context).getPhoneManager();

        if (phoneManagerService == null) {
            phoneManagerService = new PhoneManagerModule(phoneManager);
        }

        return phoneManagerService;
    }

    @Override
    public final SPIPicc getSPIPicc(EPiccTypeSP type) throws Exception {
        IPicc dalPicc = null;
        // EXTERNAL maps to the external reader; any other value, null included, selects the
        // internal one.
        dalPicc = NeptuneLiteUser.getInstance().getDal(context).getPicc(type == EPiccTypeSP.EXTERNAL ? EPiccType.EXTERNAL : EPiccType.INTERNAL);

        // One PiccState is created lazily and given to every PiccAdapter returned, so separate
        // adapters hold the same state object.
        if (piccHelper == null) {
            piccHelper = new PiccState();
        }

        return new PiccAdapter(dalPicc, piccHelper);
    }

    @Override
    public final SPIPrinter getSPIPrinter() throws Exception {

        IPrinter dalPrinter = NeptuneLiteUser.getInstance().getDal(context).getPrinter();

        if (printerService == null) {
            printerService = new PrinterAdapter(dalPrinter);
        }

        return printerService;
    }

    @Override
    public final SPISys getSPISys() throws Exception {
        ISys sys = NeptuneLiteUser.getInstance().getDal(context).getSys();
        if (sysService == null) {
            sysService = new SysServiceAdapter(context, sys);
        }

        return sysService;
    }

    @Override
    public final IPririTixLogger getPririTixLogger() {
        // Returns the same logger instance that the adapters in this package write to through
        // CalmezaFileLogger.getInstance().
        return CalmezaFileLogger.getInstance();
    }
}

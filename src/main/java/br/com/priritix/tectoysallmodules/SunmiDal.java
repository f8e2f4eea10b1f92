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
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.enums.EPiccTypeSP;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.sys.SPISys;

import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;

import java.util.ArrayList;
import java.util.List;

import sunmi.paylib.SunmiCustomApi;
import sunmi.paylib.SunmiPayKernel;

/**
 * DAL backed by the Sunmi payment kernel. Each getter reads its handles from the DeviceState
 * singleton at the moment it is called and builds a new adapter every time. An adapter therefore
 * receives whatever handle is stored then.
 */
public final class SunmiDal implements SPIDal {

   public final SunmiPayManager core;
   public final Context context;


   /**
    * Stores the context in DeviceState before creating the manager, then starts the kernel.
    * bindPrinterService gets false here and true in the other constructor.
    */
   public SunmiDal(Context context, HardwareServiceListenerSP listener) {
      this.context = context;
      Log.d(EModuleLogger.SPDal.name(), "DAL SUNMI");
      DeviceState.getInstance().context = context;
      this.core = new SunmiPayManager(DeviceState.getInstance(), listener, this);
      this.core.startKernel(context);
      this.core.bindPrinterService(context, false);
   }

   /**
    * Takes a caller-supplied kernel and stores it in DeviceState. Unlike the other constructor,
    * this one neither calls startKernel nor sets DeviceState.context.
    */
   public SunmiDal(Context context, SunmiPayKernel payKernel, HardwareServiceListenerSP listener) {
      this.context = context;
      Log.d(EModuleLogger.SPDal.name(), "DAL SUNMI CUSTOMIZADO");
      SunmiPayManager manager = new SunmiPayManager(DeviceState.getInstance(), listener, this);
      this.core = manager;
      DeviceState.getInstance().payKernel = payKernel;
      this.core.bindPrinterService(context, true);
   }

   @Override
   public final SPIBase getBase() {
      return new BaseStubSP();
   }

   /**
    * The list order is fixed: the kernel first, the printer service second.
    */
   @Override
   public final List getManufacturerObject() {
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDal, "getManufacturerObject - Started", null);
      ArrayList list = new ArrayList();
      // A null kernel is only logged. The next line stores SunmiPayKernel.getInstance() either
      // way, overwriting whatever kernel was held before.
      if(DeviceState.getInstance().payKernel == null) {
         CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDal, "getManufacturerObject - PayKernel is null", null);
      }

      DeviceState.getInstance().payKernel = SunmiPayKernel.getInstance();
      list.add(SunmiPayKernel.getInstance());
      list.add(DeviceState.getInstance().printerService);
      return list;
   }

   @Override
   public final SPICashDrawer getSPICashDrawer() {
      return new SunmiCashDrawer(DeviceState.getInstance().printerService, this.context);
   }

   @Override
   public final SPICommManager getSPICommManager() {
      return new SunmiCommManager(DeviceState.getInstance().networkManager, DeviceState.getInstance().commManager, this.context);
   }

   @Override
   public final SPIDeviceInfo getSPIDeviceInfo() {
      return new SunmiDeviceInfo(this.context, DeviceState.getInstance().customApi, DeviceState.getInstance().deviceInfo,
            DeviceState.getInstance().basicOpt, DeviceState.getInstance().servicePreference,
            DeviceState.getInstance().securityOpt, DeviceState.getInstance().softwareManager);
   }

   @Override
   public final SPIIcc getSPIIcc() {
      return new IccReaderAdapter(DeviceState.getInstance().readCardOpt, DeviceState.getInstance().icc, this.context);
   }

   @Override
   public final SPIMag getSPIMag() {
      return new SunmiMagReader();
   }

   @Override
   public final SPINetwork getSPINetwork() {
      INetworkManager networkManager = DeviceState.getInstance().networkManager;
      SunmiCustomApi customApi = DeviceState.getInstance().customApi;
      Context context = this.context;
      return new SunmiNetworkService(customApi, context);
   }

   @Override
   public final SPIPed getSPIPed(EPedTypeSP pedType) {
      return new SunmiPedAdapter(DeviceState.getInstance().securityOpt, DeviceState.getInstance().pinPadOpt,
            DeviceState.getInstance().ped, this.context);
   }

   @Override
   public final SPIPhoneManager getSPIPhoneManager() {
      return new SunmiPhoneManagerAdapter(DeviceState.getInstance().basicOpt, DeviceState.getInstance().networkManager,
            DeviceState.getInstance().phoneManager, this.context);
   }

   @Override
   public final SPIPicc getSPIPicc(EPiccTypeSP piccType) {
      // Every call gets its own new card-info holder, so separate PICC adapters do not share one.
      SPPiccCardInfo cardInfo = new SPPiccCardInfo();
      return new SunmiPiccAdapter(DeviceState.getInstance().readCardOpt, DeviceState.getInstance().basicOpt, this.context, cardInfo);
   }

   @Override
   public final SPIPrinter getSPIPrinter() {
      return new SunmiSPPrinter(DeviceState.getInstance().printerOpt, DeviceState.getInstance().printerService, this.context);
   }

   @Override
   public final SPISys getSPISys() {
      return new SunmiSystemService(this.context, DeviceState.getInstance().customApi, DeviceState.getInstance().basicOpt,
            DeviceState.getInstance().deviceInfo, DeviceState.getInstance().softwareManager,
            DeviceState.getInstance().deviceManager, DeviceState.getInstance().systemUIManager,
            DeviceState.getInstance().systemManager, DeviceState.getInstance().networkManager,
            DeviceState.getInstance().certificateManager, DeviceState.getInstance().servicePreference);
   }

   @Override
   public final IPririTixLogger getPririTixLogger() {
      // Returns the same logger singleton the modules here write to.
      return CalmezaFileLogger.getInstance();
   }
}

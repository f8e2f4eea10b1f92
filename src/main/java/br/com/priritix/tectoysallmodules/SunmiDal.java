/*
 * Implements SPIDal for Sunmi devices by building a SunmiPayManager over the shared SunmiServices
 * singleton, with each getter returning a new adapter per call. The two constructors differ in who
 * supplies the pay kernel. getManufacturerObject later replaces whatever kernel is stored with
 * SunmiPayKernel.getInstance(). Logging goes to the CalmezaFileLogger singleton.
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
 * DAL backed by the Sunmi payment kernel. Each getter reads its handles from the SunmiServices
 * singleton at the moment it is called and builds a new adapter every time. An adapter therefore
 * receives whatever handle is stored then.
 */
public final class SunmiDal implements SPIDal {

   /**
    * Both constructors create it and pass this DAL in, so the manager receives the instance before
    * construction finishes.
    */
   public final SunmiPayManager core;
   /**
    * Kept from the constructor. Unlike SunmiServices.context, both constructors set it.
    */
   public final Context context;


   /**
    * Stores the context in SunmiServices before creating the manager, then starts the kernel.
    * bindPrinterService gets false here and true in the other constructor.
    */
   public SunmiDal(Context context, HardwareServiceListenerSP listener) {
      this.context = context;
      Log.d(EModuleLogger.SPDal.name(), "DAL SUNMI");
      SunmiServices.getInstance().context = context;
      this.core = new SunmiPayManager(SunmiServices.getInstance(), listener, this);
      this.core.startKernel(context);
      this.core.bindPrinterService(context, false);
   }

   /**
    * Takes a caller-supplied kernel and stores it in SunmiServices. Unlike the other constructor,
    * this one neither calls startKernel nor sets SunmiServices.context.
    */
   public SunmiDal(Context context, SunmiPayKernel payKernel, HardwareServiceListenerSP listener) {
      this.context = context;
      Log.d(EModuleLogger.SPDal.name(), "DAL SUNMI CUSTOMIZADO");
      // Built before the kernel is stored. The two-argument constructor instead starts the kernel
      // right after creating the manager.
      SunmiPayManager manager = new SunmiPayManager(SunmiServices.getInstance(), listener, this);
      this.core = manager;
      // Stored after the manager is built, so the manager's constructor sees the previously stored
      // kernel, not this one.
      SunmiServices.getInstance().payKernel = payKernel;
      this.core.bindPrinterService(context, true);
   }

   @Override
   public final SPIBase getBase() {
      // Returns a new BaseStubSP on each call, taking no handles from SunmiServices.
      return new BaseStubSP();
   }

   @Override
   public final List getManufacturerObject() {
      CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDal, "getManufacturerObject - Started", null);
      ArrayList list = new ArrayList();
      // A null kernel is only logged, and the method goes on to fill the field on the next line.
      if(SunmiServices.getInstance().payKernel == null) {
         CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDal, "getManufacturerObject - PayKernel is null", null);
      }

      // Overwrites the stored kernel unconditionally, including one supplied through the
      // three-argument constructor. The list's first entry comes from a second getInstance() call.
      SunmiServices.getInstance().payKernel = SunmiPayKernel.getInstance();
      list.add(SunmiPayKernel.getInstance());
      // The list always has two entries in this order, kernel then printer service, whatever their
      // values.
      list.add(SunmiServices.getInstance().printerService);
      return list;
   }

   @Override
   public final SPICashDrawer getSPICashDrawer() {
      // Receives the printer service handle as it is now, so a cash drawer adapter created before
      // that handle is stored keeps the old value.
      return new SunmiCashDrawer(SunmiServices.getInstance().printerService, this.context);
   }

   @Override
   public final SPICommManager getSPICommManager() {
      return new SunmiCommManager(SunmiServices.getInstance().networkManager, SunmiServices.getInstance().commManager, this.context);
   }

   @Override
   public final SPIDeviceInfo getSPIDeviceInfo() {
      return new SunmiDeviceInfo(this.context, SunmiServices.getInstance().customApi, SunmiServices.getInstance().deviceInfo,
            SunmiServices.getInstance().basicOpt, SunmiServices.getInstance().servicePreference,
            SunmiServices.getInstance().securityOpt, SunmiServices.getInstance().softwareManager);
   }

   @Override
   public final SPIIcc getSPIIcc() {
      return new IccReaderAdapter(SunmiServices.getInstance().readCardOpt, SunmiServices.getInstance().icc, this.context);
   }

   @Override
   public final SPIMag getSPIMag() {
      // Built with no arguments, unlike the other hardware adapters, so it takes nothing from
      // SunmiServices or the context.
      return new SunmiMagReader();
   }

   @Override
   public final SPINetwork getSPINetwork() {
      INetworkManager networkManager = SunmiServices.getInstance().networkManager;
      SunmiCustomApi customApi = SunmiServices.getInstance().customApi;
      Context context = this.context;
      return new SunmiNetworkService(customApi, context);
   }

   @Override
   public final SPIPed getSPIPed(EPedTypeSP pedType) {
      return new SunmiPedAdapter(SunmiServices.getInstance().securityOpt, SunmiServices.getInstance().pinPadOpt,
            SunmiServices.getInstance().ped, this.context);
   }

   @Override
   public final SPIPhoneManager getSPIPhoneManager() {
      return new SunmiPhoneManagerAdapter(SunmiServices.getInstance().basicOpt, SunmiServices.getInstance().networkManager,
            SunmiServices.getInstance().phoneManager, this.context);
   }

   @Override
   public final SPIPicc getSPIPicc(EPiccTypeSP piccType) {
      // Each PICC adapter gets its own new SPPiccCardInfo, so card data held by one adapter
      // instance is separate from another's.
      SPPiccCardInfo cardInfo = new SPPiccCardInfo();
      return new SunmiPiccAdapter(SunmiServices.getInstance().readCardOpt, SunmiServices.getInstance().basicOpt, this.context, cardInfo);
   }

   @Override
   public final SPIPrinter getSPIPrinter() {
      return new SunmiSPPrinter(SunmiServices.getInstance().printerOpt, SunmiServices.getInstance().printerService, this.context);
   }

   @Override
   public final SPISys getSPISys() {
      // SunmiSystemService gets the most handles of any adapter here: eleven arguments, including
      // the context.
      return new SunmiSystemService(this.context, SunmiServices.getInstance().customApi, SunmiServices.getInstance().basicOpt,
            SunmiServices.getInstance().deviceInfo, SunmiServices.getInstance().softwareManager,
            SunmiServices.getInstance().deviceManager, SunmiServices.getInstance().systemUIManager,
            SunmiServices.getInstance().systemManager, SunmiServices.getInstance().networkManager,
            SunmiServices.getInstance().certificateManager, SunmiServices.getInstance().servicePreference);
   }

   @Override
   public final IPririTixLogger getPririTixLogger() {
      // Returns the shared logger singleton, the same one this class writes to in
      // getManufacturerObject.
      return CalmezaFileLogger.getInstance();
   }
}

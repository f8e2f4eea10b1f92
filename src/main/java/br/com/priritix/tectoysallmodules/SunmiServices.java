/*
 * Holds the Sunmi payment, printer and terminal-management service handles, and the adapters built
 * on them, in one lazily created, process-wide instance. Every field is public and starts as null
 * or false; getInstance only creates the empty holder, so the code that binds the services must
 * fill the fields and set available before users such as MobileChannel will work.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import com.sunmi.pay.hardware.aidlv2.pinpad.PinPadOptV2;
import com.sunmi.pay.hardware.aidlv2.print.PrinterOptV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;
import com.sunmi.pay.hardware.aidlv2.security.SecurityOptV2;
import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;
import com.sunmi.peripheral.printer.SunmiPrinterService;
import com.sunmi.tmsmaster.aidl.certificatemanager.ICertificateManager;
import com.sunmi.tmsmaster.aidl.deviceinfo.IDeviceInfo;
import com.sunmi.tmsmaster.aidl.devicemanager.IDeviceManager;
import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;
import com.sunmi.tmsmaster.aidl.pm.IServicePreference;
import com.sunmi.tmsmaster.aidl.softwaremanager.ISoftwareManager;
import com.sunmi.tmsmaster.aidl.systemmanager.ISystemManager;
import com.sunmi.tmsmaster.aidl.systemuimanager.ISystemUIManager;

import sunmi.paylib.SunmiCustomApi;
import sunmi.paylib.SunmiPayKernel;
import sunmi.paylib.adapter.spicomm.SPICommManager;
import sunmi.paylib.adapter.spiicc.SPIICC;
import sunmi.paylib.adapter.spiped.SPIPed;
import sunmi.paylib.adapter.spiphonemanager.SPIPhoneManager;

public final class SunmiServices {
    /**
     * Public and writable, so it can be replaced or reset to null; when it is null, the next
     * getInstance builds a fresh, empty holder.
     */
    public static SunmiServices instance;

    public PrinterOptV2 printerOpt;
    public ReadCardOptV2 readCardOpt;
    public PinPadOptV2 pinPadOpt;
    public BasicOptV2 basicOpt;
    public SecurityOptV2 securityOpt;
    public SunmiPrinterService printerService;
    public SunmiCustomApi customApi;
    public IDeviceManager deviceManager;
    public ISystemManager systemManager;
    public SunmiPayKernel payKernel;
    public ISoftwareManager softwareManager;
    public IDeviceInfo deviceInfo;
    public ISystemUIManager systemUIManager;
    public INetworkManager networkManager;
    public ICertificateManager certificateManager;
    public IServicePreference servicePreference;

    public SPIICC icc;
    public SPIPed ped;
    public SPICommManager commManager;
    public SPIPhoneManager phoneManager;

    public Context context;
    /**
     * Both default to false; MobileChannel checks available before each of its calls.
     */
    public boolean available, ready;

    public static SunmiServices getInstance() {
        if (instance == null) {
            instance = new SunmiServices();
        }
        return instance;
    }
}

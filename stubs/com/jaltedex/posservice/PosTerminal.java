/*
 * Stand-in for the Ixritec terminal's POS service, the device behind the action
 * "com.jaltedex.aidl.service": its manager hands out the binders of the terminal's printer, card
 * readers and device info, each keeping its own state. Sub-services this terminal's code does not
 * use answer null.
 */
package com.jaltedex.posservice;

import android.os.Bundle;
import android.os.IBinder;

import com.jaltedex.service.aidl.IServiceManager;

public class PosTerminal extends IServiceManager.Stub {
    public final PrinterDevice printer = new PrinterDevice();
    public final MagReaderDevice mag = new MagReaderDevice();
    public final IccReaderDevice icc = new IccReaderDevice();
    public final PiccReaderDevice picc = new PiccReaderDevice();
    public final MifareCardDevice mifare = new MifareCardDevice(picc);
    public final DeviceInfoDevice deviceInfo = new DeviceInfoDevice(printer);

    @Override
    public void register(Bundle data, IBinder clientToken) {
    }

    @Override
    public IBinder getPrinter() {
        return printer;
    }

    @Override
    public IBinder getSPIMag() {
        return mag;
    }

    @Override
    public IBinder getSPIIcc() {
        return icc;
    }

    @Override
    public IBinder getSPIPicc() {
        return picc;
    }

    @Override
    public IBinder getMifareClassic() {
        return mifare;
    }

    @Override
    public IBinder getSPIDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public IBinder getCardReader() {
        return null;
    }

    @Override
    public IBinder getDevice() {
        return null;
    }

    @Override
    public IBinder getGuestScreen() {
        return null;
    }

    @Override
    public IBinder getInsider(String name) {
        return null;
    }

    @Override
    public IBinder getKeyManager() {
        return null;
    }

    @Override
    public IBinder getMemCard() {
        return null;
    }

    @Override
    public IBinder getMifarePlus() {
        return null;
    }

    @Override
    public IBinder getMifareUltralight() {
        return null;
    }

    @Override
    public IBinder getPinpad() {
        return null;
    }

    @Override
    public IBinder getRKIManager() {
        return null;
    }

    @Override
    public IBinder getSPIPed() {
        return null;
    }

    @Override
    public IBinder getTransProcess() {
        return null;
    }
}

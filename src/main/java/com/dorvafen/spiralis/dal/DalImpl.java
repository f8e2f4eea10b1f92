/*
 * Hands out the terminal's hardware and system modules by calling each module class's static
 * getInstance on every request. It passes the stored Context to those factories that take one. No
 * instance is cached here, so any sharing comes from the module factories. DeviceInfoImpl's
 * factory creates the object on the first call and returns the same one afterwards, so the Context
 * given at first use is the one it keeps.
 */
package com.dorvafen.spiralis.dal;

import android.content.Context;

import com.dorvafen.spiralis.commmanager.CommManagerImpl;
import com.dorvafen.spiralis.commmanager.SPICommManager;
import com.dorvafen.spiralis.deviceinfo.DeviceInfoImpl;
import com.dorvafen.spiralis.deviceinfo.SPIDeviceInfo;
import com.dorvafen.spiralis.icc.IccImpl;
import com.dorvafen.spiralis.icc.SPIIcc;
import com.dorvafen.spiralis.mag.MagImpl;
import com.dorvafen.spiralis.mag.SPIMag;
import com.dorvafen.spiralis.network.NetworkImpl;
import com.dorvafen.spiralis.network.SPINetwork;
import com.dorvafen.spiralis.ped.PedImpl;
import com.dorvafen.spiralis.ped.SPIPed;
import com.dorvafen.spiralis.ped.enums.EPedTypeSP;
import com.dorvafen.spiralis.phonemanager.PhoneManagerImpl;
import com.dorvafen.spiralis.phonemanager.SPIPhoneManager;
import com.dorvafen.spiralis.picc.PiccImpl;
import com.dorvafen.spiralis.picc.SPIPicc;
import com.dorvafen.spiralis.picc.enums.EPiccTypeSP;
import com.dorvafen.spiralis.printer.PrinterImpl;
import com.dorvafen.spiralis.printer.SPIPrinter;
import com.dorvafen.spiralis.sys.SPISys;
import com.dorvafen.spiralis.sys.SysImpl;

/**
 * The modules of this terminal, each its module's shared instance. The terminal has one built-in
 * PIN pad and one contactless reader, so an external PED or reader is not available (null).
 */
public class DalImpl implements SPIDal {
    /**
     * Context kept for the lifetime of this object and forwarded to the module factories that need
     * it; it is never replaced.
     */
    private final Context context;

    public DalImpl(Context context) {
        this.context = context;
    }

    @Override
    public SPICommManager getSPICommManager() {
        return CommManagerImpl.getInstance(context);
    }

    @Override
    public SPIDeviceInfo getSPIDeviceInfo() {
        return DeviceInfoImpl.getInstance(context);
    }

    @Override
    public SPIIcc getSPIIcc() {
        // The card-reader and magnetic-stripe factories take no Context.
        return IccImpl.getInstance();
    }

    @Override
    public SPIMag getSPIMag() {
        return MagImpl.getInstance();
    }

    @Override
    public SPINetwork getSPINetwork() {
        return NetworkImpl.getInstance(context);
    }

    @Override
    public SPIPed getSPIPed(EPedTypeSP type) {
        // Any type other than INTERNAL, including null, falls through to null, so callers must
        // check the result before use.
        return type == EPedTypeSP.INTERNAL ? PedImpl.getInstance(context) : null;
    }

    @Override
    public SPIPhoneManager getSPIPhoneManager() {
        return PhoneManagerImpl.getInstance(context);
    }

    @Override
    public SPIPicc getSPIPicc(EPiccTypeSP type) {
        // Same rule as getSPIPed: only INTERNAL yields a reader, and every other value, null
        // included, yields null.
        return type == EPiccTypeSP.INTERNAL ? PiccImpl.getInstance(context) : null;
    }

    @Override
    public SPIPrinter getSPIPrinter() {
        return PrinterImpl.getInstance(context);
    }

    @Override
    public SPISys getSPISys() {
        return SysImpl.getInstance(context);
    }
}

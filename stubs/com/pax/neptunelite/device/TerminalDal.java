package com.pax.neptunelite.device;

import android.content.Context;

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

/**
 * Stand-in for a PAX terminal's devices behind IDAL: one object per device, each keeping its own
 * state, so that every getter returns the same device. The PIN pad is one device whatever type is
 * asked; the internal and the external contactless readers are two.
 */
public class TerminalDal implements IDAL {
    public final DeviceInfoDevice deviceInfo = new DeviceInfoDevice();
    public final PrinterDevice printer = new PrinterDevice(deviceInfo);
    public final SysDevice sys;
    public final PedDevice ped = new PedDevice();
    public final MagDevice mag = new MagDevice(deviceInfo);
    public final IccDevice icc = new IccDevice(deviceInfo);
    public final PiccDevice internalPicc = new PiccDevice(deviceInfo);
    public final PiccDevice externalPicc = new PiccDevice(deviceInfo);
    public final CommManagerDevice commManager = new CommManagerDevice();
    public final NetworkDevice network = new NetworkDevice();
    public final PhoneDevice phone = new PhoneDevice();
    public final BaseDevice base = new BaseDevice();
    public final CashDrawerDevice cashDrawer = new CashDrawerDevice();

    public TerminalDal(Context context) {
        sys = new SysDevice(context);
        ped.icc = icc;
    }

    @Override
    public IBase getBase() {
        return base;
    }

    @Override
    public ICashDrawer getCashDrawer() {
        return cashDrawer;
    }

    @Override
    public IDalCommManager getCommManager() {
        return commManager;
    }

    @Override
    public IDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    @Override
    public IIcc getIcc() {
        return icc;
    }

    @Override
    public IMag getMag() {
        return mag;
    }

    @Override
    public INetwork getNetwork() {
        return network;
    }

    @Override
    public IPed getPed(EPedType type) {
        return ped;
    }

    @Override
    public IPhoneManager getPhoneManager() {
        return phone;
    }

    @Override
    public IPicc getPicc(EPiccType type) {
        return type == EPiccType.EXTERNAL ? externalPicc : internalPicc;
    }

    @Override
    public IPrinter getPrinter() {
        return printer;
    }

    @Override
    public ISys getSys() {
        return sys;
    }
}

package com.pax.dal;

import com.pax.dal.entity.EPedType;
import com.pax.dal.entity.EPiccType;

/** Stand-in for the PAX DAL SDK's IDAL: hands out the terminal's device modules. */
public interface IDAL {
    IBase getBase();

    ICashDrawer getCashDrawer();

    IDalCommManager getCommManager();

    IDeviceInfo getDeviceInfo();

    IIcc getIcc();

    IMag getMag();

    INetwork getNetwork();

    IPed getPed(EPedType type);

    IPhoneManager getPhoneManager();

    IPicc getPicc(EPiccType type);

    IPrinter getPrinter();

    ISys getSys();
}

/*
 * Single entry point through which callers obtain each module of the terminal, with one getter per
 * module; DalImpl implements it.
 */
package com.dorvafen.spiralis.dal;

import com.dorvafen.spiralis.commmanager.SPICommManager;
import com.dorvafen.spiralis.deviceinfo.SPIDeviceInfo;
import com.dorvafen.spiralis.icc.SPIIcc;
import com.dorvafen.spiralis.mag.SPIMag;
import com.dorvafen.spiralis.network.SPINetwork;
import com.dorvafen.spiralis.ped.SPIPed;
import com.dorvafen.spiralis.ped.enums.EPedTypeSP;
import com.dorvafen.spiralis.phonemanager.SPIPhoneManager;
import com.dorvafen.spiralis.picc.SPIPicc;
import com.dorvafen.spiralis.picc.enums.EPiccTypeSP;
import com.dorvafen.spiralis.printer.SPIPrinter;
import com.dorvafen.spiralis.sys.SPISys;

/**
 * The modules of a Spiralis terminal.
 */
public interface SPIDal {
    SPICommManager getSPICommManager();

    SPIDeviceInfo getSPIDeviceInfo();

    SPIIcc getSPIIcc();

    SPIMag getSPIMag();

    SPINetwork getSPINetwork();

    /**
     * The type argument picks which PIN pad is wanted; an implementation may return null for a
     * type it lacks, as DalImpl does for non-internal ones.
     */
    SPIPed getSPIPed(EPedTypeSP type);

    SPIPhoneManager getSPIPhoneManager();

    SPIPicc getSPIPicc(EPiccTypeSP type);

    SPIPrinter getSPIPrinter();

    SPISys getSPISys();
}

package br.com.calmeza.dal;

import br.com.calmeza.base.SPIBase;
import br.com.calmeza.cashdrawer.SPICashDrawer;
import br.com.calmeza.commmanager.SPICommManager;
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

import java.util.List;

/**
 * Entry point to each device module. Every getter except getPririTixLogger declares Exception, so
 * callers must handle failure when a module cannot be obtained.
 */
public interface SPIDal {

    //      Retorna a classe de Sys
    SPISys getSPISys() throws Exception;

    //      Retorna a classe de Mag
    SPIMag getSPIMag() throws Exception;

    //      Retorna a classe de Printer
    SPIPrinter getSPIPrinter() throws Exception;

    SPICommManager getSPICommManager() throws Exception;

    SPIDeviceInfo getSPIDeviceInfo() throws Exception;

    SPINetwork getSPINetwork() throws Exception;

    SPIIcc getSPIIcc() throws Exception;

    SPIBase getBase() throws Exception;

    SPIPhoneManager getSPIPhoneManager() throws Exception;

    /**
     * Unlike the other getters, PICC and PED take a type that selects which implementation is
     * returned.
     */
    SPIPicc getSPIPicc(EPiccTypeSP type) throws Exception;

    SPIPed getSPIPed(EPedTypeSP type) throws Exception;

    //      Retorna a classe de Gaveta
    @Deprecated(since = "1.7.0", forRemoval = true)
    SPICashDrawer getSPICashDrawer() throws Exception;

    IPririTixLogger getPririTixLogger();

    /**
     * Returns a list of Object, so callers must cast the items themselves.
     */
    List<Object> getManufacturerObject() throws Exception;
}

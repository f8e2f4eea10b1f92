/*
 * Converts the UART port list reported by the vendor comm manager into this library's own port
 * enum. A null list is logged as an unexpected SDK return and raised as OPERATION_FAILED. An empty
 * list yields an empty result.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import sunmi.paylib.adapter.bean.EUartPortSP;
import sunmi.paylib.adapter.spicomm.SPICommManager;

public final class UartPortLister {

    public final SPICommManager commManager;

    public UartPortLister(SPICommManager commManager) {
        this.commManager = commManager;
    }

    /**
     * Returns a raw ArrayList holding the library's EUartPortSP values, one per vendor entry, so
     * its size matches the vendor list.
     */
    public final ArrayList listUartPorts() throws SPCommManagerException {
        List<EUartPortSP> ports = this.commManager.getUartPortListSP();
        if (ports == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getUartPortListSP", new Exception("The manufacturer's method had an unexpected return: " + " getUartPortListSP is null"));
            throw new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED);
        }

        ArrayList result = new ArrayList();
        Iterator<EUartPortSP> iterator = ports.iterator();

        // Every port reported by the vendor SDK is mapped to COM1.
        while (iterator.hasNext()) {
            EUartPortSP port = iterator.next();
            br.com.calmeza.commmanager.enums.EUartPortSP mappedPort = br.com.calmeza.commmanager.enums.EUartPortSP.COM1;
            // A null entry in the vendor list throws NullPointerException here. That exception is
            // not converted to SPCommManagerException, so it reaches the caller as is.
            Objects.requireNonNull(port);
            EUartPortSP vendorPort = EUartPortSP.COM1;
            result.add(mappedPort);
        }

        return result;
    }
}

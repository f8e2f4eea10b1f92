/*
 * Checks the communication manager of a P2 terminal. APNs are added, listed, switched to and
 * removed through SPICommManager, and the results are compared with the terminal's tms store. A
 * UART channel sends bytes and receives them back, and disabling the mobile channel turns off
 * mobile data in the settings. The apn helper gives every APN the same MCC, MNC and auth type, so
 * two APNs differ only in carrier name and APN.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.comm.enums.EConnectStatusSP;
import br.com.calmeza.commmanager.APN;
import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.commmanager.SPUartParam;
import br.com.calmeza.commmanager.enums.EChannelTypeSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.commmanager.enums.EUartPortSP;

import launcher.SunmiTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SunmiCommTest {
    private SPICommManager comm;

    @Before
    public void connect() throws Exception {
        comm = SunmiDalTest.connect("P2").getSPICommManager();
    }

    /**
     * Builds an APN from an SPApnInfo with MCC 724, MNC 05 and auth type 1.
     */
    private static APN apn(String name, String apn) {
        SPApnInfo info = new SPApnInfo();
        info.setApnCarrierSP(name);
        info.setApnSP(apn);
        info.setMccSP("724");
        info.setMncSP("05");
        info.setAuthtypeSP(1);
        return new APN(info);
    }

    @Test
    public void apnAddedListedSwitchedAndRemoved() throws Exception {
        comm.apnAddSP(apn("Claro", "claro.com.br"));
        List<SPApnInfo> list = comm.getApnListSP();
        assertEquals(1, list.size());
        assertEquals("claro.com.br", list.get(0).getApnSP());
        // The stored APN's numeric value joins MCC and MNC: "724" + "05" = "72405".
        assertEquals("72405", SunmiTerminal.hardware.tms.apns.get(0).getNumeric());

        // switchAPNSP returns 1 and makes the new APN current, which leaves two entries in the
        // list; after the first one is removed, one remains.
        assertEquals(1, comm.switchAPNSP("Vivo", "zap.vivo.com.br", "vivo", "vivo", 1));
        assertEquals("zap.vivo.com.br", comm.getCurrentApnSP().getApnInfoSP().getApnSP());

        assertTrue(comm.removeApnSP(list.get(0).getId()));
        assertEquals(1, comm.getApnListSP().size());
        // Removing an id that does not exist returns false rather than throwing.
        assertFalse(comm.removeApnSP("99"));
    }

    @Test
    public void apnAlreadyListedIsRefused() throws Exception {
        comm.apnAddSP(apn("Claro", "claro.com.br"));
        try {
            // Adding the same carrier and APN a second time fails with OPERATION_FAILED.
            comm.apnAddSP(apn("Claro", "claro.com.br"));
            fail();
        } catch (SPCommManagerException e) {
            assertEquals(ECommManagerReturnsSP.OPERATION_FAILED.getCode(), e.getCodeError());
        }
    }

    @Test
    public void uartChannelSendsAndReceives() throws Exception {
        SPUartParam param = new SPUartParam();
        param.setUartPortSP(EUartPortSP.COM1);
        param.setAttrSP("115200,8,n,1");
        SPIComm uart = comm.createUartCommSP(param);
        uart.connectSP();
        assertEquals(EConnectStatusSP.CONNECTED, uart.getConnectStatusSP());
        uart.sendSP(new byte[]{0x02, 0x41, 0x03});
        // recvSP(2) returns exactly the first two bytes sent; the third byte stays buffered until
        // recvNonBlockingSP returns it.
        assertArrayEquals(new byte[]{0x02, 0x41}, uart.recvSP(2));
        assertArrayEquals(new byte[]{0x03}, uart.recvNonBlockingSP());
    }

    @Test
    public void mobileChannelSwitchesMobileData() throws Exception {
        comm.getChannelSP(EChannelTypeSP.MOBILE).disableSP();
        // Disabling the mobile channel stores false under mobileData0.
        assertEquals(false, SunmiTerminal.hardware.tms.settings.get("mobileData0"));
    }
}

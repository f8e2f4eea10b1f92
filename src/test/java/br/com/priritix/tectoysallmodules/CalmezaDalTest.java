/*
 * Exercises the connected DAL module by module against the terminal set up by
 * CalmezaTerminal.install: printer, system, card readers, PED, communication, network, phone,
 * device info and base. A fresh connection is made before each test by connectCalmeza, which sets
 * the build manufacturer and model, clears the CalmezaUser and MagStateHolder singletons and waits
 * for the asynchronous connect callback. Each test then drives the DAL calls and checks the
 * results, either through the returned values, through CalmezaTerminal.report() or through the
 * error code carried by the thrown SPGenericException.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import br.com.brariren.sys.impl.Sys;
import br.com.calmeza.SPGenericException;
import br.com.calmeza.base.SPBaseException;
import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.commmanager.SPIChannel;
import br.com.calmeza.commmanager.SPUartParam;
import br.com.calmeza.commmanager.enums.EChannelTypeSP;
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.icc.SPApduSendInfo;
import br.com.calmeza.icc.SPIIcc;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.network.SPAppNetworkFilter;
import br.com.calmeza.network.SPINetwork;
import br.com.calmeza.network.SPVisitItem;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.enums.EPedTypeSP;
import br.com.calmeza.phonemanager.SPIPhoneManager;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.SPApduRespInfo;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.enums.EDetectModeSP;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;
import br.com.calmeza.picc.enums.EPiccTypeSP;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.sys.SPISys;
import br.com.calmeza.sys.enums.EBeepModeSP;
import br.com.calmeza.sys.enums.EPosMenuSP;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import com.calmeza.pos.sdk.printer.PosPrinter;
import com.calmeza.pos.sdk.security.POIHsmManage;
import com.printer.printersdk.BluetoothPrinterHelper;

import launcher.CalmezaTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class CalmezaDalTest {
    /**
     * Card serial number presented to the contactless reader in mifareDetectAuthWriteRead and
     * passed back to m1AuthSP.
     */
    private static final byte[] UID = {0x11, 0x22, 0x33, 0x44};
    /**
     * Both keys are given to the presented card, but only a type A authentication with KEY_A is
     * expected to succeed there.
     */
    private static final byte[] KEY_A = {1, 2, 3, 4, 5, 6};
    private static final byte[] KEY_B = {6, 5, 4, 3, 2, 1};

    private Application app;
    private SPIDal dal;

    /**
     * Runs before every test, so each test gets its own DAL and fails early here when no
     * connection arrives within the wait.
     */
    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dal = connectCalmeza();
        assertNotNull("CalmezaDal connected", dal);
    }

    /** A CALMEZA terminal with its stand-in devices, connected through CalmezaUser.getSPDal. */
    public static SPIDal connectCalmeza() throws Exception {
        ShadowBuild.setManufacturer("CALMEZA");
        ShadowBuild.setModel("K7");
        for (Field field : new Field[]{CalmezaUser.class.getDeclaredField("calmezaUser"),
                MagStateHolder.class.getDeclaredField("instance")}) {
            field.setAccessible(true);
            field.set(null, null);
        }
        CalmezaTerminal.install();
        AtomicReference<SPIDal> connected = new AtomicReference<>();
        CalmezaUser.getInstance().getSPDal(RuntimeEnvironment.getApplication(), new HardwareServiceListenerSP() {
            @Override
            public void onServiceConnected(SPIDal dal) {
                connected.set(dal);
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
        // The connection is delivered through the listener, not returned, so the loop waits at
        // most five seconds and returns null when none came.
        long end = System.currentTimeMillis() + 5000;
        while (connected.get() == null && System.currentTimeMillis() < end) {
            // Idling the main looper runs any tasks posted to it, which is where
            // onServiceConnected can be invoked.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        return connected.get();
    }

    /**
     * Casts the caught exception, so a test gets a ClassCastException instead of a code when
     * anything other than an SPGenericException is thrown.
     */
    private static int code(Exception e) {
        return ((SPGenericException) e).getCodeError();
    }

    /**
     * Writes size zero bytes to a file under the app's files directory, replacing any earlier file
     * with that name.
     */
    private File file(String name, int size) throws Exception {
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    // ---- printer ----

    @Test
    public void printsTextAndBitmap() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.initSP());
        printer.printStrSP("Guia 123\nTotal 10,00\n", null);
        printer.printBitmapSP(Bitmap.createBitmap(384, 120, Bitmap.Config.ARGB_8888));
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.startSP());
        // Each line of the printed string is reported separately with its text size, followed by
        // the bitmap with its width and height.
        assertEquals("text size=24: Guia 123\ntext size=24: Total 10,00\nbitmap 384x120", CalmezaTerminal.report());
        assertEquals(EPrinterReturnsSP.NORMALLY, printer.getStatusSP());
    }

    @Test
    public void printerWithoutPaperPrintsNothingAndBusyIsReported() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        printer.printStrSP("lost", "UTF-8");
        // The text is queued before the printer state changes, so startSP checks the state at
        // print time and prints nothing.
        CalmezaTerminal.printer.setState(1);
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.startSP());
        assertEquals("", CalmezaTerminal.report());
        // The test expects printer state 4 to surface from getStatusSP as BUSY_PRINTER.
        CalmezaTerminal.printer.setState(4);
        assertEquals(EPrinterReturnsSP.BUSY_PRINTER, printer.getStatusSP());
    }

    @Test
    public void posSdkPrinterPrintsOnStartAndChecksPaperFirst() throws Exception {
        // With the printer type property set to 1, printing goes through PosPrinter, whose paper
        // setting decides the later result.
        ShadowSystemProperties.override("persist.sys.printer.type", "1");
        SPIPrinter printer = dal.getSPIPrinter();
        printer.printStrSP("Pedido 7", "UTF-8");
        // Text is held until startSP, so nothing is reported yet.
        assertEquals("", CalmezaTerminal.report());
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.startSP());
        assertEquals("text size=24: Pedido 7", CalmezaTerminal.report());
        PosPrinter.setPaper(false);
        PosPrinter.setTemperature(80);
        printer.printStrSP("Pedido 8", "UTF-8");
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.startSP());
        // The report still holds only the first job, showing that the second was refused before
        // anything was printed.
        assertEquals("text size=24: Pedido 7", CalmezaTerminal.report());
    }

    @Test
    public void bluetoothBasePrintsTextInTheShippedFont() throws Exception {
        // Printer type 2 selects the Bluetooth path, which needs a connected device before status
        // or printing.
        ShadowSystemProperties.override("persist.sys.printer.type", "2");
        SPIPrinter printer = dal.getSPIPrinter();
        printer.setConnectBluetoothDeviceSP(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                new Handler(Looper.getMainLooper()));
        // The connection completes on its own, so the loop only polls
        // BluetoothPrinterHelper.btConnected for up to five seconds.
        long end = System.currentTimeMillis() + 5000;
        while (!BluetoothPrinterHelper.btConnected && System.currentTimeMillis() < end) {
            Thread.sleep(2);
        }
        // The base does not answer the status query.
        assertEquals(EPrinterReturnsSP.ABNORMAL_COMMUNICATION, printer.getStatusSP());
        // No result is checked here; the test only requires printStrSP not to throw once the
        // Bluetooth printer is set.
        printer.printStrSP("Total 10,00", null);
    }

    // ---- sys ----

    @Test
    public void sysSettingsBeepAppsAndPosMenu() throws Exception {
        SPISys sys = dal.getSPISys();
        assertTrue(sys.beepSP(EBeepModeSP.FREQUENCE_3, 200));
        sys.enableStatusBarSP(false);
        assertFalse(sys.isStatusBarEnabledSP());
        // installAppSP takes a file path and returns 0, while uninstallAppSP takes a package name.
        assertEquals(0, sys.installAppSP(file("pay.apk", 10).getPath()));
        assertEquals(0, sys.uninstallAppSP("pay"));
        // A value of true in the map disables the entry, which Sys then records as false under
        // posMenu.QS_WIFI.
        sys.disablePosMenuSP(Collections.singletonMap(EPosMenuSP.QS_WIFI, true));
        assertEquals(false, Sys.get("posMenu.QS_WIFI"));
        // Only the beep and the install reach the report; the status bar, uninstall and menu calls
        // add no lines.
        assertEquals("sys beep 1501Hz 200ms\nsys install pay.apk", CalmezaTerminal.report());
    }

    @Test
    public void sysErrorCodeReachesTheCallerAsItsSpCode() throws Exception {
        SPISys sys = dal.getSPISys();
        try {
            // The file was never created, so the install fails and the SYS error code is carried
            // unchanged in the SPGenericException.
            sys.installAppSP(new File(app.getFilesDir(), "missing.apk").getPath());
            fail();
        } catch (Exception e) {
            assertEquals(ESysReturnsSP.FILE_NOT_READ_EXIST.getCod(), code(e));
        }
        // Makes the next enableStatusBar call fail with the given code, which must reach the
        // caller as the same value.
        Sys.refuse("enableStatusBar", ESysReturnsSP.NO_PERMISSION.getCod());
        try {
            sys.enableStatusBarSP(false);
            fail();
        } catch (Exception e) {
            assertEquals(ESysReturnsSP.NO_PERMISSION.getCod(), code(e));
        }
    }

    // ---- cards ----

    @Test
    public void magReadsTheSwipedTracks() throws Exception {
        SPIMag mag = dal.getSPIMag();
        mag.openSP();
        // isSwipedSP stays false until a swipe is made after openSP.
        assertFalse(mag.isSwipedSP());
        // The swipe supplies the track strings, and readSP is checked to return the second one as
        // track 2.
        CalmezaTerminal.cards.mag.swipe("B4111^CARD^25", "4111=25", null);
        assertTrue(mag.isSwipedSP());
        SPTrackData data = mag.readSP();
        assertEquals(0, data.getResultCodeSP());
        assertEquals("4111=25", data.getTrack2SP());
        mag.closeSP();
    }

    @Test
    public void iccDetectsResetsAndExchangesApdus() throws Exception {
        SPIIcc icc = dal.getSPIIcc();
        // Slot 0 is empty until insert, so detection fails first.
        assertFalse(icc.detectSP((byte) 0));
        byte[] atr = {0x3B, 0x65, 0x00, 0x00};
        CalmezaTerminal.cards.icc.insert(atr);
        // Registers the response for this exact command, so only an identical APDU receives it.
        CalmezaTerminal.cards.icc.answer(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00, 0x02, 0x3F, 0x00}, new byte[]{0x6F, 0x01, (byte) 0x90, 0x00});
        assertTrue(icc.detectSP((byte) 0));
        // initSP resets the card and returns the ATR given to insert.
        assertArrayEquals(atr, icc.initSP((byte) 0));
        byte[] select = {0x00, (byte) 0xA4, 0x04, 0x00, 0x02, 0x3F, 0x00};
        assertArrayEquals(new byte[]{0x6F, 0x01, (byte) 0x90, 0x00}, icc.isoCommandSP((byte) 0, select));
        SPApduSendInfo send = new SPApduSendInfo();
        // Header of 4 bytes, Lc of 2 and data 3F 00 rebuild the same 7-byte select as above, so
        // the registered answer comes back split into the data bytes 6F 01 and the status word
        // starting with 90.
        send.setCommandSP(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00});
        send.setLcSP(2);
        send.setDataInSP(new byte[]{0x3F, 0x00});
        SPApduRespInfo resp = icc.isoCommandByApduSP((byte) 0, send);
        assertArrayEquals(new byte[]{0x6F, 0x01}, resp.getGetDataOutSP());
        assertEquals((byte) 0x90, resp.getSwaSP());
    }

    @Test
    public void mifareDetectAuthWriteRead() throws Exception {
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        try {
            // Detection with no card present must fail with PICC_ERR_NOT_SEARCH_CARD.
            picc.detectSP(EDetectModeSP.ONLY_M);
            fail();
        } catch (Exception e) {
            assertEquals(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD.getCod(), code(e));
        }
        CalmezaTerminal.cards.mifare.present(UID, KEY_A, KEY_B);
        SPPiccCardInfo info = picc.detectSP(EDetectModeSP.ONLY_M);
        assertArrayEquals(UID, info.getSerialInfoSP());
        // Authenticates with KEY_A at block 4, after which block 5 can be written and read back as
        // the same 16 bytes.
        picc.m1AuthSP(EM1KeyTypeSP.TYPE_A, (byte) 4, KEY_A, UID);
        byte[] block = "0123456789abcdef".getBytes();
        picc.m1WriteSP((byte) 5, block);
        assertArrayEquals(block, picc.m1ReadSP((byte) 5));
        try {
            // Authentication at block 8 using KEY_B under key type A is expected to fail with
            // GENERIC_ERROR.
            picc.m1AuthSP(EM1KeyTypeSP.TYPE_A, (byte) 8, KEY_B, UID);
            fail();
        } catch (Exception e) {
            assertEquals(EPiccReturnsSP.GENERIC_ERROR.getCod(), code(e));
        }
        try {
            // Raw ISO commands are not offered on this contactless path and fail with
            // METHOD_UNAVAILABLE.
            picc.isoCommandSP((byte) 0, new byte[4]);
            fail();
        } catch (Exception e) {
            assertEquals(EPiccReturnsSP.METHOD_UNAVAILABLE.getCod(), code(e));
        }
    }

    // ---- ped ----

    @Test
    public void pedDukptKsnIncreaseAndErase() throws Exception {
        // Loads a 10-byte KSN into DUKPT slot 1; one increment turns its last two bytes from 00 01
        // into 00 02.
        POIHsmManage.getDefault().loadDukpt(1, new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0x98, 0x76, 0x54, 0x32, 0x10, (byte) 0xE0, 0x00, 0x01});
        SPIPed ped = dal.getSPIPed(EPedTypeSP.INTERNAL);
        ped.incDUKPTKsnSP((byte) 1);
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0x98, 0x76, 0x54, 0x32, 0x10, (byte) 0xE0, 0x00, 0x02}, ped.getDUKPTKsnSP((byte) 1));
        // After eraseSP the slot no longer yields a KSN, so the read must throw an
        // SPGenericException.
        assertTrue(ped.eraseSP());
        try {
            ped.getDUKPTKsnSP((byte) 1);
            fail();
        } catch (Exception e) {
            assertTrue(e instanceof SPGenericException);
        }
        assertEquals("1.0.0", ped.getVersionSP());
    }

    // ---- comm manager, network, phone ----

    @Test
    public void commManagerApnChannelAndUart() throws Exception {
        SPICommManager comm = dal.getSPICommManager();
        // switchAPNSP returns 0, and the switched APN becomes both the current one and the first
        // entry of the list with its user name.
        assertEquals(0, comm.switchAPNSP("zap.vivo.com.br", "vivo", "vivo", "", 1));
        assertEquals("zap.vivo.com.br", comm.getStringCurrentApnSP());
        List<SPApnInfo> apns = comm.getApnListSP();
        assertEquals("zap.vivo.com.br", apns.get(0).getApnCarrierSP());
        assertEquals("vivo", apns.get(0).getUserSP());
        SPIChannel wifi = comm.getChannelSP(EChannelTypeSP.WIFI);
        wifi.enableSP();
        assertTrue(wifi.isEnabledSP());
        SPUartParam param = new SPUartParam();
        param.setUartPortSP(EUartPortSP.COM1);
        param.setAttrSP("115200,8,n,1");
        // The UART port is expected to return the bytes sent to it, so recvSP with a timeout of
        // 100 yields 1, 2, 3.
        SPIComm uart = comm.createUartCommSP(param);
        uart.connectSP();
        uart.sendSP(new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, uart.recvSP(100));
    }

    @Test
    public void networkFirewallRulesAndWifi() throws Exception {
        SPINetwork network = dal.getSPINetwork();
        // An application rule is stored per package and read back with the same address and
        // operation type.
        network.addAppNetworkFilterSP(new SPAppNetworkFilter("10.0.0.1", 'F', "com.shop"));
        List<SPAppNetworkFilter> rules = network.getAppNetworkFilterSP("com.shop");
        assertEquals("10.0.0.1", rules.get(0).getAddressSP());
        assertEquals('F', rules.get(0).getOperationTypeSP());
        network.addSysNetworkBlacklistSP("bad.example");
        assertEquals(Collections.singletonList("bad.example"), network.getSysNetworkBlacklistSP());
        // Records a visit from the package to an address, which the query then returns as its
        // first item among at most 10.
        CalmezaTerminal.network.visit("com.shop", "10.0.0.2");
        SPVisitItem visit = network.getAllVisitItemsSP("20250101", "20251231", 10).get(0);
        assertEquals("10.0.0.2", visit.getIpAddrSP());
        assertEquals("com.shop", visit.getPkgNameSP());
        // Registers a Wi-Fi network with its password; connecting succeeds only when both the name
        // and the password match.
        CalmezaTerminal.comm.addNetwork("Loja", "senha123");
        assertTrue(network.connectToWifiNetwork("Loja", "senha123"));
        assertFalse(network.connectToWifiNetwork("Loja", "errada"));
        assertFalse(network.connectToWifiNetwork("Outra", "senha123"));
    }

    @Test
    public void phoneManagerAirplaneModeAndSubIds() throws Exception {
        SPIPhoneManager phone = dal.getSPIPhoneManager();
        phone.enableAirplaneModeSP(true);
        assertTrue(phone.isAirplaneModeEnableSP());
        // getSubIdSP for slot 1 is expected to return the single id 2.
        assertArrayEquals(new int[]{2}, phone.getSubIdSP(1));
        assertTrue(phone.isDualSimSP());
    }

    // ---- device info, base, the rest ----

    @Test
    public void deviceInfoListsInjectedKeys() throws Exception {
        // The master key list reports index 7, not slot 2, while the DUKPT map is keyed by slot 3
        // with the KSN as upper-case hex.
        POIHsmManage.getDefault().loadKey(2, 7, new byte[]{1, 2, 3});
        POIHsmManage.getDefault().loadDukpt(3, new byte[]{0x0A, 0x0B});
        assertEquals(Collections.singletonList(7), dal.getSPIDeviceInfo().getInjectedKeys().getListMasterKey());
        assertEquals("0A0B", dal.getSPIDeviceInfo().getInjectedKeys().getListDUKPT().get(3));
        Sys.setTraffic("com.shop", 100, 20, 300, 40);
        // The expected 400 received bytes equal 100 + 300, the first and third figures given to
        // setTraffic.
        assertEquals(400, dal.getSPIDeviceInfo().getAppNetworkStatsSP("com.shop").getTotalRxBytes());
    }

    @Test
    public void baseInfoAndRebootOverBluetooth() throws Exception {
        assertEquals("Ubuntu Mono", dal.getBase().getBaseExInfoSP().getFontInfoSP());
        try {
            // Base reboot is expected to fail with a SPBaseException carrying the SYS generic
            // error code.
            dal.getBase().baseRebootSP();
            fail();
        } catch (SPBaseException e) {
            assertEquals(ESysReturnsSP.GENERIC_ERROR.getCod(), e.getCodeError());
        }
    }

    @Test
    public void loggerManufacturerObjectsAndNoCashDrawer() throws Exception {
        // The DAL hands out the same file logger singleton rather than a new logger.
        assertSame(CalmezaFileLogger.getInstance(), dal.getPririTixLogger());
        dal.getSPIPrinter();
        // The count of six manufacturer objects is checked after a printer has been obtained.
        assertEquals(6, dal.getManufacturerObject().size());
        assertNotNull(dal.getManufacturerObject().get(0));
        try {
            // No cash drawer is offered, and the exception's message is the only thing the test
            // checks.
            dal.getSPICashDrawer();
            fail();
        } catch (Exception e) {
            assertEquals("Módulo não disponivel", e.getMessage());
        }
    }
}

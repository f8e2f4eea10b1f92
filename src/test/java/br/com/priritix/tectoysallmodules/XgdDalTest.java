/*
 * Tests each hardware module that a connected SPIDal hands out against the terminal that
 * XgdTerminal.install sets up, under Robolectric. The modules are printer, magnetic stripe,
 * contact, contactless and memory cards, system, APN manager, PED, device info and phone manager.
 * Before every test, connect sets the build's manufacturer and model, clears the CalmezaUser
 * singleton by reflection and installs the terminal. It then waits for the asynchronous service
 * callback by draining the main looper. Tests feed input through XgdTerminal.engine(), such as
 * swipes, inserted or presented cards and PIN pad presses, and check both the SP return values and
 * what the engine, XgdTerminal.report() or XgdTerminal.service recorded.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import br.com.calmeza.commmanager.APN;
import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.deviceinfo.SPIDeviceInfo;
import br.com.calmeza.icc.SPICardSle4428;
import br.com.calmeza.icc.SPICardSle4442;
import br.com.calmeza.icc.SPIIcc;
import br.com.calmeza.phonemanager.SPIPhoneManager;
import br.com.calmeza.ped.SPDUKPTResult;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.EAesCheckModeSP;
import br.com.calmeza.ped.enums.ECheckModeSP;
import br.com.calmeza.ped.enums.ECryptOperateSP;
import br.com.calmeza.ped.enums.ECryptOptSP;
import br.com.calmeza.ped.enums.EKeyCodeSP;
import br.com.calmeza.ped.enums.EDUKPTDesModeSP;
import br.com.calmeza.ped.enums.EDUKPTMacModeSP;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPedReturnsSP;
import br.com.calmeza.ped.enums.EPedTypeSP;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.enums.EPiccReturnsSP;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EM1OperateTypeSP;
import br.com.calmeza.picc.enums.EPiccTypeSP;
import br.com.calmeza.sys.SPISys;
import br.com.calmeza.sys.enums.EBeepModeSP;
import br.com.calmeza.sys.enums.ENavigationKeySP;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.device.led.LightModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptKeyModeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.PresentedCard;
import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import launcher.XgdTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class XgdDalTest {
    /**
     * Both fields are set again by connect before every test, so no test sees another's
     * connection.
     */
    private Application app;
    private SPIDal dal;

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The build fields are set before getSPDal runs, so any device lookup made while
        // connecting sees these values.
        ShadowBuild.setManufacturer("XGD");
        ShadowBuild.setModel("N86");
        // Nulls the private static calmezaUser field so that getInstance below does not hand back
        // an instance tied to an earlier test's connection.
        Field field = CalmezaUser.class.getDeclaredField("calmezaUser");
        field.setAccessible(true);
        field.set(null, null);
        XgdTerminal.install();
        // The DAL arrives in a callback, and a local captured by the anonymous class must be
        // effectively final, so it is passed out through an AtomicReference.
        AtomicReference<SPIDal> connected = new AtomicReference<>();
        CalmezaUser.getInstance().getSPDal(app, new HardwareServiceListenerSP() {
            @Override
            public void onServiceConnected(SPIDal dal) {
                connected.set(dal);
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
        // The system service connects on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // This stays null if the callback did not run while the looper was drained, which the
        // assert reports.
        dal = connected.get();
        assertNotNull("DalAdapter connected", dal);
    }

    @Test
    public void printsTextAndBitmap() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.initSP());
        printer.printStrSP("Guia 123\nTotal 10,00", "UTF-8");
        printer.printBitmapSP(Bitmap.createBitmap(384, 120, Bitmap.Config.ARGB_8888));
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.startSP());
        // Text with a newline is reported as two text entries, each with size 16 and LEFT
        // alignment, followed by the bitmap by its width and height, one entry per line in the
        // order they were queued.
        assertEquals("text size=16 align=LEFT: Guia 123\ntext size=16 align=LEFT: Total 10,00\nbitmap 384x120",
                XgdTerminal.report());
    }

    /**
     * Turns a hex literal into bytes so card data and keys can be written readably.
     */
    private static byte[] hex(String s) {
        return ByteUtils.hexString2ByteArray(s);
    }

    @Test
    public void readsSwipedCard() throws Exception {
        SPIMag mag = dal.getSPIMag();
        mag.openSP();
        // The second argument is exactly what readSP later returns as track 2, and the third is
        // left null.
        XgdTerminal.engine().getCardReader().swipe("B4111111111111111^TEST^2512", "4111111111111111=2512", null);
        // isSwipedSP turns true once a swipe is pending; with nothing swiped XgdRulesTest shows it
        // false and readSP throwing.
        assertTrue(mag.isSwipedSP());
        SPTrackData data = mag.readSP();
        assertEquals("4111111111111111=2512", data.getTrack2SP());
    }

    @Test
    public void exchangesApduWithContactCard() throws Exception {
        // The bytes given to contactCpu come back unchanged from initSP, and the card replies to
        // the one command given to answer with the paired response, which isoCommandSP returns as
        // is.
        XgdTerminal.engine().getCardReader().insertIcc(PresentedCard.contactCpu(hex("3B6800000073C84013009000"))
                .answer("00A404000E315041592E5359532E4444463031", "6FD39E705FD7C539A4C9"));
        SPIIcc icc = dal.getSPIIcc();
        assertTrue(icc.detectSP((byte) 0));
        assertEquals("3B6800000073C84013009000", ByteUtils.byteArray2HexString(icc.initSP((byte) 0)));
        assertEquals("6FD39E705FD7C539A4C9", ByteUtils.byteArray2HexString(
                icc.isoCommandSP((byte) 0, hex("00A404000E315041592E5359532E4444463031"))));
    }

    @Test
    public void detectsContactlessCards() throws Exception {
        XgdTerminal.engine().getCardReader().presentRf(PresentedCard.typeA(hex("04A1B2C3"), hex("0400"), (byte) 0x20, hex("0575807002")));
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        SPPiccCardInfo info = picc.detectSP((byte) 0);
        // The card type is compared as a plain number: this card gives 65, the one from mifare
        // gives 77 and the one from typeB gives 66.
        assertEquals(65, info.getCardTypeSP());
        assertEquals("04A1B2C3", ByteUtils.byteArray2HexString(info.getSerialInfoSP()));
        // Tracing the hex, getOtherSP holds two leading bytes followed by the second, third and
        // fourth arguments of typeA in order: 0400, then 20, then 0575807002.
        assertEquals("0A00000400200575807002", ByteUtils.byteArray2HexString(info.getOtherSP()));
    }

    @Test
    public void mifareAuthReadWriteValue() throws Exception {
        XgdTerminal.engine().getCardReader().presentRf(PresentedCard.mifare(hex("11223344")));
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        SPPiccCardInfo info = picc.detectSP((byte) 0);
        assertEquals(77, info.getCardTypeSP());
        // The six FF bytes authenticate block 4 as key A, and the last argument is the serial the
        // card was presented with; XgdRulesTest shows that another key fails with
        // PICC_ERR_M1_VERIFY.
        picc.m1AuthSP(EM1KeyTypeSP.TYPE_A, (byte) 4, hex("FFFFFFFFFFFF"), hex("11223344"));
        // The first four bytes hold the value as a little-endian number: 0A000000 is 10.
        byte[] value = hex("0A000000F5FFFFFF0A00000004FB04FB");
        picc.m1WriteSP((byte) 4, value);
        assertEquals(ByteUtils.byteArray2HexString(value), ByteUtils.byteArray2HexString(picc.m1ReadSP((byte) 4)));
        // Adding 5 (05000000) to 10 gives 15, and since both block arguments are 4 the result is
        // read back from block 4 as 0F000000.
        picc.m1OperateSP(EM1OperateTypeSP.INCREMENT, (byte) 4, hex("05000000FAFFFFFF0500000004FB04FB"), (byte) 4);
        assertEquals("0F000000", ByteUtils.byteArray2HexString(Arrays.copyOf(picc.m1ReadSP((byte) 4), 4)));
    }

    @Test
    public void sysBeepsLightsInstallsAndReboots() throws Exception {
        SPISys sys = dal.getSPISys();
        assertTrue(sys.beepSP(EBeepModeSP.FREQUENCE_0, 300));
        // The beeper records the duration exactly as passed.
        assertEquals(Arrays.asList(300), XgdTerminal.engine().getBeeper().beeps());
        sys.ledControlSP(2, 1);
        // Copying litLeds into a list compares against exactly one lit light, GREEN, for LED 2
        // switched on with 1.
        assertEquals(Arrays.asList(LightModeEnum.GREEN), new java.util.ArrayList<>(XgdTerminal.engine().getLEDDriver().litLeds()));
        // The install only needs an existing file path, so an empty file is created in the cache
        // directory first; 0 is the success code for both install and uninstall.
        File apk = new File(app.getCacheDir(), "demo.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        assertEquals(0, sys.installAppSP(apk.getPath()));
        assertEquals(0, sys.uninstallAppSP("demo"));
        // These three calls only record into XgdTerminal.service, and the asserts below check
        // them.
        sys.rebootSP();
        sys.setDateSP("20250102030405");
        sys.enablePowerKeySP(false);
        assertEquals(1, XgdTerminal.service.reboots);
        // setDateSP reads yyyyMMddHHmmss in the default time zone, and the service keeps the
        // matching epoch milliseconds, computed here with the same pattern.
        assertEquals(new java.text.SimpleDateFormat("yyyyMMddHHmmss").parse("20250102030405").getTime(),
                XgdTerminal.service.clockMillis);
        assertEquals(Boolean.TRUE, XgdTerminal.service.disabledKeys.get("power"));
        // HOME (bit 21) and BACK (bit 22) are turned off one after the other and both stay off.
        sys.enableNavigationKeySP(ENavigationKeySP.BACK_HOME, false);
        // 1 << 21 is 2097152 and 1 << 22 is 4194304, so the mask is 6291456.
        assertEquals(1 << 21 | 1 << 22, XgdTerminal.service.navigationKeysOff);
        // Only the language is sent to the system, so the country reads back empty.
        sys.setSystemLanguageSP(new Locale("pt", "BR"));
        assertEquals("pt-", sys.getSystemLanguageSP());
    }

    /**
     * Only the carrier name and APN string vary, while MCC 724 and MNC 05 are fixed, so the two
     * APNs differ only in these two fields.
     */
    private static APN apn(String name, String apn) {
        SPApnInfo info = new SPApnInfo();
        info.setApnCarrierSP(name);
        info.setApnSP(apn);
        info.setMccSP("724");
        info.setMncSP("05");
        return new APN(info);
    }

    @Test
    public void managesApns() throws Exception {
        SPICommManager comm = dal.getSPICommManager();
        comm.apnAddSP(apn("Claro", "claro.com.br"));
        comm.apnAddSP(apn("Vivo", "zap.vivo.com.br"));
        java.util.List<SPApnInfo> list = comm.getApnListSP();
        assertEquals(2, list.size());
        // switchAPNSP returns 1 here, and the APN named by its first argument becomes the current
        // one.
        assertEquals(1, comm.switchAPNSP("zap.vivo.com.br", "", "", "", 0));
        assertEquals("zap.vivo.com.br", comm.getCurrentApnSP().getApnInfoSP().getApnSP());
        // Index 1 is the second APN added, the current one, so after removing it getCurrentApnSP
        // throws GENERIC_ERROR and only one APN is left.
        assertTrue(comm.removeApnSP(list.get(1).getId()));
        try {
            comm.getCurrentApnSP();
            fail("no current APN after removing it");
        } catch (SPCommManagerException e) {
            assertEquals(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), e.getCodeError());
        }
        assertEquals(1, comm.getApnListSP().size());
    }

    @Test
    public void pedKeysCryptoAndPin() throws Exception {
        SPIPed ped = dal.getSPIPed(EPedTypeSP.INTERNAL);
        byte[] key = hex("0123456789ABCDEFFEDCBA9876543210");
        // The TDK goes into slot 5, written under the TMK in slot 1; with KCV_NONE no check value
        // is passed, so the last argument is null.
        ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TDK, (byte) 5, key, ECheckModeSP.KCV_NONE, null);
        // Mode 1 enciphers and mode 0 deciphers, and only the round trip is checked, not the
        // ciphertext.
        byte[] enc = ped.calcDesSP((byte) 5, null, hex("1122334455667788"), (byte) 1);
        assertEquals("1122334455667788", ByteUtils.byteArray2HexString(ped.calcDesSP((byte) 5, null, enc, (byte) 0)));
        ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TPK, (byte) 6, key, ECheckModeSP.KCV_NONE, null);
        // Presses are queued before the call that reads them; E ends the entry, as the listener
        // check below shows with KEY_ENTER.
        XgdTerminal.engine().getPinPad().press("1234E");
        // The digits 1234, the PAN bytes and the TPK in slot 6 are all fixed, so the block is
        // always the same eight bytes.
        byte[] pinBlock = ped.getPinBlockSP((byte) 6, "4,5,6", "4111111111111111".getBytes(), (byte) 0, 30000);
        assertEquals("2A3D408A1977DDE9", ByteUtils.byteArray2HexString(pinBlock));
        // No key pressed: the entry times out.
        assertEquals(EPedReturnsSP.PED_ERR_INPUT_TIMEOUT.getCod(), assertThrows(SPPedException.class,
                () -> ped.getPinBlockSP((byte) 6, "4,5,6", "4111111111111111".getBytes(), (byte) 0, 30000)).getCodeError());
        java.util.List<EKeyCodeSP> keys = new java.util.ArrayList<>();
        // The listener gets every key in press order, ENTER included, before inputPinSP returns.
        ped.setInputPinListenerSP(keys::add);
        XgdTerminal.engine().getPinPad().press("98E");
        ped.inputPinSP("0,2", 30000, (byte) 0);
        assertEquals(Arrays.asList(EKeyCodeSP.KEY_9, EKeyCodeSP.KEY_8, EKeyCodeSP.KEY_ENTER), keys);
        // The same 16 bytes are stored as AES key 7, and ECB encrypt then decrypt of one block
        // must give back the input.
        ped.writeAesKeySP((byte) 0, (byte) 1, (byte) 0, (byte) 7, key, EAesCheckModeSP.KCV_ENCRYPT_FIX_DATA, null);
        byte[] aes = ped.calcAesSP((byte) 7, null, hex("00112233445566778899AABBCCDDEEFF"), ECryptOperateSP.ENCRYPT, ECryptOptSP.ECB);
        assertEquals("00112233445566778899AABBCCDDEEFF", ByteUtils.byteArray2HexString(
                ped.calcAesSP((byte) 7, null, aes, ECryptOperateSP.DECRYPT, ECryptOptSP.ECB)));
        // The TIK goes into group 1 with a ten-byte KSN; the MAC is 8 bytes and the KSN it returns
        // is the one written.
        ped.writeTIKSP((byte) 1, (byte) 0, key, hex("FFFF9876543210E00000"), ECheckModeSP.KCV_NONE, null);
        SPDUKPTResult mac = ped.getDUKPTMacSP((byte) 1, hex("1122334455667788"), EDUKPTMacModeSP.MODE_00);
        assertEquals(8, mac.getResultSP().length);
        assertEquals("FFFF9876543210E00000", ByteUtils.byteArray2HexString(mac.getKsnSP()));
        // A host reply enciphered under the response key deciphers to the plain data.
        byte[] reply = XgdTerminal.engine().getPinPad().dukptEncrypt(1, DukptKeyModeEnum.RESPONSE, hex("1122334455667788"), 8);
        // Group 1 is the one holding the TIK written above, so the engine and the PED work from
        // the same key.
        assertEquals("1122334455667788", ByteUtils.byteArray2HexString(
                ped.calcDUKPTDesSP((byte) 1, (byte) 1, null, reply, EDUKPTDesModeSP.ECB_DECRYPTION).getResultSP()));
    }

    @Test
    public void pinEndGetPinBlockEnciphersUnderThePinKey() throws Exception {
        SPIPed ped = dal.getSPIPed(EPedTypeSP.INTERNAL);
        // Slot 6 holds a TPK written in this test; slot 7 has none and gives PED_ERROR, and slot 0
        // is refused as INVALID_PARAMETER.
        ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TPK, (byte) 6,
                hex("0123456789ABCDEFFEDCBA9876543210"), ECheckModeSP.KCV_NONE, null);
        assertEquals("C967C8198151A458", ByteUtils.byteArray2HexString(
                ped.pinEndGetPinBlockSP((byte) 6, hex("0412AC89ABCDEF67"), (byte) 0)));
        assertEquals(EPedReturnsSP.PED_ERROR.getCod(), assertThrows(SPPedException.class,
                () -> ped.pinEndGetPinBlockSP((byte) 7, hex("0412AC89ABCDEF67"), (byte) 0)).getCodeError());
        assertEquals(EPedReturnsSP.INVALID_PARAMETER.getCod(), assertThrows(SPPedException.class,
                () -> ped.pinEndGetPinBlockSP((byte) 0, hex("0412AC89ABCDEF67"), (byte) 0)).getCodeError());
    }

    @Test
    public void deviceInfoAndPhoneManager() throws Exception {
        // Elements 0 and 2 add up to the total received bytes (100 + 300 = 400), and element 3 is
        // the mobile sent bytes (40).
        XgdTerminal.service.traffic.put("br.inf.bios.biosapp", new long[]{100, 20, 300, 40});
        SPIDeviceInfo info = dal.getSPIDeviceInfo();
        br.com.calmeza.deviceinfo.AppNetworkStatsSP stats = info.getAppNetworkStatsSP("br.inf.bios.biosapp");
        assertEquals(400, stats.getTotalRxBytes());
        assertEquals(40, stats.getMobileTxBytes());
        // A one-element array lets the lambda store the result; the assert right after relies on
        // the callback running before cleanAppCache returns.
        boolean[] cleaned = new boolean[1];
        info.cleanAppCache("br.inf.bios.biosapp", result -> cleaned[0] = result);
        assertTrue(cleaned[0]);
        SPIPhoneManager phone = dal.getSPIPhoneManager();
        phone.enableAirplaneModeSP(true);
        assertTrue(phone.isAirplaneModeEnableSP());
        android.net.wifi.WifiManager wifi = (android.net.wifi.WifiManager) app.getSystemService(android.content.Context.WIFI_SERVICE);
        android.net.wifi.WifiConfiguration config = new android.net.wifi.WifiConfiguration();
        // WifiConfiguration SSIDs are stored inside double quotes.
        config.SSID = "\"loja\"";
        wifi.addNetwork(config);
        // Every saved network is removed, which is checked through WifiManager and not through the
        // phone manager.
        phone.forgetSavedWifiSP();
        assertEquals(0, wifi.getConfiguredNetworks().size());
    }

    @Test
    public void writesSle4442Memory() throws Exception {
        // The card has 256 bytes and is created with security code FFFFFF, the same code passed to
        // verifyScSP before the write at offset 32.
        XgdTerminal.engine().getCardReader().insertIcc(PresentedCard.memory(CardTypeEnum.SLE4442, 256, hex("FFFFFF")));
        SPICardSle4442 card = dal.getSPIIcc().getCardSle4442SP();
        card.openSP();
        card.verifyScSP(hex("FFFFFF"));
        card.writeMMemSP(32, 4, hex("CAFEBABE"));
        assertEquals("CAFEBABE", ByteUtils.byteArray2HexString(card.readMMemSP(32, 4)));
    }

    @Test
    public void readsSle4428MemoryAtTheAddress() throws Exception {
        XgdTerminal.engine().getCardReader().insertIcc(PresentedCard.memory(CardTypeEnum.SLE4428, 1024, hex("FFFF")));
        SPICardSle4428 card = dal.getSPIIcc().getCardSle4428SP();
        card.openSP();
        card.verifyPinSP(hex("FFFF"));
        // Write and read both use address 16, so the four bytes come back only if both calls
        // honour the address.
        card.writeWithoutPBSP((short) 16, (short) 4, hex("CAFEBABE"));
        assertEquals("CAFEBABE", ByteUtils.byteArray2HexString(card.readWithoutPBSP((short) 16, (short) 4)));
    }

    @Test
    public void changesSle4428PinWithoutSpendingATry() throws Exception {
        XgdTerminal.engine().getCardReader().insertIcc(PresentedCard.memory(CardTypeEnum.SLE4428, 1024, hex("FFFF")));
        SPICardSle4428 card = dal.getSPIIcc().getCardSle4428SP();
        card.openSP();
        card.verifyPinSP(hex("FFFF"));
        card.editPinSP(hex("1234"));
        // The try counter reads 8 right after editPinSP.
        assertEquals(8, card.readPinCounterSP());
        // After a reset the new password opens the card for writing.
        card.openSP();
        card.verifyPinSP(hex("1234"));
        card.writeWithoutPBSP((short) 16, (short) 2, hex("CAFE"));
        assertEquals("CAFE", ByteUtils.byteArray2HexString(card.readWithoutPBSP((short) 16, (short) 2)));
    }

    @Test
    public void typeBApduLedsAndNfcData() throws Exception {
        // The card replies to the one command given to answer with the paired response, which
        // cmdExchangeSP returns unchanged.
        XgdTerminal.engine().getCardReader().presentRf(PresentedCard.typeB(hex("A1B2C3D4"), hex("50A1B2C3D4000000007181"), hex("00"))
                .answer("00B2010C00", "70039F01019000"));
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        SPPiccCardInfo info = picc.detectSP((byte) 0);
        assertEquals(66, info.getCardTypeSP());
        assertEquals("70039F01019000", ByteUtils.byteArray2HexString(picc.cmdExchangeSP(hex("00B2010C00"), 0)));
        // LED 2 maps to GREEN here as well as in ledControlSP.
        picc.setLedSP((byte) 2);
        assertTrue(XgdTerminal.engine().getLEDDriver().litLeds().contains(LightModeEnum.GREEN));
        // Only the first byte (0x03) and the last byte (0xFE) of the reply are checked.
        byte[] tag = picc.extendFunctionSP(hex("0102"));
        assertEquals(0x03, tag[0]);
        assertEquals((byte) 0xFE, tag[tag.length - 1]);
        // With two cards in the field detectSP throws PICC_ERR_CARD_TOO_MANY rather than picking
        // one.
        XgdTerminal.engine().getCardReader().presentRf(PresentedCard.mifare(hex("01020304")), PresentedCard.mifare(hex("05060708")));
        try {
            picc.detectSP((byte) 0);
            fail("two cards in the field");
        } catch (SPPiccException e) {
            assertEquals(EPiccReturnsSP.PICC_ERR_CARD_TOO_MANY.getCod(), e.getCodeError());
        }
    }
}

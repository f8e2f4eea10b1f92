/*
 * Drives the SPIDal that CalmezaUser.getSPDal returns on a Robolectric PAX A920, and checks each
 * module against the device objects from PaxTerminal.devices() and the text collected by
 * PaxTerminal.report(). connect runs before every test: it clears the shared singletons, installs
 * the PAX terminal and keeps the dal handed to the listener. Tests then set device fields, such as
 * printer status, swiped tracks, inserted cards or keypad input, and assert what the SP interfaces
 * return or throw. The des and hex helpers compute expected cryptograms and compare bytes as
 * uppercase hex text.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.wifi.WifiManager;
import android.os.Build;

import br.com.calmeza.commmanager.APN;
import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.commmanager.SPUartParam;
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.comm.SPCommException;
import br.com.calmeza.comm.enums.ECommReturnsSP;
import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.deviceinfo.InjectedKeysSP;
import br.com.calmeza.deviceinfo.SPIDeviceInfo;
import br.com.calmeza.icc.SPICCException;
import br.com.calmeza.icc.SPICardAT88SC1608;
import br.com.calmeza.icc.SPICardSle4442;
import br.com.calmeza.icc.SPIIcc;
import br.com.calmeza.icc.SPSle4442Exception;
import br.com.calmeza.icc.enums.EIccReturnsSP;
import br.com.calmeza.icc.enums.ESle4442SP;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.network.SPAppNetworkFilter;
import br.com.calmeza.network.SPINetwork;
import br.com.calmeza.network.SPVisitItem;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.EAesCheckModeSP;
import br.com.calmeza.ped.enums.ECheckModeSP;
import br.com.calmeza.ped.enums.EKeyCodeSP;
import br.com.calmeza.ped.enums.EPedDesModeSP;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPedReturnsSP;
import br.com.calmeza.ped.enums.EPedTypeSP;
import br.com.calmeza.ped.enums.EPinBlockModeSP;
import br.com.calmeza.phonemanager.SPIPhoneManager;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;
import br.com.calmeza.picc.enums.EPiccTypeSP;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;
import br.com.calmeza.sys.SPISys;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ELocationModeSP;

import com.pax.neptunelite.device.SmartCard;
import com.pax.neptunelite.device.TerminalDal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import launcher.PaxTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

/** The PAX terminal's jobs, run through CalmezaUser.getSPDal on the stand-in devices. */
@RunWith(RobolectricTestRunner.class)
public class PaxDalTest {
    /**
     * Connected DAL captured from the listener in connect, set again before each test.
     */
    private SPIDal dal;
    /**
     * Device objects behind the PAX terminal; tests set their fields to stage cards, faults and
     * input that the SP calls then observe.
     */
    private TerminalDal devices;

    /**
     * Runs before every test so that no test sees a DAL, service or logger built by an earlier
     * one.
     */
    @Before
    public void connect() throws Exception {
        // CalmezaUser keeps its instance in a private static field, so reflection clears it and
        // getInstance below builds a new one with this test's context.
        Field field = CalmezaUser.class.getDeclaredField("calmezaUser");
        field.setAccessible(true);
        field.set(null, null);
        SunmiServices.instance = null;
        CalmezaFileLogger.instance = null;
        // The build is made to report a PAX A920 before the terminal is installed and the DAL is
        // requested.
        ShadowBuild.setManufacturer("PAX");
        ShadowBuild.setModel("A920");
        PaxTerminal.install();
        Context context = RuntimeEnvironment.getApplication();
        // The one-element array lets the anonymous listener hand the DAL out. The callback must
        // run before getSPDal returns, because the array is read right after and a null fails the
        // assertion.
        SPIDal[] connected = new SPIDal[1];
        CalmezaUser.getInstance().getSPDal(context, new HardwareServiceListenerSP() {
            @Override
            public void onServiceConnected(SPIDal connectedDal) {
                connected[0] = connectedDal;
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
        dal = connected[0];
        assertNotNull("onServiceConnected was not called", dal);
        devices = PaxTerminal.devices();
    }

    @Test
    public void printsTextAndBitmapOnStart() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        // getSPIPrinter hands back the same object on repeated calls.
        assertSame(printer, dal.getSPIPrinter());
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.initSP());
        printer.printStrSP("TOTAL R$ 10,00", "30");
        printer.printBitmapSP(Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888));
        // Printing is queued, so nothing reaches the report until startSP. The expected report
        // shows this two-newline string as three empty lines at size 24.
        printer.printStrSP("\n\n", "24");
        assertEquals("nothing printed before start", "", PaxTerminal.report());
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.startSP());
        // Each text line appears as [size] text and the bitmap by its width and height, in the
        // order they were queued.
        assertEquals("[30] TOTAL R$ 10,00\nbitmap 200x120\n[24] \n[24] \n[24] ", PaxTerminal.report());
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.getStatusSP());
    }

    @Test
    public void printerFaultsReachTheCaller() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        printer.printStrSP("VIA DO CLIENTE", "30");
        // Device status 2 is reported as WITHOUT_PAPER by both startSP and getStatusSP, and the
        // queued line is not printed.
        devices.printer.status = 2;
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.startSP());
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.getStatusSP());
        assertEquals("", PaxTerminal.report());
        // Status 1 is reported as BUSY_PRINTER and makes printStrSP and setPrinterStyleSP throw
        // instead of queueing.
        devices.printer.status = 1;
        try {
            printer.printStrSP("x", "30");
            fail("a busy printer took text");
        } catch (SPPrinterException e) {
            assertEquals(EPrinterReturnsSP.BUSY_PRINTER.getCod(), e.getCodeError());
        }
        try {
            printer.setPrinterStyleSP(EPrinterStyleSP.LINE_SPACE, 10);
            fail("a busy printer took a line space");
        } catch (SPPrinterException e) {
            assertEquals(EPrinterReturnsSP.BUSY_PRINTER.getCod(), e.getCodeError());
        }
        // The printer is still busy here, yet the error is INVALID_PARAMETER, so the value 2 for
        // an on/off style is refused before the busy status is looked at.
        try {
            printer.setPrinterStyleSP(EPrinterStyleSP.DOUBLE_WIDTH, 2);
            fail("took a size for an on/off style");
        } catch (SPPrinterException e) {
            assertEquals(EPrinterReturnsSP.INVALID_PARAMETER.getCod(), e.getCodeError());
        }
    }

    @Test
    public void magneticCardIsReadWhenSwiped() throws Exception {
        SPIMag mag = dal.getSPIMag();
        // Before any swipe, isSwipedSP is false and readSP returns null rather than throwing.
        mag.openSP();
        assertFalse(mag.isSwipedSP());
        assertNull(mag.readSP());
        // Tracks 1 and 2 are given and track 3 is null, which readSP passes back as a null track
        // 3. A new getSPIMag call sees the same swipe.
        devices.mag.swipe("B4111111111111111^CLIENTE/TESTE^2812", "4111111111111111=2812101", null);
        assertTrue(dal.getSPIMag().isSwipedSP());
        SPTrackData track = dal.getSPIMag().readSP();
        assertEquals("4111111111111111=2812101", track.getTrack2SP());
        assertNull(track.getTrack3SP());
        // After one read of the swiped card, the usage counter queried with 1 reads 1.
        assertEquals(1, dal.getSPIDeviceInfo().getCardUsageCountSP(1, true));
    }

    @Test
    public void chipCardAnswersApdus() throws Exception {
        SPIIcc icc = dal.getSPIIcc();
        // With slot 0 empty, detection is false and powering the slot fails with ICC_ERR_TIMEOUT.
        assertFalse(icc.detectSP((byte) 0));
        try {
            icc.initSP((byte) 0);
            fail("powered an empty slot");
        } catch (SPICCException e) {
            assertEquals(EIccReturnsSP.ICC_ERR_TIMEOUT.getCod(), e.getCodeError());
        }
        devices.icc.insert((byte) 0, SmartCard.payment('A', "A0000000041010", "MASTERCARD"));
        assertTrue(icc.detectSP((byte) 0));
        // initSP returns the inserted card's answer to reset as raw bytes.
        assertArrayEquals(SmartCard.hex("3B6800000073C84013009000"), icc.initSP((byte) 0));
        // This command carries the AID given to SmartCard.payment, so the answer holds data
        // containing the card's label, followed by the 9000 status word in its last two bytes.
        byte[] answer = icc.isoCommandSP((byte) 0, SmartCard.hex("00A4040007A000000004101000"));
        assertEquals("9000", hex(Arrays.copyOfRange(answer, answer.length - 2, answer.length)));
        assertTrue(new String(answer).contains("MASTERCARD"));
        // A command naming a different AID gets only the two-byte status word 6A82, with no data.
        answer = icc.isoCommandSP((byte) 0, SmartCard.hex("00A4040007A000000003101000"));
        assertEquals("6A82", hex(answer));
        // Both queries of counter 2 read 1 after this single card session.
        assertEquals(1, dal.getSPIDeviceInfo().getCardUsageCountSP(2, true));
        assertEquals(1, dal.getSPIDeviceInfo().getCardUsageCountSP(2, false));
    }

    @Test
    public void memoryCardNeedsItsSecurityCode() throws Exception {
        SPICardSle4442 card = dal.getSPIIcc().getCardSle4442SP();
        card.setSlotSP((byte) 0);
        card.openSP();
        // Writing main memory before any security code is verified fails with a read/write error,
        // not a verification error.
        try {
            card.writeMMemSP(64, 3, new byte[]{1, 2, 3});
            fail("wrote without the code");
        } catch (SPSle4442Exception e) {
            assertEquals(ESle4442SP.SLE4442_RDWR_ERR.getCod(), e.getCodeError());
        }
        try {
            card.verifyScSP(new byte[]{1, 2, 3});
            fail("took a wrong code");
        } catch (SPSle4442Exception e) {
            assertEquals(ESle4442SP.SLE4442_VER_SC_ERR.getCod(), e.getCodeError());
        }
        // The code FF FF FF is accepted, and after it the three bytes written at address 64 read
        // back unchanged.
        card.verifyScSP(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        card.writeMMemSP(64, 3, new byte[]{1, 2, 3});
        assertArrayEquals(new byte[]{1, 2, 3}, card.readMMemSP(64, 3));
    }

    @Test
    public void secureMemoryCardReturnsTheUserZoneItReads() throws Exception {
        SPICardAT88SC1608 card = dal.getSPIIcc().getCardAT88SC1608SP();
        card.openSP();
        card.verifySCSP(0, 0, SmartCard.hex("DD4297"));
        // The user zone is chosen after verification and before programming, and the read uses the
        // same zone, offset 16 and length.
        card.setUserZoneSP(2);
        card.progUserZoneSP(16, new byte[]{7, 8, 9});
        assertArrayEquals(new byte[]{7, 8, 9}, card.readUserZoneSP(16, 3));
    }

    @Test
    public void contactlessCardIsDetectedAndMifareBlocksKeepData() throws Exception {
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        // Detection with type 'M' and nothing in the field returns null instead of throwing.
        assertNull("no card in the field", picc.detectSP((byte) 'M'));
        SmartCard mifare = new SmartCard('M', new byte[]{0x3B}, SmartCard.hex("A1B2C3D4"));
        // Setting the reader's card field puts the card in the field, and a new getSPIPicc call
        // with INTERNAL detects it.
        devices.internalPicc.card = mifare;
        SPPiccCardInfo info = dal.getSPIPicc(EPiccTypeSP.INTERNAL).detectSP((byte) 'M');
        assertArrayEquals(mifare.uid, info.getSerialInfoSP());
        byte[] key = SmartCard.hex("FFFFFFFFFFFF");
        // Block 5 is written after authenticating block 4 with key A of six FF bytes. In the
        // MIFARE Classic layout of four blocks per sector, both blocks belong to sector 1.
        picc.m1AuthSP(EM1KeyTypeSP.TYPE_A, (byte) 4, key, mifare.uid);
        byte[] block = SmartCard.hex("00112233445566778899AABBCCDDEEFF");
        picc.m1WriteSP((byte) 5, block);
        assertArrayEquals(block, picc.m1ReadSP((byte) 5));
    }

    @Test
    public void contactlessReaderOpensOnceNoLongerBusy() throws Exception {
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        // While the device reports busy, openSP throws PICC_ERR_IO, and the same picc object opens
        // once the flag is cleared.
        devices.internalPicc.busy = true;
        try {
            picc.openSP();
            fail("opened a busy reader");
        } catch (SPPiccException e) {
            assertEquals(EPiccReturnsSP.PICC_ERR_IO.getCod(), e.getCodeError());
        }
        devices.internalPicc.busy = false;
        picc.openSP();
        devices.internalPicc.card = new SmartCard('M', new byte[]{0x3B}, SmartCard.hex("A1B2C3D4"));
        assertNotNull(picc.detectSP((byte) 'M'));
    }

    @Test
    public void pinPadKeysEncipherAndPinBlocksFollowIso9564() throws Exception {
        SPIPed ped = dal.getSPIPed(EPedTypeSP.INTERNAL);
        byte[] tmk = SmartCard.hex("0123456789ABCDEFFEDCBA9876543210");
        byte[] tdk = SmartCard.hex("11111111111111112222222222222222");
        // The TMK goes into slot 1 in plain from slot 0 with no check value. The TDK for slot 3 is
        // then sent enciphered under that TMK by des, so the PED has to decipher it with slot 1.
        ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 0, EPedKeyTypeSP.TMK, (byte) 1, tmk, ECheckModeSP.KCV_NONE, null);
        ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TDK, (byte) 3, des(tmk, tdk, true), ECheckModeSP.KCV_NONE, null);
        byte[] data = SmartCard.hex("0011223344556677");
        // Encrypting with slot 3 must equal a local triple-DES of the same block under the clear
        // TDK, which shows that the unwrapped key is the one sent.
        assertArrayEquals(des(tdk, data, true), ped.calcDesSP((byte) 3, data, EPedDesModeSP.ENCRYPT));
        // A DUKPT initial key goes into group 2 with its 10-byte KSN, and getListDUKPT shows it as
        // a map from group to KSN.
        ped.writeTIKSP((byte) 2, (byte) 0, SmartCard.hex("6AC292FAA1315B4D858AB3A3D7D5933A"), SmartCard.hex("FFFF9876543210E00000"), ECheckModeSP.KCV_NONE, null);
        InjectedKeysSP keys = dal.getSPIDeviceInfo().getInjectedKeys();
        assertEquals(Arrays.asList(3), keys.getListMasterKey());
        assertEquals("{2=FFFF9876543210E00000}", String.valueOf(keys.getListDUKPT()));

        byte[] tpk = SmartCard.hex("22222222222222223333333333333333");
        // The TPK in slot 2 is also sent under the TMK, so the block from getPinBlockSP is
        // deciphered here with the clear TPK to expose the plain ISO 9564 format 0 block.
        ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TPK, (byte) 2, des(tmk, tpk, true), ECheckModeSP.KCV_NONE, null);
        List<EKeyCodeSP> pressed = new ArrayList<>();
        // Each key read by the PED goes to this listener, so the list records the keystrokes in
        // order, expected as the four digits followed by KEY_ENTER.
        ped.setInputPinListenerSP(pressed::add);
        devices.ped.keypad.add("1234");
        // The PAN field is four zero digits followed by the 12 rightmost PAN digits without the
        // last one, so 4111111111111111 gives 111111111111. XORing byte by byte, 34 with 11 gives
        // 25 and FF with 11 gives EE.
        byte[] block = des(tpk, ped.getPinBlockSP((byte) 2, "4,5,6", "4111111111111111".getBytes(), EPinBlockModeSP.ISO9564_0, 30000), false);
        // PIN field 041234FFFFFFFFFF XOR PAN field 0000111111111111
        assertEquals("041225EEEEEEEEEE", hex(block));
        assertEquals(Arrays.asList(EKeyCodeSP.KEY_1, EKeyCodeSP.KEY_2, EKeyCodeSP.KEY_3, EKeyCodeSP.KEY_4, EKeyCodeSP.KEY_ENTER), pressed);
    }

    @Test
    public void pinPadErrorsReachTheCaller() throws Exception {
        SPIPed ped = dal.getSPIPed(EPedTypeSP.INTERNAL);
        try {
            // Slot 9 has no key written, so the DES call fails with PED_ERR_NO_KEY.
            ped.calcDesSP((byte) 9, new byte[8], EPedDesModeSP.ENCRYPT);
            fail("computed with an empty slot");
        } catch (SPPedException e) {
            assertEquals(EPedReturnsSP.PED_ERR_NO_KEY.getCod(), e.getCodeError());
        }
        byte[] tmk = SmartCard.hex("0123456789ABCDEFFEDCBA9876543210");
        try {
            // A three-byte value that is not the key's check value makes writeKeySP fail with
            // KCV_CHECK_FAIL.
            ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 0, EPedKeyTypeSP.TMK, (byte) 1, tmk, ECheckModeSP.KCV_ENCRYPT_0, new byte[]{1, 2, 3});
            fail("took a key with a wrong check value");
        } catch (SPPedException e) {
            assertEquals(EPedReturnsSP.PED_ERR_KCV_CHECK_FAIL.getCod(), e.getCodeError());
        }
        try {
            // No TPK was written in this test, so the PIN block request for slot 1 fails with
            // PED_ERR_NO_KEY.
            ped.getPinBlockSP((byte) 1, "4", new byte[16], EPinBlockModeSP.ISO9564_0, 1000);
            fail("made a PIN block without a key");
        } catch (SPPedException e) {
            assertEquals(EPedReturnsSP.PED_ERR_NO_KEY.getCod(), e.getCodeError());
        }
    }

    @Test
    public void aesKeyIsCheckedAndQueriedByItsAesCheckValue() throws Exception {
        SPIPed ped = dal.getSPIPed(EPedTypeSP.INTERNAL);
        byte[] key = SmartCard.hex("000102030405060708090A0B0C0D0E0F");
        Cipher aes = Cipher.getInstance("AES/ECB/NoPadding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // The check value is the first three bytes of the key's AES-ECB encryption of a 16-byte
        // zero block. writeAesKeySP accepts it under KCV_ENCRYPT_0, and getKcvSP must hand back
        // the same bytes.
        byte[] kcv = Arrays.copyOf(aes.doFinal(new byte[16]), 3);
        ped.writeAesKeySP(EPedKeyTypeSP.TAESK, (byte) 0, (byte) 4, key, EAesCheckModeSP.KCV_ENCRYPT_0, kcv);
        assertArrayEquals(kcv, ped.getKcvSP(EPedKeyTypeSP.TAESK, (byte) 4, (byte) 0, null));
    }

    @Test
    public void commManagerKeepsApnsAndSerialLinksLoopBack() throws Exception {
        SPICommManager comm = dal.getSPICommManager();
        SPApnInfo info = new SPApnInfo();
        info.setApnCarrierSP("CLARO");
        info.setApnSP("claro.com.br");
        info.setUserSP("claro");
        info.setPasswordSP("claro");
        info.setAuthtypeSP(1);
        // The added APN comes after the one already on the device, zap.vivo.com.br, in
        // getApnListSP order.
        comm.apnAddSP(new APN(info));
        List<String> names = new ArrayList<>();
        for (SPApnInfo apn : comm.getApnListSP()) {
            names.add(apn.getApnSP());
        }
        assertEquals(Arrays.asList("zap.vivo.com.br", "claro.com.br"), names);

        SPUartParam param = new SPUartParam();
        param.setUartPortSP(EUartPortSP.COM1);
        param.setAttrSP("115200,8,n,1");
        // Sending on the UART link before connectSP fails with COMM_ERR_SEND. Once connected, the
        // bytes sent come back from recvSP(1000).
        SPIComm link = comm.getUartCommSP(param);
        try {
            link.sendSP(new byte[]{1});
            fail("sent on a closed link");
        } catch (SPCommException e) {
            assertEquals(ECommReturnsSP.COMM_ERR_SEND.getCod(), e.getCodeError());
        }
        link.connectSP();
        link.sendSP("PING".getBytes());
        assertEquals("PING", new String(link.recvSP(1000)));
    }

    @Test
    public void networkListsAndPhoneSettingsAreKept() throws Exception {
        SPINetwork network = dal.getSPINetwork();
        // Blacklist entries and app filters are kept across getSPINetwork calls and looked up by
        // package.
        network.addSysNetworkBlacklistSP("10.0.0.8");
        assertEquals(Arrays.asList("10.0.0.8"), dal.getSPINetwork().getSysNetworkBlacklistSP());
        network.addAppNetworkFilterSP(new SPAppNetworkFilter("200.1.2.3", 1, "br.inf.bios.biosapp"));
        SPAppNetworkFilter filter = network.getAppNetworkFilterSP("br.inf.bios.biosapp").get(0);
        assertEquals("200.1.2.3", filter.getAddressSP());
        assertEquals("br.inf.bios.biosapp", filter.getPackageAddress());
        // Two visits by the same app to the same address inside the queried window are counted in
        // one item whose count is 2.
        devices.network.visit("br.inf.bios.biosapp", "200.1.2.3", "2024-05-01 10:00:00");
        devices.network.visit("br.inf.bios.biosapp", "200.1.2.3", "2024-05-01 11:00:00");
        List<SPVisitItem> visits = network.getVisitItemsSP("2024-05-01 00:00:00", "2024-05-02 00:00:00", "br.inf.bios.biosapp", 0);
        assertEquals(2, visits.get(0).getCountSP());
        // getSimSerialNumber reports the first entry of the phone's SIM serial array.
        assertEquals(devices.phone.simSerial[0], dal.getSPIDeviceInfo().getSimSerialNumber());
        SPIPhoneManager phone = dal.getSPIPhoneManager();
        // A cell scan returns three results until airplane mode is on, after which it returns
        // none.
        assertEquals(3, phone.getCellNetworkScanResultsSP(1).size());
        phone.enableAirplaneModeSP(true);
        assertTrue(phone.isAirplaneModeEnableSP());
        assertEquals(0, phone.getCellNetworkScanResultsSP(1).size());
    }

    /** With Wi-Fi off and no network in range, connecting waits for a scan until its thread is interrupted. */
    @Test
    public void wifiConnectWaitingForAScanEndsOnInterrupt() throws Exception {
        // SDK_INT is a static field shared by all tests, so its value is saved here and restored
        // in finally.
        int sdk = Build.VERSION.SDK_INT;
        // A device on Android 10, where the connection goes through the configured networks.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            SPINetwork network = dal.getSPINetwork();
            ((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
            // The flag starts as true, so a false afterwards shows that the call returned false
            // rather than never assigning. An exception in the thread ends it without touching the
            // flag, which fails the check.
            boolean[] connected = {true};
            Thread caller = new Thread(() -> {
                try {
                    connected[0] = network.connectToWifiNetwork("Loja", "senha1234");
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            });
            // The thread is a daemon so that a call that never returns can't keep the JVM alive.
            // The sleep lets the call reach its wait before the interrupt, and the bounded join
            // then shows that it ended.
            caller.setDaemon(true);
            caller.start();
            Thread.sleep(500);
            caller.interrupt();
            caller.join(5000);
            assertFalse(caller.isAlive());
            assertFalse(connected[0]);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void systemBeepsAndRefusesABadPattern() throws Exception {
        SPISys sys = dal.getSPISys();
        // A valid pattern is accepted and appears in the report exactly as passed.
        sys.beepSP("2000,100");
        assertEquals("sys beep 2000,100", PaxTerminal.report());
        try {
            // A pattern not in that form throws SPSysException with a non-empty message.
            sys.beepSP("loud");
            fail("beeped a bad pattern");
        } catch (SPSysException e) {
            assertTrue(e.getMessage(), e.getMessage().length() > 0);
        }
        // getRandomSP returns exactly the number of bytes asked for.
        assertEquals(16, sys.getRandomSP(16).length);
    }

    @Test
    public void locationModeIsReadBackAndOffWhenDisabled() throws Exception {
        SPISys sys = dal.getSPISys();
        // LOW_POWER_CONSUMPTION reads back as mode 2, and disabling location makes the mode read
        // 0.
        assertTrue(sys.setLocationModeSP(ELocationModeSP.LOW_POWER_CONSUMPTION));
        assertEquals(2, sys.getLocationModeSP());
        sys.enableLocationSP(false);
        assertEquals(0, sys.getLocationModeSP());
    }

    @Test
    public void baseAndCashDrawer() throws Exception {
        // The base's part number, the drawer's return code 0 and a report of one opening are what
        // the PAX terminal gives, and getManufacturerObject is a list with one entry.
        assertEquals("BASE-01", dal.getBase().getBaseExInfoSP().getPnSP());
        assertEquals(0, dal.getSPICashDrawer().open());
        assertEquals("cash drawer opened 1x", PaxTerminal.report());
        assertEquals(1, ((List<?>) dal.getManufacturerObject()).size());
    }

    /**
     * Triple-DES in ECB without padding for a double-length key, widened to K1K2K1. For example,
     * 0123456789ABCDEF FEDCBA9876543210 becomes those two halves followed by 0123456789ABCDEF
     * again. Data must be a whole number of 8-byte blocks or doFinal throws.
     */
    private static byte[] des(byte[] key, byte[] data, boolean encrypt) throws Exception {
        // copyOf pads the key with zeros to 24 bytes, and the arraycopy then overwrites bytes 16
        // to 23 with the first eight.
        byte[] k = Arrays.copyOf(key, 24);
        System.arraycopy(key, 0, k, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(k, "DESede"));
        return cipher.doFinal(data);
    }

    /**
     * Uppercase hex with two digits per byte. %X on a Byte prints negative values as unsigned, so
     * (byte) 0xEE gives EE rather than a sign-extended string.
     */
    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02X", b));
        }
        return text.toString();
    }
}

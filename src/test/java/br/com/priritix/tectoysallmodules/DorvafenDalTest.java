/*
 * Drives the Dorvafen-backed SPIDal through its printer, system, magnetic stripe, contact and
 * contactless card, PED, communications, phone and device info modules, against the fake terminal
 * that DorvafenTerminal.install sets up. Before each test, connect presents the device as a
 * Dorvafen MF960, nulls the static singletons of CalmezaUser and the Spiralis module classes, and
 * takes the DAL from the connect callback. Tests load the fakes (DorvafenTerminal.MF, printer,
 * sys, phone) first, call the DAL, then read back what the fakes recorded. The PIN tests run
 * getPinBlockSP on a worker thread while the test thread presses keys on the PIN pad dialog.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import java.lang.reflect.Field;

import launcher.DorvafenTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The Dorvafen DAL's jobs, through CalmezaUser.getSPDal as the app joins it. */
@RunWith(RobolectricTestRunner.class)
public class DorvafenDalTest {
    /**
     * Set in connect from onServiceConnected; stays null if that callback has not run by the time
     * getSPDal returns.
     */
    private SPIDal dal;

    /**
     * Nulls a static field by reflection so that no instance built in an earlier test is reused;
     * setAccessible lets it reach fields that are not public, set(null, ...) needs the field to be
     * static, and a misspelt field name throws NoSuchFieldException and fails the setup.
     */
    static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void connect() throws Exception {
        // Manufacturer and model are set before getSPDal so that the DAL chosen for the device is
        // Dorvafen's, which printsTextAndBitmapOnStart checks with instanceof DorvaFenDal.
        ShadowBuild.setManufacturer("Dorvafen");
        ShadowBuild.setModel("MF960");
        DorvafenTerminal.install();
        // Each singleton is reset: the app's CalmezaUser, file logger and MagStateHolder, and each
        // Spiralis module. This keeps state such as a stored swipe or an open module from carrying
        // over from one test to the next.
        clear(CalmezaUser.class, "calmezaUser");
        clear(CalmezaFileLogger.class, "instance");
        clear(MagStateHolder.class, "instance");
        clear(com.dorvafen.spiralis.SpiralisUser.class, "spiralisUser");
        clear(com.dorvafen.spiralis.printer.PrinterImpl.class, "printerImpl");
        clear(com.dorvafen.spiralis.sys.SysImpl.class, "sysImpl");
        clear(com.dorvafen.spiralis.icc.IccImpl.class, "iccImpl");
        clear(com.dorvafen.spiralis.picc.PiccImpl.class, "piccImpl");
        clear(com.dorvafen.spiralis.mag.MagImpl.class, "magImpl");
        clear(com.dorvafen.spiralis.ped.PedImpl.class, "pedImpl");
        clear(com.dorvafen.spiralis.commmanager.CommManagerImpl.class, "commManager");
        clear(com.dorvafen.spiralis.network.NetworkImpl.class, "network");
        clear(com.dorvafen.spiralis.deviceinfo.DeviceInfoImpl.class, "deviceInfo");
        clear(com.dorvafen.spiralis.phonemanager.PhoneManagerImpl.class, "phoneManager");
        // A one-element array lets the anonymous listener hand the DAL back, since a captured
        // local must be effectively final.
        SPIDal[] connected = new SPIDal[1];
        CalmezaUser.getInstance().getSPDal(RuntimeEnvironment.getApplication(), new HardwareServiceListenerSP() {
            @Override
            public void onServiceConnected(SPIDal spiDal) {
                connected[0] = spiDal;
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
        // Read straight after getSPDal with no looper idling, so the tests rely on
        // onServiceConnected having been called inside getSPDal; otherwise dal is null and the
        // test fails with a NullPointerException.
        dal = connected[0];
    }

    @Test
    public void printsTextAndBitmapOnStart() throws Exception {
        assertTrue(dal instanceof DorvaFenDal);
        SPIPrinter printer = dal.getSPIPrinter();
        // Printing has two phases: printStrSP and printBitmapSP only queue their content, and
        // startSP sends the queue. The empty report before startSP checks that nothing reached the
        // fake printer early.
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.initSP());
        printer.printStrSP("GUIA 123\nTotal: 10,00", "30");
        printer.printBitmapSP(Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888));
        assertEquals("", DorvafenTerminal.report());
        assertEquals(EPrinterReturnsSP.NORMALLY, printer.startSP());
        // printStrSP splits its text on newlines into one text entry per line, with the second
        // argument "30" showing as a 30x30 size and LEFT alignment; the bitmap is reported by its
        // 200x80 size.
        assertEquals("text 30x30 LEFT: GUIA 123\ntext 30x30 LEFT: Total: 10,00\nbitmap 200x80\n", DorvafenTerminal.report());
    }

    @Test
    public void sysBeepsRebootsAndKeepsSettings() throws Exception {
        br.com.calmeza.sys.SPISys sys = dal.getSPISys();
        assertTrue(sys.beepSP(br.com.calmeza.sys.enums.EBeepModeSP.FREQUENCE_2, 200));
        // The fake's beep list shows the frequency the DAL picked for FREQUENCE_2 and the 200 ms
        // duration passed through unchanged.
        assertEquals("[1001Hz 200ms]", DorvafenTerminal.MF.beeps.toString());
        sys.setScreenOffTimeSP(30000);
        assertEquals(30000, sys.getScreenOffTimeSP());
        // The serial number comes from the fake terminal; deviceInfoGivesTheTerminalInfo reads the
        // same value through getTermInfoSP.
        assertEquals("DF96000012345", sys.getBaseInfoSP().getSnSP());
        // getRandomSP returns as many bytes as asked for; random content can only be checked by
        // its length.
        assertEquals(8, sys.getRandomSP(8).length);
        sys.installAppSP("/sdcard/Download/loja.apk");
        assertEquals("[install /sdcard/Download/loja.apk]", DorvafenTerminal.sys.actions.toString());
        sys.rebootSP();
        // rebootSP asks for the reboot by broadcast, so the first intent the application broadcast
        // must carry the action com.dorvafen.reboot.
        assertEquals("com.dorvafen.reboot", org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void magReadsTheSwipedTracks() throws Exception {
        br.com.calmeza.mag.SPIMag mag = dal.getSPIMag();
        mag.openSP();
        assertFalse(mag.isSwipedSP());
        // The swipe is fed to the fake after openSP; the third track is left empty.
        DorvafenTerminal.MF.swipeCard("B4111111111111111^TEST/CARD^2512", "4111111111111111=2512", "");
        assertTrue(mag.isSwipedSP());
        br.com.calmeza.mag.SPTrackData data = mag.readSP();
        assertEquals("4111111111111111=2512", data.getTrack2SP());
        // readSP consumes the swipe, so isSwipedSP is false again until the next card.
        assertFalse(mag.isSwipedSP());
        mag.closeSP();
    }

    @Test
    public void iccExchangesApdusWithTheCard() throws Exception {
        DorvafenTerminal.MF.iccPresent = true;
        // The answer keys are shorter than the APDUs recorded below (00A40400 against
        // 00A4040007A0...), so the fake matches on the start of the command. The first reply, 61
        // 10, is the ISO 7816 status telling the terminal to fetch 0x10 more bytes with GET
        // RESPONSE.
        DorvafenTerminal.MF.iccAnswers.put("00A40400", "6110");
        DorvafenTerminal.MF.iccAnswers.put("00C0000010", "6F2AD893D5AFFDF03041E375545066");
        br.com.calmeza.icc.SPIIcc icc = dal.getSPIIcc();
        assertTrue(icc.detectSP((byte) 1));
        // With auto response on, the 61xx status makes the module send the GET RESPONSE 00C0000010
        // itself. This is why one isoCommandByApduSP call leaves two APDUs in the record.
        icc.autoResp((byte) 1, true);
        br.com.calmeza.icc.SPApduSendInfo send = new br.com.calmeza.icc.SPApduSendInfo();
        send.setCommandSP(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00});
        send.setLcSP(7);
        // Lc 7 with seven data bytes and Le 0 build the case 4 APDU 00A40400 07 A0000000041010 00,
        // which is the first entry in the record checked below.
        send.setDataInSP(new byte[]{(byte) 0xA0, 0, 0, 0, 0x04, 0x10, 0x10});
        send.setLeSP(0);
        br.com.calmeza.picc.SPApduRespInfo resp = icc.isoCommandByApduSP((byte) 1, send);
        // The status is taken from the final reply, whose last two bytes 90 00 give SWA 0x90.
        assertEquals((byte) 0x90, resp.getSwaSP());
        // the merged answer holds the data of both replies, without the first one's 61 10
        assertEquals("6F2AD893D5AFFDF03041E375545066", com.dorvafen.spiralis.util.BytesUtil.bytes2HexString(resp.getGetDataOutSP()));
        assertEquals("[00A4040007A000000004101000, 00C0000010]", DorvafenTerminal.MF.iccApdus.toString());
        icc.closeSP((byte) 1);
        // closeSP powers the card off in the fake.
        assertFalse(DorvafenTerminal.MF.iccPowered);
        // the card pulled: the next search finds none (cancelled rather than waiting its 60 s)
        DorvafenTerminal.MF.iccPresent = false;
        // detectSP blocks while it searches, so it runs on its own thread and the test thread
        // cancels the search.
        java.util.concurrent.Future<Boolean> again = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() -> icc.detectSP((byte) 1));
        while (!again.isDone()) {
            // Cancelling again every 20 ms until the future is done covers a cancel issued before
            // the search thread has started waiting.
            com.dorvafen.spiralis.icc.IccCardSearchThread.setUserCancelCheckCard();
            Thread.sleep(20);
        }
        // A cancelled search reports no card.
        assertFalse(again.get());
    }

    @Test
    public void iccReadsAndWritesSle4442Memory() throws Exception {
        DorvafenTerminal.MF.iccPresent = true;
        // Arrays.fill's end index is exclusive, so bytes 20, 21 and 22 of the fake's main memory
        // become 0xFF, the same three bytes passed to verifyScSP.
        java.util.Arrays.fill(DorvafenTerminal.MF.sleMain, 20, 23, (byte) 0xFF);
        br.com.calmeza.icc.SPICardSle4442 card = dal.getSPIIcc().getCardSle4442SP();
        card.verifyScSP(new byte[]{(byte) 0xFF, (byte) 0xFF, (byte) 0xFF});
        card.writeMMemSP(32, 3, new byte[]{1, 2, 3});
        byte[] read = card.readMMemSP(32, 3);
        // readMMemSP returns the requested bytes starting at index 8 of its result, so the 1 and 3
        // written at address 32 appear at read[8] and read[10].
        assertEquals(1, read[8]);
        assertEquals(3, read[10]);
        DorvafenTerminal.MF.sleProtection[0] = (byte) 0xFE;
        // readProMMemSP uses the same layout: the first protection byte is at index 8.
        assertEquals((byte) 0xFE, card.readProMMemSP()[8]);
    }

    @Test
    public void iccVerifiesTheSle4428PinAndReadsItsCounter() throws Exception {
        DorvafenTerminal.MF.iccPresent = true;
        // The counter goes at byte 1021 and the PIN at 1022 and 1023 of the fake's memory;
        // verifyPinSP with 12 34 then succeeds and readPinCounterSP gives 7.
        DorvafenTerminal.MF.sleMain[1021] = 7;
        DorvafenTerminal.MF.sleMain[1022] = 0x12;
        DorvafenTerminal.MF.sleMain[1023] = 0x34;
        br.com.calmeza.icc.SPICardSle4428 card = dal.getSPIIcc().getCardSle4428SP();
        card.verifyPinSP(new byte[]{0x12, 0x34});
        assertEquals(7, card.readPinCounterSP());
        try {
            card.verifyPinSP(new byte[]{0x12, 0x35});
            // Thrown inside the try but not an SPSle4428Exception, so it escapes the catch and
            // fails the test if a wrong PIN is accepted.
            throw new AssertionError("verifyPinSP");
        } catch (br.com.calmeza.icc.SPSle4428Exception e) {
            // refused
        }
    }

    @Test
    public void piccExchangesApdusWithATypeACard() throws Exception {
        DorvafenTerminal.MF.rfCard = dorvafen.hardware.MFFrameworkService.RfCard.CPU_TYPE_A;
        DorvafenTerminal.MF.rfUid = new byte[]{0x04, 0x15, 0x26, 0x37, 0x48, 0x59, 0x6A};
        // The key is the header plus Lc 0x0E, the length of the 14-byte name sent below.
        DorvafenTerminal.MF.rfAnswers.put("00A404000E", "6F108408325041592E5359532E4444469000");
        br.com.calmeza.picc.SPIPicc picc = dal.getSPIPicc(br.com.calmeza.picc.enums.EPiccTypeSP.INTERNAL);
        assertEquals('A', picc.detectSP(br.com.calmeza.picc.enums.EDetectModeSP.ONLY_A).getCardTypeSP());
        br.com.calmeza.icc.SPApduSendInfo send = new br.com.calmeza.icc.SPApduSendInfo();
        send.setCommandSP(new byte[]{0x00, (byte) 0xA4, 0x04, 0x00});
        send.setLcSP(14);
        send.setDataInSP("2PAY.SYS.DDF01".getBytes());
        br.com.calmeza.picc.SPApduRespInfo resp = picc.isoCommandByApduSP((byte) 0, send);
        assertEquals((byte) 0x90, resp.getSwaSP());
        assertEquals(0x6F, resp.getGetDataOutSP()[0]);
        // no data: the header and Le alone
        DorvafenTerminal.MF.rfAnswers.put("0084000008", "01020304050607089000");
        send.setCommandSP(new byte[]{0x00, (byte) 0x84, 0x00, 0x00});
        send.setLcSP(0);
        send.setLeSP(8);
        assertEquals((byte) 0x90, picc.isoCommandByApduSP((byte) 0, send).getSwaSP());
    }

    @Test
    public void piccFindsAFelicaCardAndExchangesCommands() throws Exception {
        DorvafenTerminal.MF.rfCard = dorvafen.hardware.MFFrameworkService.RfCard.FELICA;
        DorvafenTerminal.MF.felicaIdm = com.dorvafen.spiralis.util.BytesUtil.hexString2Bytes("012E4576BAC5412C");
        br.com.calmeza.picc.SPIPicc picc = dal.getSPIPicc(br.com.calmeza.picc.enums.EPiccTypeSP.INTERNAL);
        assertEquals('F', picc.detectSP((byte) 'F').getCardTypeSP());
        byte[] polling = {0x06, 0x00, (byte) 0xFF, (byte) 0xFF, 0x00, 0x00};
        // The polling command is passed through raw; after its two leading bytes 12 01, the
        // expected reply holds the IDm set on the fake.
        assertEquals("1201012E4576BAC5412C", com.dorvafen.spiralis.util.BytesUtil.bytes2HexString(picc.cmdExchangeSP(polling, 10)));
    }

    @Test
    public void piccDetectsAMifareCardAndReadsAndWritesBlocks() throws Exception {
        DorvafenTerminal.MF.rfCard = dorvafen.hardware.MFFrameworkService.RfCard.MIFARE;
        DorvafenTerminal.MF.rfUid = new byte[]{0x11, 0x22, 0x33, 0x44};
        br.com.calmeza.picc.SPIPicc picc = dal.getSPIPicc(br.com.calmeza.picc.enums.EPiccTypeSP.INTERNAL);
        // The card type is passed as a byte; the UID set on the fake comes back as the serial
        // info.
        br.com.calmeza.picc.SPPiccCardInfo info = picc.detectSP((byte) 'M');
        assertEquals('M', info.getCardTypeSP());
        assertEquals(0x11, info.getSerialInfoSP()[0]);
        byte[] key = {(byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, (byte) 0xFF};
        // A six-byte key of 0xFF authenticates block 4, which the write and read that follow then
        // use.
        picc.m1AuthSP(br.com.calmeza.picc.enums.EM1KeyTypeSP.TYPE_A, (byte) 4, key, new byte[4]);
        byte[] block = new byte[16];
        block[0] = 0x42;
        picc.m1WriteSP((byte) 4, block);
        assertEquals(0x42, picc.m1ReadSP((byte) 4)[0]);
    }

    /**
     * Two-key triple DES with ECB and no padding. The 16-byte key K1K2 is widened to the 24 bytes
     * K1K2K1 by copying its first 8 bytes to bytes 16 to 23; for example, 0123456789ABCDEF
     * FEDCBA9876543210 gets 0123456789ABCDEF appended. Data must be a multiple of 8 bytes, or
     * doFinal throws.
     */
    static byte[] des3(int mode, byte[] key, byte[] data) throws Exception {
        byte[] k = java.util.Arrays.copyOf(key, 24);
        System.arraycopy(key, 0, k, 16, 8);
        javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DESede/ECB/NoPadding");
        c.init(mode, new javax.crypto.spec.SecretKeySpec(k, "DESede"));
        return c.doFinal(data);
    }

    @Test
    public void pedEntersThePinOnThePinPadAndGivesTheBlockUnderThePinKey() throws Exception {
        br.com.calmeza.ped.SPIPed ped = dal.getSPIPed(br.com.calmeza.ped.enums.EPedTypeSP.INTERNAL);
        byte[] tmk = com.dorvafen.spiralis.util.BytesUtil.hexString2Bytes("0123456789ABCDEFFEDCBA9876543210");
        byte[] tpk = com.dorvafen.spiralis.util.BytesUtil.hexString2Bytes("1111111111111111AAAAAAAAAAAAAAAA");
        // The TMK in slot 1 is written in clear under TLK 0 with no check. The TPK below is sent
        // encrypted under that TMK, and the block is later decrypted with the clear tpk, so the
        // test holds the PED to unwrap the TPK with this TMK.
        ped.writeKeySP(br.com.calmeza.ped.enums.EPedKeyTypeSP.TLK, (byte) 0, br.com.calmeza.ped.enums.EPedKeyTypeSP.TMK,
                (byte) 1, tmk, br.com.calmeza.ped.enums.ECheckModeSP.KCV_NONE, null);
        // The check value is the first 3 bytes of 8 zero bytes encrypted under the clear TPK, the
        // form KCV_ENCRYPT_0 compares against.
        byte[] kcv = java.util.Arrays.copyOf(des3(javax.crypto.Cipher.ENCRYPT_MODE, tpk, new byte[8]), 3);
        ped.writeKeySP(br.com.calmeza.ped.enums.EPedKeyTypeSP.TMK, (byte) 1, br.com.calmeza.ped.enums.EPedKeyTypeSP.TPK,
                (byte) 1, des3(javax.crypto.Cipher.ENCRYPT_MODE, tmk, tpk), br.com.calmeza.ped.enums.ECheckModeSP.KCV_ENCRYPT_0, kcv);
        java.util.List<br.com.calmeza.ped.enums.EKeyCodeSP> keys = new java.util.ArrayList<>();
        ped.setInputPinListenerSP(keys::add);
        // getPinBlockSP blocks until the PIN pad is done, so it runs on a worker thread while
        // typePin1234 presses the keys. The 5 s limit on get keeps a missing dialog or key from
        // hanging the test.
        java.util.concurrent.Future<byte[]> block = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                ped.getPinBlockSP((byte) 1, "4111111111111111", null, br.com.calmeza.ped.enums.EPinBlockModeSP.ISO9564_0, 30000));
        typePin1234();
        // Decrypting under the clear TPK gives the clear format 0 block. Without its check digit,
        // PAN 4111111111111111 ends in the 12 digits 111111111111, so the PAN field is
        // 0000111111111111. XOR with it should leave 04, 1234 and ten F pads.
        byte[] clear = des3(javax.crypto.Cipher.DECRYPT_MODE, tpk, block.get(5, java.util.concurrent.TimeUnit.SECONDS));
        // ISO 9564 format 0 of the PIN digits the PIN pad hands on, XOR the PAN's 12 digits
        assertEquals("041234FFFFFFFFFF", com.dorvafen.spiralis.util.BytesUtil.bytes2HexString(xor(clear,
                com.dorvafen.spiralis.util.BytesUtil.hexString2Bytes("0000111111111111"))));
        // Five presses give four listener events, and the first is KEY_STAR rather than the digit
        // 1.
        assertEquals(4, keys.size());
        assertEquals(br.com.calmeza.ped.enums.EKeyCodeSP.KEY_STAR, keys.get(0));
    }

    @Test
    public void aFormat3PinBlockOfAnOddLengthPanLeavesOutItsCheckDigit() throws Exception {
        br.com.calmeza.ped.SPIPed ped = dal.getSPIPed(br.com.calmeza.ped.enums.EPedTypeSP.INTERNAL);
        // Both keys are all zeros: the TMK is sixteen zero bytes and the TPK is zero bytes
        // encrypted under it, so the block is decrypted below with a zero key.
        ped.writeKeySP(br.com.calmeza.ped.enums.EPedKeyTypeSP.TLK, (byte) 0, br.com.calmeza.ped.enums.EPedKeyTypeSP.TMK,
                (byte) 1, new byte[16], br.com.calmeza.ped.enums.ECheckModeSP.KCV_NONE, null);
        ped.writeKeySP(br.com.calmeza.ped.enums.EPedKeyTypeSP.TMK, (byte) 1, br.com.calmeza.ped.enums.EPedKeyTypeSP.TPK,
                (byte) 1, des3(javax.crypto.Cipher.ENCRYPT_MODE, new byte[16], new byte[16]), br.com.calmeza.ped.enums.ECheckModeSP.KCV_NONE, null);
        java.util.concurrent.Future<byte[]> block = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                ped.getPinBlockSP((byte) 1, "371449635398431", null, br.com.calmeza.ped.enums.EPinBlockModeSP.ISO9564_3, 30000));
        typePin1234();
        byte[] clear = des3(javax.crypto.Cipher.DECRYPT_MODE, new byte[16], block.get(5, java.util.concurrent.TimeUnit.SECONDS));
        // the PAN's 12 digits before its check digit: 144963539843
        String pinField = com.dorvafen.spiralis.util.BytesUtil.bytes2HexString(xor(clear,
                com.dorvafen.spiralis.util.BytesUtil.hexString2Bytes("0000144963539843")));
        // A format 3 field starts with 3, then the length 4 and the PIN, and is padded with random
        // digits from A to F, so only their range can be checked.
        assertTrue(pinField, pinField.matches("341234[A-F]{10}"));
    }

    /**
     * XORs byte by byte over the length of a; if b is shorter, it throws
     * ArrayIndexOutOfBoundsException.
     */
    static byte[] xor(byte[] a, byte[] b) {
        byte[] out = new byte[a.length];
        for (int i = 0; i < a.length; i++) {
            out[i] = (byte) (a[i] ^ b[i]);
        }
        return out;
    }

    /** Types 1, 2, 3, 4 and Enter on the PIN pad once it shows. */
    static void typePin1234() throws Exception {
        com.dorvafen.spiralis.ped.PinPadDialog pad = showPinPad();
        for (int key : new int[]{android.view.KeyEvent.KEYCODE_1, android.view.KeyEvent.KEYCODE_2,
                android.view.KeyEvent.KEYCODE_3, android.view.KeyEvent.KEYCODE_4}) {
            // Digits go through onKeyDown and Enter through dispatchKeyEvent, the same split that
            // thePinPadDropsADeletedDigitAndWaitsForFourDigits uses.
            pad.onKeyDown(key, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key));
        }
        pad.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
    }

    /**
     * Polls up to 200 times. Each pass idles the main looper so that work posted to it, such as
     * showing the dialog, runs, then sleeps 10 ms. After about two seconds without a PinPadDialog,
     * it fails with "no PIN pad".
     */
    static com.dorvafen.spiralis.ped.PinPadDialog showPinPad() throws Exception {
        for (int i = 0; i < 200; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            if (org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.dorvafen.spiralis.ped.PinPadDialog) {
                return (com.dorvafen.spiralis.ped.PinPadDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no PIN pad");
    }

    @Test
    public void pedReadsTheDukptKsnOfEachGroup() throws Exception {
        DorvafenTerminal.MF.ksn.put(1, com.dorvafen.spiralis.util.BytesUtil.hexString2Bytes("FFFF9876543210E00001"));
        DorvafenTerminal.MF.ksn.put(9, com.dorvafen.spiralis.util.BytesUtil.hexString2Bytes("FFFF9876543210E00009"));
        br.com.calmeza.ped.SPIPed ped = dal.getSPIPed(br.com.calmeza.ped.enums.EPedTypeSP.INTERNAL);
        // Reading group 1 again after group 9 checks that each call returns its own group's KSN
        // rather than the last one read.
        for (int index : new int[]{1, 9, 1}) {
            assertEquals("FFFF9876543210E0000" + index, com.dorvafen.spiralis.util.BytesUtil.bytes2HexString(ped.getDUKPTKsnSP((byte) index)));
        }
    }

    @Test
    public void commManagerAddsSwitchesAndListsApns() throws Exception {
        // The SIM is marked ready in the shadow TelephonyManager so that the APN calls below run
        // with a ready SIM.
        org.robolectric.Shadows.shadowOf((android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.TELEPHONY_SERVICE)).setSimState(android.telephony.TelephonyManager.SIM_STATE_READY);
        br.com.calmeza.commmanager.SPICommManager comm = dal.getSPICommManager();
        br.com.calmeza.commmanager.SPApnInfo info = new br.com.calmeza.commmanager.SPApnInfo();
        info.setApnCarrierSP("Operadora");
        info.setApnSP("zap.vivo.com.br");
        info.setMccSP("724");
        info.setMncSP("11");
        comm.apnAddSP(new br.com.calmeza.commmanager.APN(info));
        // switchAPNSP returns 0 on success, and afterwards the first listed APN carries the user
        // vivo passed to it.
        assertEquals(0, comm.switchAPNSP("zap.vivo.com.br", "vivo", "vivo", "*", 1));
        assertEquals("zap.vivo.com.br", comm.getCurrentApnSP().getApnInfoSP().getApnSP());
        assertEquals("vivo", comm.getApnListSP().get(0).getUserSP());
        // removeApnSP finds the APN by its name and returns true, which leaves the list empty.
        assertTrue(comm.removeApnSP("zap.vivo.com.br"));
        assertEquals(0, comm.getApnListSP().size());
    }

    @Test
    public void commManagerSwitchesTheWifiChannel() throws Exception {
        br.com.calmeza.commmanager.SPIChannel wifi = dal.getSPICommManager().getChannelSP(br.com.calmeza.commmanager.enums.EChannelTypeSP.WIFI);
        wifi.enableSP();
        assertTrue(wifi.isEnabledSP());
        wifi.disableSP();
        assertFalse(wifi.isEnabledSP());
    }

    @Test
    public void networkJoinsAWifiNetwork() throws Exception {
        assertTrue(dal.getSPINetwork().connectToWifiNetwork("Loja", "senha123"));
    }

    @Test
    public void phoneManagerKeepsAirplaneModeAndSims() throws Exception {
        br.com.calmeza.phonemanager.SPIPhoneManager phone = dal.getSPIPhoneManager();
        // The results are keyed by the same 1 that is passed to getCellNetworkScanResultsSP, and
        // the map's SPState and mOperatorNumeric entries become the SPOperatorInfo fields.
        DorvafenTerminal.phone.scanResults.put(1, java.util.Map.of("SPState", "CURRENT", "mOperatorNumeric", "72411"));
        br.com.calmeza.phonemanager.SPOperatorInfo found = (br.com.calmeza.phonemanager.SPOperatorInfo) phone.getCellNetworkScanResultsSP(1).get(0);
        assertEquals(br.com.calmeza.phonemanager.SPOperatorInfo.SPState.CURRENT, found.getStateSP());
        assertEquals("72411", found.getmOperatorNumericSP());
        phone.enableAirplaneModeSP(true);
        assertTrue(phone.isAirplaneModeEnableSP());
        // The fake has one SIM: slot 0 maps to subscription id 1, and isDualSimSP is false.
        assertEquals(1, phone.getSubIdSP(0)[0]);
        assertFalse(phone.isDualSimSP());
    }

    @Test
    public void deviceInfoGivesTheTerminalInfo() throws Exception {
        java.util.Map info = dal.getSPIDeviceInfo().getTermInfoSP();
        assertEquals("DF96000012345", info.get(br.com.calmeza.sys.enums.ETermInfoKeySP.SN));
    }

    @Test
    public void loggerVendorDalAndModulesWithout() throws Exception {
        dal.getPririTixLogger().enableFileLogging(true);
        // enableFileLogging switches the shared CalmezaFileLogger instance, which connect resets,
        // and the test reads that instance's flag directly.
        assertTrue(CalmezaFileLogger.getInstance().fileLogging);
        // The first manufacturer object is the vendor's own SPIDal, which
        // aPrintTheServiceCannotTakeReachesTheListenerAsAnError uses directly.
        assertTrue(dal.getManufacturerObject().get(0) instanceof com.dorvafen.spiralis.dal.SPIDal);
        try {
            // A module the device lacks throws with the message "Module not available" rather than
            // returning null.
            dal.getSPICashDrawer();
            throw new AssertionError("cash drawer");
        } catch (Exception e) {
            assertEquals("Module not available", e.getMessage());
        }
    }

    @Test
    public void printerStatusFollowsTheDevice() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        printer.initSP();
        DorvafenTerminal.printer.busy = true;
        // getStatusSP reads the fake on each call: busy gives BUSY_PRINTER, and with busy cleared,
        // missing paper gives WITHOUT_PAPER.
        assertEquals(EPrinterReturnsSP.BUSY_PRINTER, printer.getStatusSP());
        DorvafenTerminal.printer.busy = false;
        DorvafenTerminal.printer.paper = false;
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.getStatusSP());
        printer.printStrSP("nada", "24");
        printer.startSP();
        // With no paper, startSP prints nothing.
        assertEquals("", DorvafenTerminal.report());
    }

    @Test
    public void aPrintTheServiceCannotTakeReachesTheListenerAsAnError() throws Exception {
        com.dorvafen.spiralis.printer.SPIPrinter printer = ((com.dorvafen.spiralis.dal.SPIDal) dal.getManufacturerObject().get(0)).getSPIPrinter();
        // The printer service is marked unavailable in the shadow ServiceManager. onSuccess sets
        // 1, so a success cannot pass for the expected error code.
        org.robolectric.shadows.ShadowServiceManager.setServiceAvailability(com.dorvafen.spiralis.util.ServiceHelper.PRINTER_SERVICE, false);
        int[] error = {0};
        printer.printStrDirectlySP("GUIA 123", new com.dorvafen.spiralis.printer.SPPrinterListener() {
            @Override
            public void onSuccess() {
                error[0] = 1;
            }

            @Override
            public void onError(int errorCode) {
                error[0] = errorCode;
            }
        });
        // The code is checked right after the call, so the listener must have been called before
        // printStrDirectlySP returned.
        assertEquals(com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP.SERVICE_UNAVAILABLE.getCod(), error[0]);
    }

    @Test
    public void moduleErrorCodesReachTheCallerAsTheirSpExceptions() throws Exception {
        try {
            // initSP is not offered on this device, and its code arrives inside the
            // SPICCException.
            dal.getSPIIcc().initSP((byte) 1);
            throw new AssertionError("initSP");
        } catch (br.com.calmeza.icc.SPICCException e) {
            assertEquals(br.com.calmeza.icc.enums.EIccReturnsSP.METHOD_UNAVAILABLE.getCod(), e.getCodeError());
        }
        try {
            dal.getSPICommManager().getLanConfigSP();
            throw new AssertionError("getLanConfigSP");
        } catch (br.com.calmeza.commmanager.SPCommManagerException e) {
            assertEquals(br.com.calmeza.commmanager.enums.ECommManagerReturnsSP.METHOD_UNAVAILABLE.getCode(), e.getCodeError());
        }
    }

    @Test
    public void aMifareCardThatIsNotThereIsReported() throws Exception {
        br.com.calmeza.picc.SPIPicc picc = dal.getSPIPicc(br.com.calmeza.picc.enums.EPiccTypeSP.INTERNAL);
        try {
            // No rfCard is set in this test, so authentication fails with SERVICE_UNAVAILABLE.
            picc.m1AuthSP(br.com.calmeza.picc.enums.EM1KeyTypeSP.TYPE_A, (byte) 4, new byte[6], new byte[4]);
            throw new AssertionError("m1AuthSP");
        } catch (br.com.calmeza.picc.SPPiccException e) {
            assertEquals(br.com.calmeza.picc.enums.EPiccReturnsSP.SERVICE_UNAVAILABLE.getCod(), e.getCodeError());
        }
    }

    @Test
    public void aKeyWithTheWrongCheckValueIsRefused() throws Exception {
        br.com.calmeza.ped.SPIPed ped = dal.getSPIPed(br.com.calmeza.ped.enums.EPedTypeSP.INTERNAL);
        try {
            // A check value that differs from the key's own makes the write fail with
            // PED_ERR_KCV_CHECK_FAIL.
            ped.writeKeySP(br.com.calmeza.ped.enums.EPedKeyTypeSP.TLK, (byte) 0, br.com.calmeza.ped.enums.EPedKeyTypeSP.TMK,
                    (byte) 1, new byte[16], br.com.calmeza.ped.enums.ECheckModeSP.KCV_ENCRYPT_0, new byte[]{1, 2, 3});
            throw new AssertionError("writeKeySP");
        } catch (br.com.calmeza.ped.SPPedException e) {
            assertEquals(br.com.calmeza.ped.enums.EPedReturnsSP.PED_ERR_KCV_CHECK_FAIL.getCod(), e.getCodeError());
        }
        try {
            // No TPK has been written in this test, so the PIN block fails with PED_ERR_NO_KEY.
            ped.getPinBlockSP((byte) 1, "4111111111111111", null, br.com.calmeza.ped.enums.EPinBlockModeSP.ISO9564_0, 1000);
            throw new AssertionError("getPinBlockSP");
        } catch (br.com.calmeza.ped.SPPedException e) {
            assertEquals(br.com.calmeza.ped.enums.EPedReturnsSP.PED_ERR_NO_KEY.getCod(), e.getCodeError());
        }
    }

    @Test
    public void aCancelledPinEntryGivesNoBlock() throws Exception {
        br.com.calmeza.ped.SPIPed ped = dal.getSPIPed(br.com.calmeza.ped.enums.EPedTypeSP.INTERNAL);
        ped.writeKeySP(br.com.calmeza.ped.enums.EPedKeyTypeSP.TLK, (byte) 0, br.com.calmeza.ped.enums.EPedKeyTypeSP.TMK,
                (byte) 1, new byte[16], br.com.calmeza.ped.enums.ECheckModeSP.KCV_NONE, null);
        ped.writeKeySP(br.com.calmeza.ped.enums.EPedKeyTypeSP.TMK, (byte) 1, br.com.calmeza.ped.enums.EPedKeyTypeSP.TPK,
                (byte) 1, new byte[16], br.com.calmeza.ped.enums.ECheckModeSP.KCV_NONE, null);
        java.util.concurrent.Future<byte[]> block = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                ped.getPinBlockSP((byte) 1, "4111111111111111", null, br.com.calmeza.ped.enums.EPinBlockModeSP.ISO9564_0, 30000));
        // Escape on the pad cancels the entry.
        showPinPad().onKeyDown(android.view.KeyEvent.KEYCODE_ESCAPE,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ESCAPE));
        try {
            block.get(5, java.util.concurrent.TimeUnit.SECONDS);
            throw new AssertionError("getPinBlockSP");
        } catch (java.util.concurrent.ExecutionException e) {
            assertEquals(br.com.calmeza.ped.enums.EPedReturnsSP.PED_ERR_INPUT_CANCEL.getCod(),
                    ((br.com.calmeza.ped.SPPedException) e.getCause()).getCodeError());
        }
    }

    @Test
    public void thePinPadDropsADeletedDigitAndWaitsForFourDigits() throws Exception {
        br.com.calmeza.ped.SPIPed ped = dal.getSPIPed(br.com.calmeza.ped.enums.EPedTypeSP.INTERNAL);
        byte[] tpk = new byte[16];
        ped.writeKeySP(br.com.calmeza.ped.enums.EPedKeyTypeSP.TLK, (byte) 0, br.com.calmeza.ped.enums.EPedKeyTypeSP.TMK,
                (byte) 2, new byte[16], br.com.calmeza.ped.enums.ECheckModeSP.KCV_NONE, null);
        ped.writeKeySP(br.com.calmeza.ped.enums.EPedKeyTypeSP.TMK, (byte) 2, br.com.calmeza.ped.enums.EPedKeyTypeSP.TPK,
                (byte) 2, des3(javax.crypto.Cipher.ENCRYPT_MODE, new byte[16], tpk), br.com.calmeza.ped.enums.ECheckModeSP.KCV_NONE, null);
        java.util.concurrent.Future<byte[]> block = java.util.concurrent.Executors.newSingleThreadExecutor().submit(() ->
                ped.getPinBlockSP((byte) 2, "5555444433332222", null, br.com.calmeza.ped.enums.EPinBlockModeSP.ISO9564_0, 30000));
        com.dorvafen.spiralis.ped.PinPadDialog pad = showPinPad();
        // Worked through: 1, 2, 3 and DEL leave 12; 4 makes 124; Enter with three digits is
        // ignored; 5 makes 1245, and the second Enter ends the entry, so the block holds 1245.
        int[] keys = {android.view.KeyEvent.KEYCODE_1, android.view.KeyEvent.KEYCODE_2, android.view.KeyEvent.KEYCODE_3,
                android.view.KeyEvent.KEYCODE_DEL, android.view.KeyEvent.KEYCODE_4, android.view.KeyEvent.KEYCODE_ENTER,
                android.view.KeyEvent.KEYCODE_5, android.view.KeyEvent.KEYCODE_ENTER};
        for (int key : keys) {
            android.view.KeyEvent down = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, key);
            if (key == android.view.KeyEvent.KEYCODE_ENTER) {
                pad.dispatchKeyEvent(down);
            } else {
                pad.onKeyDown(key, down);
            }
        }
        byte[] clear = des3(javax.crypto.Cipher.DECRYPT_MODE, tpk, block.get(5, java.util.concurrent.TimeUnit.SECONDS));
        // Without its check digit 2, PAN 5555444433332222 ends in 544443333222, hence the PAN
        // field 0000544443333222.
        assertEquals("041245FFFFFFFFFF", com.dorvafen.spiralis.util.BytesUtil.bytes2HexString(xor(clear,
                com.dorvafen.spiralis.util.BytesUtil.hexString2Bytes("0000544443333222"))));
    }
}

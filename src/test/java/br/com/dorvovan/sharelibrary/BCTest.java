/*
 * Tests BC on a terminal that XgdTerminal installs under Robolectric. Each BC call goes through
 * call, which runs it on the worker thread app and waits. Asynchronous calls return a code at once
 * and later give a BCOutput to handler, which queues it for result. setUp injects a DUKPT key into
 * PIN pad slot 0 and loads acquirer 01's tables. Tests present cards on the engine's card reader
 * and queue keys on its PIN pad before the BC call that reads them.
 */
package br.com.dorvovan.sharelibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.device.pinpad.DesAlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptKeyModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.DukptKeyTypeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPad;
import com.dorvovan.oaf.apiv3.device.reader.PresentedCard;
import com.dorvovan.oaf.apiv3.emv.EmvDataSourceEnum;

import launcher.XgdTerminal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The BC library as an app calls it (off the main thread), on the XGD terminal's stand-in devices. */
@RunWith(RobolectricTestRunner.class)
public class BCTest {
    /**
     * Card number shared by the chip, stripe and PIN tests; getPIN's PIN block is built with it.
     */
    private static final String PAN = "4761739001010119";
    /**
     * 33 digits, so chipCard pads it with F to make 17 whole bytes in tag 57.
     */
    private static final String TRACK2 = PAN + "D2712201175892888";
    private static final byte[] IPEK = ByteUtils.hexString2ByteArray("6AC292FAA1315B4D858AB3A3D7D5933A");
    /**
     * The PIN block carries this KSN as it stands, and getDUKPT afterwards reports the counter one
     * higher.
     */
    private static final String KSN = "FFFF9876543210E00000";
    private static final String AID = "A0000000031010";
    private static final String ISSUER_AUTH = "0102030405060708";
    /**
     * Holds the loaded timestamp 2212202000, which tests swap for 2212202001 to get BC_TABEXP;
     * tests also replace its 019900 and its final 00 to limit it to an entry list.
     */
    private static final String GET_CARD = "0199000000001000251217103000221220200000";
    /**
     * chipSaleGoesOnlineAndIsApproved finds its 00001388 field in the kernel as tag 9F1B.
     */
    private static final String GO_ON_CHIP = "000000001000000000000000" + "0010" + "48" + "0".repeat(32) + "0"
            + "00001388" + "00" + "00000000" + "00" + "000";

    /**
     * A single worker, so BC calls run off the test thread, one at a time and in submission order.
     */
    private final ExecutorService app = Executors.newSingleThreadExecutor();
    /**
     * Codes passed to onShowMessage, in order; setUp clears those of the table load.
     */
    private final List<Integer> messages = new ArrayList<>();
    private final List<String> menu = new ArrayList<>();
    private final LinkedBlockingQueue<BCOutput> results = new LinkedBlockingQueue<>();
    /**
     * Adding to an unbounded LinkedBlockingQueue never blocks the thread that BC calls this on.
     */
    private final BCOutputHandler handler = results::add;
    private DeviceEngine engine;
    private BC bc;

    @Before
    public void setUp() throws Exception {
        // getInfo's output starts with this manufacturer, padded to 20 characters, then the model
        // and a semicolon.
        ShadowBuild.setManufacturer("XGD");
        ShadowBuild.setModel("N86");
        XgdTerminal.install();
        engine = XgdTerminal.engine();
        Application context = RuntimeEnvironment.getApplication();
        Map<String, Object> params = new HashMap<>();
        params.put(BC.PARAM_CONTEXT, context);
        // The callback answers at once: it records message codes, ignores PIN entry display and
        // abort, and picks from any menu.
        bc = BC.build(params, new BCCallback() {
            @Override
            public int onShowMessage(int msgCode, String msg) {
                messages.add(msgCode);
                return 0;
            }

            @Override
            public int onShowPinEntry(String pinEntryMsg, long timeOutMs, int showKeyVal) {
                return 0;
            }

            @Override
            public void onAbort() {
            }

            @Override
            public void onShowMenu(int title, String str, String[] stringArray, MenuResult menuResult) {
                menu.addAll(List.of(stringArray));
                // Picks the last label: with two applications that is index 1, whose table record
                // 02 getCard then uses.
                menuResult.setResult(ReturnCodes.BC_OK, stringArray.length - 1);
            }
        });
        // getPIN's block decrypts under this same IPEK and KSN.
        engine.getPinPad().dukptKeyInject(0, DukptKeyTypeEnum.IPEK, IPEK, 16, ByteUtils.hexString2ByteArray(KSN));
        // Acquirer 01 then timestamp 2212202000, which getTimeStamp("01") gives back; one
        // application record and one CAPK record follow before tableLoadEnd.
        assertEquals(ReturnCodes.BC_OK, (int) call(() -> bc.tableLoadInit("012212202000")));
        assertEquals(ReturnCodes.BC_OK, (int) call(() -> bc.tableLoadRec(aidRecord())));
        assertEquals(ReturnCodes.BC_OK, (int) call(() -> bc.tableLoadRec(capkRecord())));
        assertEquals(ReturnCodes.BC_OK, (int) call(bc::tableLoadEnd));
        messages.clear();
    }

    @After
    public void tearDown() {
        // shutdownNow interrupts a BC call that is still running, so the worker does not outlive
        // the test.
        app.shutdownNow();
    }

    private <T> T call(Callable<T> job) throws Exception {
        // Waits up to 10 seconds. A slower call fails with TimeoutException, and an exception
        // thrown by the job arrives wrapped in ExecutionException.
        return app.submit(job).get(10, TimeUnit.SECONDS);
    }

    private BCOutput result() throws InterruptedException {
        return results.poll(5, TimeUnit.SECONDS);
    }

    static String tlv(String tag, String value) {
        // The length is the value's byte count in two hex digits: tlv("5A", PAN) is 5A, 08, then
        // 16 digits. Values must stay under 256 bytes.
        return tag + String.format("%02X", value.length() / 2) + value;
    }

    private static String aidRecord() {
        return aidRecord("01", AID, "VISA CREDITO");
    }

    /**
     * The AID is padded right with zeros to 32 digits and the label with spaces to 16, so a
     * 12-character label gets 4 trailing spaces, as getCard's output shows.
     */
    private static String aidRecord(String index, String aid, String label) {
        String body = "1" + "01" + index + "07" + String.format("%-32s", aid).replace(' ', '0') + "01"
                + String.format("%-16s", label) + "03" + "008C" + "0096" + "0097" + "076" + "986" + "2"
                + "123456789012345" + "5411" + "12345678" + "E0F8C8" + "F000F0A001" + "22"
                + "DC4000A800" + "0010000000" + "DC4004F800" + "00001388" + "1" + "0" + "1"
                + "00002710" + "00001388" + "00000BB8" + "0002" + "0" + "9F3704".concat("0".repeat(34))
                + "9F3704".concat("0".repeat(34)) + "Y1Z1Y3Z3";
        // Prefixes the record length in three digits, counting the prefix itself: a body of N
        // characters gives N + 3.
        return String.format("%03d", body.length() + 3) + body;
    }

    private static String capkRecord() {
        // The 128 before the key matches its 128 bytes, written as 256 digits and followed by 240
        // zeros.
        String body = "2" + "01" + "01" + "A000000003" + "92" + "00" + "1" + "030000" + "128"
                + "AB".repeat(128).concat("0".repeat(240)) + "0" + "0".repeat(40) + "0".repeat(42);
        return String.format("%03d", body.length() + 3) + body;
    }

    /** A chip card with a Visa application asking for online PIN; its ARQC, TC and AAC answers. */
    private static PresentedCard chipCard(PresentedCard card) {
        // SELECT by name: Lc 07 for the AID's 7 bytes, then Le 00.
        String select = "00A40400" + "07" + AID + "00";
        // FCI: the AID in 84, and under A5 the label (50) and priority indicator 01 (87).
        String fci = tlv("6F", tlv("84", AID) + tlv("A5", tlv("50", "56495341204352454449544F") + tlv("87", "01")));
        // Template 70 holds track 2, PAN, expiry, name, service code 0201, sequence number 01,
        // CDOL1 (8C), CDOL2 (8D) and the CVM list (8E).
        String record = tlv("70", tlv("57", TRACK2 + "F") + tlv("5A", PAN) + tlv("5F24", "271231")
                + tlv("5F20", "4A4F414F2053494C5641") + tlv("5F30", "0201") + tlv("5F34", "01")
                + tlv("8C", "9F02069A03") + tlv("8D", "8A029108") + tlv("8E", "0000000000000000" + "4203" + "1F00"));
        // Replies match the command hex exactly. The GPO's AFL 08010100 points to record 1 of SFI
        // 1, read by 00B2010C. The first GENERATE AC (P1 80, ARQC) has Lc 09, which is CDOL1's
        // amount 9F02 (6 bytes) plus date 9A (3 bytes). The completion's Lc 0A is CDOL2's 8A (2
        // bytes) plus 91 (8 bytes): P1 40 with 3030 gives a TC, and P1 00 with 3035 gives an AAC.
        return card.answer(select, fci + "9000")
                .answer("80A8000002830000", "8006" + "1C00" + "08010100" + "9000")
                .answer("00B2010C00", record + "9000")
                .answer("80AE800009" + "000000001000" + "251217" + "00", tlv("77", tlv("9F27", "80")
                        + tlv("9F36", "0001") + tlv("9F26", "1122334455667788")) + "9000")
                .answer("80AE40000A3030" + ISSUER_AUTH + "00", tlv("77", tlv("9F27", "40") + tlv("9F36", "0001")
                        + tlv("9F26", "8877665544332211")) + "9000")
                .answer("80AE00000A3035" + "0000000000000000" + "00", tlv("77", tlv("9F27", "00") + tlv("9F36", "0001")
                        + tlv("9F26", "0102030405060708")) + "9000");
    }

    private void insertChip() {
        // chipDirect's power-on output repeats this ATR.
        engine.getCardReader().insertIcc(chipCard(PresentedCard.contactCpu(ByteUtils.hexString2ByteArray("3B6800000073C84013009000"))));
    }

    @Test
    public void tablesLoadAndGiveTheirTimestamp() throws Exception {
        // Acquirer 02 was never loaded, so its timestamp is 10 spaces.
        assertEquals("2212202000", call(() -> bc.getTimeStamp("01")).getOutput());
        assertEquals("          ", call(() -> bc.getTimeStamp("02")).getOutput());
        // A record whose length header is wrong is refused, and the batch with it too.
        call(() -> bc.tableLoadInit("022212202001"));
        // 999 replaces the record's own three-digit length, so the header disagrees with the body.
        assertEquals(ReturnCodes.BC_INVPARM, (int) call(() -> bc.tableLoadRec("999" + aidRecord().substring(3))));
        assertEquals(ReturnCodes.BC_TABERR, (int) call(bc::tableLoadEnd));
        // Acquirer 02 still has no timestamp, so nothing from the refused batch was kept.
        assertEquals("          ", call(() -> bc.getTimeStamp("02")).getOutput());
    }

    @Test
    public void chipSaleGoesOnlineAndIsApproved() throws Exception {
        insertChip();
        // getCard gives BC_OK at once; the card data comes later through handler.
        assertEquals(ReturnCodes.BC_OK, (int) call(() -> bc.getCard(GET_CARD, handler)));
        BCOutput card = result();
        assertEquals(ReturnCodes.BC_OK, card.getResultCode());
        // 030 marks a chip read (swipes start 000, taps 060); the final 01 is the table index of
        // the application used.
        assertTrue(card.getOutput(), card.getOutput().startsWith("030" + "01" + "01" + "01"));
        assertTrue(card.getOutput().contains("37" + TRACK2));
        // The PAN padded with spaces to 19, sequence number 01 from 5F34, the table's 16-character
        // label, service code 201 from 5F30, then the name from 5F20.
        assertTrue(card.getOutput().contains("19" + PAN + "   01" + "VISA CREDITO    201JOAO SILVA"));
        assertEquals(List.of(1, 3, 1), messages);

        // Keys are queued before goOnChip asks for them: four digits, then E to end the entry,
        // where C cancels it in cancelledPinCancelsTheTransaction.
        engine.getPinPad().press("1234E");
        // 003 is the byte length of the tag list 9F26 and 95 (2 + 1 bytes).
        assertEquals(ReturnCodes.BC_OK, (int) call(() -> bc.goOnChip(GO_ON_CHIP, "0039F2695", null, handler)));
        BCOutput online = result();
        assertEquals(ReturnCodes.BC_OK, online.getResultCode());
        // online approval requested, no signature, online PIN: the PIN block, the KSN it was made under,
        // then the requested tags with the card's ARQC
        String out = online.getOutput();
        assertTrue(out, out.startsWith("200010"));
        // Digits 6 to 22 are the 8-byte PIN block; digits 22 to 42 are the 20-digit KSN.
        assertNotEquals("0000000000000000", out.substring(6, 22));
        assertEquals(KSN, out.substring(22, 42));
        // 018 counts the bytes after it: 9F26 with 8 bytes makes 11, and 95 with 5 bytes makes 7.
        assertEquals("018" + tlv("9F26", "1122334455667788") + tlv("95", "0000000000"), out.substring(42));
        // the request's terminal floor limit is in the kernel
        assertEquals("00001388", ByteUtils.byteArray2HexString(engine.getEmvHandler2("app2")
                .getTlv(ByteUtils.hexString2ByteArray("9F1B"), EmvDataSourceEnum.FROM_KERNEL)));

        // the host's answer: approved, with issuer authentication data that the card's CDOL2 asks for
        String field55 = tlv("8A", "3030") + tlv("91", ISSUER_AUTH);
        // 028 is field55's length in hex digits: 8A 02 3030 is 4 bytes and 91 08 ISSUER_AUTH is
        // 10, 14 bytes in all. The output puts the same field55 after 0014.
        BCOutput finish = call(() -> bc.finishChip("0000" + "028" + field55));
        assertEquals(ReturnCodes.BC_OK, finish.getResultCode());
        assertEquals("0014" + field55 + "000", finish.getOutput());
        BCOutput completion = result();
        // This is the TC's cryptogram, which chipCard gives only when the completion sends 3030
        // and ISSUER_AUTH as CDOL2 asks.
        assertTrue(completion.getOutput().contains(tlv("9F26", "8877665544332211")));
    }

    @Test
    public void reloadedTablesReplaceTheAcquirersOldOnes() throws Exception {
        // Same acquirer 01 and timestamp as setUp, now with only the application A0000000041010.
        call(() -> bc.tableLoadInit("012212202000"));
        call(() -> bc.tableLoadRec(aidRecord("02", "A0000000041010", "MASTER DEBITO")));
        call(() -> bc.tableLoadRec(capkRecord()));
        call(bc::tableLoadEnd);
        insertChip();
        call(() -> bc.getCard(GET_CARD, handler));
        // the Visa application of the first load is gone
        assertEquals(ReturnCodes.BC_CARDAPPNAV, result().getResultCode());
    }

    @Test
    public void getCardResumesOnceTheExpiredTablesAreLoaded() throws Exception {
        // No card is inserted yet; the timestamp mismatch alone makes getCard return BC_TABEXP.
        assertEquals(ReturnCodes.BC_TABEXP, (int) call(() -> bc.getCard(GET_CARD.replace("2212202000", "2212202001"), handler)));
        call(() -> bc.tableLoadInit("012212202001"));
        call(() -> bc.tableLoadRec(aidRecord()));
        call(() -> bc.tableLoadRec(capkRecord()));
        call(bc::tableLoadEnd);
        insertChip();
        // Takes up the stopped getCard once tables with the requested timestamp are in; the result
        // reaches the handler given to getCard.
        assertEquals(ReturnCodes.BC_OK, (int) call(bc::resumeGetCard));
        BCOutput card = result();
        assertEquals(ReturnCodes.BC_OK, card.getResultCode());
        assertTrue(card.getOutput(), card.getOutput().startsWith("030" + "01" + "01" + "01"));
        engine.getPinPad().press("1234E");
        assertEquals(ReturnCodes.BC_OK, (int) call(() -> bc.goOnChip(GO_ON_CHIP, "", null, handler)));
        assertEquals(ReturnCodes.BC_OK, result().getResultCode());
    }

    @Test
    public void cardholderChoosesAmongTheCardsApplications() throws Exception {
        String master = "A0000000041010";
        call(() -> bc.tableLoadInit("012212202000"));
        call(() -> bc.tableLoadRec(aidRecord()));
        call(() -> bc.tableLoadRec(aidRecord("02", master, "MASTER DEBITO")));
        call(() -> bc.tableLoadRec(capkRecord()));
        call(bc::tableLoadEnd);
        messages.clear();
        insertChip();
        // Scripts a SELECT answer for the second AID on the card already in the slot, so the card
        // offers both applications.
        engine.getCardReader().iccCard().answer("00A4040007" + master + "00",
                tlv("6F", tlv("84", master) + tlv("A5", tlv("50", "4D41535445522044454249544F"))) + "9000");
        call(() -> bc.getCard(GET_CARD, handler));
        BCOutput card = result();
        assertEquals(List.of("VISA CREDITO", "MASTER DEBITO"), menu);
        // The menu adds message code 5 after the 1, 3, 1 of a single-application read.
        assertEquals(List.of(1, 3, 1, 5), messages);
        // the second application's table record (index 02) is the one used
        assertTrue(card.getOutput(), card.getOutput().startsWith("030" + "01" + "01" + "02"));
    }

    @Test
    public void issuerRefusalDeclinesOnTheCard() throws Exception {
        insertChip();
        // application 00: only the entry list's applications, here application 01 of acquirer 01
        call(() -> bc.getCard(GET_CARD.replace("019900", "010000").replaceAll("00$", "010101"), handler));
        assertEquals(ReturnCodes.BC_OK, result().getResultCode());
        engine.getPinPad().press("1234E");
        call(() -> bc.goOnChip(GO_ON_CHIP, "0029F26", null, handler));
        result();
        BCOutput finish = call(() -> bc.finishChip("0005000"));
        assertEquals("1000000", finish.getOutput());
        // declined by the card (AAC): the handler gets BC_OK with no data
        assertEquals("", result().getOutput());
    }

    @Test
    public void cardPulledBeforeTheCompletionFailsTheFinish() throws Exception {
        insertChip();
        call(() -> bc.getCard(GET_CARD, handler));
        result();
        engine.getPinPad().press("1234E");
        call(() -> bc.goOnChip(GO_ON_CHIP, "", null, handler));
        result();
        // Empties the slot between goOnChip and finishChip.
        engine.getCardReader().insertIcc(null);
        String field55 = tlv("8A", "3030") + tlv("91", ISSUER_AUTH);
        assertEquals(ReturnCodes.BC_NOCARD, call(() -> bc.finishChip("0000" + "028" + field55)).getResultCode());
        assertEquals(ReturnCodes.BC_NOCARD, result().getResultCode());
    }

    @Test
    public void cancelledPinCancelsTheTransaction() throws Exception {
        insertChip();
        call(() -> bc.getCard(GET_CARD, handler));
        result();
        engine.getPinPad().press("12C");
        call(() -> bc.goOnChip(GO_ON_CHIP, "", null, handler));
        BCOutput cancelled = result();
        assertEquals(ReturnCodes.BC_CANCEL, cancelled.getResultCode());
        assertNull(cancelled.getOutput());
    }

    @Test
    public void swipeAndTapGiveTheCardData() throws Exception {
        // Tracks 1 and 2, and no track 3; in the output, the = in track 2 becomes D.
        engine.getCardReader().swipe("B" + PAN + "^SILVA/JOAO^2712201", PAN + "=27122011758928889", null);
        call(() -> bc.getCard(GET_CARD, handler));
        String swiped = result().getOutput();
        assertTrue(swiped, swiped.startsWith("000"));
        assertTrue(swiped.contains("37" + PAN + "D27122011758928889"));
        assertTrue(swiped.contains("19" + PAN));

        // Rebuilds BC on a newly installed terminal with its tables loaded, leaving the swipe
        // behind.
        setUp();
        engine.getCardReader().presentRf(chipCard(PresentedCard.typeA(new byte[]{1, 2, 3, 4}, new byte[]{4, 0},
                (byte) 0x20, new byte[]{0x05, 0x78})));
        call(() -> bc.getCard(GET_CARD, handler));
        BCOutput tapped = result();
        assertEquals(ReturnCodes.BC_OK, tapped.getResultCode());
        assertTrue(tapped.getOutput().startsWith("060"));
        assertTrue(tapped.getOutput().contains("19" + PAN));
    }

    @Test
    public void muteChipFallsBackToTheStripeAlone() throws Exception {
        engine.getCardReader().insertIcc(PresentedCard.contactCpu(new byte[0]));
        call(() -> bc.getCard(GET_CARD, handler));
        assertEquals(ReturnCodes.BC_DUMBCARD, result().getResultCode());
        // the retry reads the stripe alone: the chip still in the slot is not tried again
        call(() -> bc.getCard(GET_CARD, handler));
        assertEquals(ReturnCodes.BC_NOCARD, result().getResultCode());
    }

    @Test
    public void getCardErrors() throws Exception {
        // no card before the timeout
        assertEquals(ReturnCodes.BC_OK, (int) call(() -> bc.getCard(GET_CARD, handler)));
        assertEquals(ReturnCodes.BC_NOCARD, result().getResultCode());
        // a card with none of the loaded applications
        engine.getCardReader().insertIcc(PresentedCard.contactCpu(new byte[]{0x3B, 0x00}));
        call(() -> bc.getCard(GET_CARD, handler));
        assertEquals(ReturnCodes.BC_CARDAPPNAV, result().getResultCode());
        // only the applications of the entry list: application 02 of acquirer 01 is not in the tables
        insertChip();
        call(() -> bc.getCard(GET_CARD.replace("019900", "010000").replaceAll("00$", "010102"), handler));
        assertEquals(ReturnCodes.BC_CARDAPPNAV, result().getResultCode());
        // tables of another timestamp, and steps out of order
        assertEquals(ReturnCodes.BC_TABEXP, (int) call(() -> bc.getCard(GET_CARD.replace("2212202000", "2212202001"), handler)));
        // The last getCard failed, so no transaction is open for goOnChip or finishChip.
        assertEquals(ReturnCodes.BC_INVCALL, (int) call(() -> bc.goOnChip(GO_ON_CHIP, "", null, handler)));
        assertEquals(ReturnCodes.BC_INVCALL, call(() -> bc.finishChip("")).getResultCode());
    }

    @Test
    public void getPinGivesTheBlockUnderTheDukptKey() throws Exception {
        engine.getPinPad().press("1234E");
        // 16 is the PAN's digit count; the prompt is padded with spaces to 32 characters.
        String input = "3" + "48" + "0".repeat(32) + "16" + PAN + "1" + "04" + "12" + String.format("%-32s", "SENHA:");
        assertEquals(ReturnCodes.BC_OK, (int) call(() -> bc.getPIN(input, handler)));
        BCOutput pin = result();
        assertEquals(ReturnCodes.BC_OK, pin.getResultCode());
        // 16 hex digits of PIN block, then the KSN it was made under, still the injected one.
        assertEquals(KSN, pin.getOutput().substring(16));
        // decrypted under the same key and KSN: ISO 9564 format 0 of PIN 1234 with the PAN
        PinPad check = new PinPad();
        // A second PinPad with the same IPEK and KSN derives the same key, so decrypting the block
        // shows its clear form.
        check.dukptKeyInject(1, DukptKeyTypeEnum.IPEK, IPEK, 16, ByteUtils.hexString2ByteArray(KSN));
        byte[] block = check.dukptDecryptV2(1, DesAlgorithmModeEnum.ECB, DukptKeyModeEnum.REQUEST,
                ByteUtils.hexString2ByteArray(pin.getOutput().substring(0, 16)), 8, null);
        // ISO 9564 format 0: the PIN field 041234FFFFFFFFFF XOR the PAN field 0000173900101011
        // (the 12 digits before the check digit) gives 041223C6FFEFEFEE.
        assertEquals("041223C6FFEFEFEE", ByteUtils.byteArray2HexString(block));
        // the next entry is under the next KSN
        call(() -> bc.getDUKPT("", handler));
        // The PIN entry moved the counter from 00000 to 00001; getDUKPT writes the KSN as spaced
        // byte pairs.
        assertEquals("FF FF 98 76 54 32 10 E0 00 01", result().getOutput());
    }

    @Test
    public void encryptBufferAndDukptKsn() throws Exception {
        engine.getPinPad().dukptKeyInject(12, DukptKeyTypeEnum.IPEK, IPEK, 16, ByteUtils.hexString2ByteArray(KSN));
        String data = "1234567890123456";
        // 12 picks the key slot; the 16 characters after the 32 ones come back as hex ciphertext.
        assertEquals(ReturnCodes.BC_OK, (int) call(() -> bc.encryptBuffer("1" + "12" + "1".repeat(32) + data, handler)));
        byte[] encrypted = ByteUtils.hexString2ByteArray(result().getOutput());
        byte[] clear = engine.getPinPad().dukptDecryptV2(12, DesAlgorithmModeEnum.ECB, DukptKeyModeEnum.REQUEST,
                encrypted, encrypted.length, null);
        assertEquals(data, new String(clear));
        assertEquals(ReturnCodes.BC_INVPARM, (int) call(() -> bc.encryptBuffer("1" + "13" + "1".repeat(32) + data, handler)));
        assertEquals(ReturnCodes.BC_OK, (int) call(() -> bc.getDUKPT("", handler)));
        // The counter is still 00000: using slot 12 left unchanged the KSN that getDUKPT reports.
        assertEquals("FF FF 98 76 54 32 10 E0 00 00", result().getOutput());
    }

    @Test
    public void checkEventAndRemoveCard() throws Exception {
        engine.getCardReader().swipe(null, PAN + "=2712201", null);
        assertEquals(ReturnCodes.BC_OK, (int) call(() -> bc.checkEvent("0111", handler)));
        BCOutput event = result();
        assertEquals(ReturnCodes.BC_OK, event.getResultCode());
        // each track's length in fixed width (2, 2 and 3 digits), so the host can tell where it ends
        assertEquals("1" + "00" + "24" + PAN + "=2712201" + "000", event.getOutput());

        insertChip();
        // BC_OK with a card in the slot; BC_NOCARD once it is pulled.
        assertEquals(ReturnCodes.BC_OK, (int) call(bc::isChipCardPresent));
        call(() -> bc.removeCard("", handler));
        // removeCard sends nothing while the card stays in, and answers 20 only once the slot is
        // emptied.
        assertNull(results.poll(300, TimeUnit.MILLISECONDS));
        engine.getCardReader().insertIcc(null);
        assertEquals("20", result().getOutput());
        assertEquals(ReturnCodes.BC_NOCARD, (int) call(bc::isChipCardPresent));
        // no card to remove: reported at once
        call(() -> bc.removeCard("", handler));
        assertEquals("20", result().getOutput());
    }

    @Test
    public void chipDirectSendsTheApdu() throws Exception {
        insertChip();
        engine.getCardReader().iccCard().answer("00A4040007" + AID, "6F00" + "9000");
        call(() -> {
            // chipDirect returns nothing, so the job returns null to suit call.
            bc.chipDirect("11000", handler);
            return null;
        });
        // the reader's buffer: the index past the ATR, then the card's ATR
        assertTrue(result().getOutput().startsWith("128" + "0D" + "3B6800000073C84013009000" + "00"));
        call(() -> {
            // 024 is the APDU's digit count: 10 for header and Lc plus the AID's 14. The answer is
            // 002, the two data bytes 6F00, then status 9000.
            bc.chipDirect("12024" + "00A4040007" + AID + "0", handler);
            return null;
        });
        BCOutput apdu = result();
        assertEquals(ReturnCodes.BC_OK, apdu.getResultCode());
        assertEquals("002" + "6F00" + "9000", apdu.getOutput());
        // an operation other than power down, power on and APDU is refused
        call(() -> {
            bc.chipDirect("14000", handler);
            return null;
        });
        assertEquals(ReturnCodes.BC_INVPARM, result().getResultCode());
    }

    @Test
    public void infoAbortAndClose() throws Exception {
        String info = call(() -> bc.getInfo("00")).getOutput();
        assertTrue(info, info.startsWith(String.format("%-20s", "XGD") + "N86;"));
        assertEquals(ReturnCodes.BC_INVPARM, call(() -> bc.getInfo("0")).getResultCode());

        insertChip();
        call(() -> bc.getCard(GET_CARD, handler));
        result();
        // Called on the test thread after getCard has returned; the cancel reaches the handler.
        bc.abort();
        assertEquals(ReturnCodes.BC_CANCEL, result().getResultCode());
        assertEquals(ReturnCodes.BC_INVCALL, (int) call(() -> bc.goOnChip(GO_ON_CHIP, "", null, handler)));

        // an abort while the host answers: the transaction is cancelled and finishChip refused
        setUp();
        insertChip();
        call(() -> bc.getCard(GET_CARD, handler));
        result();
        engine.getPinPad().press("1234E");
        call(() -> bc.goOnChip(GO_ON_CHIP, "", null, handler));
        assertEquals(ReturnCodes.BC_OK, result().getResultCode());
        bc.abort();
        assertEquals(ReturnCodes.BC_CANCEL, result().getResultCode());
        assertEquals(ReturnCodes.BC_INVCALL, call(() -> bc.finishChip("")).getResultCode());

        // close returns nothing, so the job returns null to suit call.
        Callable<Object> close = () -> {
            bc.close();
            return null;
        };
        call(close);
        assertEquals(ReturnCodes.BC_OK, (int) call(bc::open));
        // A second open without a close is refused; after close, open succeeds again.
        assertEquals(ReturnCodes.BC_ALREADYOPEN, (int) call(bc::open));
        call(close);
        assertEquals(ReturnCodes.BC_OK, (int) call(bc::open));
    }
}

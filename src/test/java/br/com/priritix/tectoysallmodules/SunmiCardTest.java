/*
 * Exercises the card readers that the DAL offers on a P2 terminal. Each test puts a card before
 * SunmiTerminal.hardware.cardReader, then drives the magnetic, contact chip, contactless, MIFARE
 * or SLE memory interface through SDK calls and compares the results with the data the card was
 * built with. Each test gets its DAL from its own SunmiDalTest.connect call in the @Before method.
 * The magnetic and contactless readers are opened with openSP before any detection or read.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.icc.SPApduSendInfo;
import br.com.calmeza.icc.SPIIcc;
import br.com.calmeza.icc.SPICCException;
import br.com.calmeza.icc.enums.EIccReturnsSP;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.picc.SPApduRespInfo;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.enums.EDetectModeSP;
import br.com.calmeza.picc.enums.EPiccTypeSP;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EM1OperateTypeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.icc.SPICardSle4428;
import br.com.calmeza.icc.SPICardSle4442;
import br.com.calmeza.icc.SPSle4428Exception;
import br.com.calmeza.icc.SPSle4442Exception;
import br.com.calmeza.icc.enums.ESle4428SP;
import br.com.calmeza.icc.enums.ESle4442SP;
import com.sunmi.pay.hardware.aidl.AidlConstants;

import com.sunmi.pay.hardware.Card;

import java.nio.charset.StandardCharsets;

import launcher.SunmiTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SunmiCardTest {
    /**
     * DAL of the P2 terminal, set again before every test.
     */
    private SPIDal dal;

    @Before
    public void connect() throws Exception {
        dal = SunmiDalTest.connect("P2");
    }

    @Test
    public void swipedCardTracksAreRead() throws Exception {
        SPIMag mag = dal.getSPIMag();
        mag.openSP();
        // Before any card is presented, the reader reports no swipe.
        assertFalse(mag.isSwipedSP());
        SunmiTerminal.hardware.cardReader.present(Card.magnetic("B4111111111111111^CLIENTE^2512", "4111111111111111=2512", ""));
        // Uses swiped rather than a single isSwipedSP call, because the swipe reaches the reader
        // through the main looper.
        assertTrue(swiped(mag));
        SPTrackData tracks = mag.readSP();
        assertEquals("4111111111111111=2512", tracks.getTrack2SP());
        assertEquals("B4111111111111111^CLIENTE^2512", tracks.getTrack1SP());
        // After readSP the same swipe is not reported again, so the next read needs a newly
        // presented card.
        assertFalse(swiped(mag));
        SunmiTerminal.hardware.cardReader.present(Card.magnetic("", "5500000000000004=2612", ""));
        assertTrue(swiped(mag));
        assertEquals("5500000000000004=2612", mag.readSP().getTrack2SP());
    }

    /** Polls the reader as a caller does, letting the main thread deliver a swipe that the reader found. */
    private static boolean swiped(SPIMag mag) throws Exception {
        // The result is true if either check sees a swipe, one before and one after the main
        // looper runs its pending tasks; idle is what lets a queued delivery from the reader
        // happen.
        boolean swiped = mag.isSwipedSP();
        shadowOf(Looper.getMainLooper()).idle();
        return swiped || mag.isSwipedSP();
    }

    @Test
    public void chipCardAnswersApdu() throws Exception {
        SPIIcc icc = dal.getSPIIcc();
        // Slot 0 with no card presented: detectSP answers false.
        assertFalse(icc.detectSP((byte) 0));
        // The chip card is built with its ATR and one command together with the response it
        // returns for that command.
        SunmiTerminal.hardware.cardReader.present(Card.chip("3B6800000073C84013009000")
                .answer("00A404000E315041592E5359532E4444463031", "6F7ADC59CC78B7C82DD749711C3021C0F24469A3"));
        assertTrue(icc.detectSP((byte) 0));
        // initSP returns the ATR bytes exactly as given to Card.chip.
        assertArrayEquals(HexUtil.hexToBytes("3B6800000073C84013009000"), icc.initSP((byte) 0));
        byte[] response = icc.isoCommandSP((byte) 0, HexUtil.hexToBytes("00A404000E315041592E5359532E4444463031"));
        assertEquals("6F7ADC59CC78B7C82DD749711C3021C0F24469A3", HexCodec.toHexString(response));
        // The same command, built field by field: the four header bytes, then Lc 14, which matches
        // the data's 28 hex digits, that is 14 bytes.
        SPApduSendInfo send = new SPApduSendInfo();
        send.setCommandSP(HexUtil.hexToBytes("00A40400"));
        send.setLcSP(14);
        send.setDataInSP(HexUtil.hexToBytes("315041592E5359532E4444463031"));
        SPApduRespInfo answer = icc.isoCommandByApduSP((byte) 0, send);
        // The structured answer splits off the trailing status word: the data out is the response
        // without its last two bytes 9000, and SWA holds 0x90.
        assertEquals("6F1A840E315041592E5359532E4444463031", HexCodec.toHexString(answer.getGetDataOutSP()));
        assertEquals((byte) 0x90, answer.getSwaSP());
    }

    @Test
    public void apduWithoutCardIsNoCard() {
        try {
            // No card is presented in this test, so the APDU must fail with ICC_ERR_NO_CARD; an
            // exception of any other type fails the test on the cast.
            dal.getSPIIcc().isoCommandSP((byte) 0, HexUtil.hexToBytes("00A4040000"));
            fail();
        } catch (Exception e) {
            assertEquals(EIccReturnsSP.ICC_ERR_NO_CARD.getCod(), ((SPICCException) e).getCodeError());
        }
    }

    @Test
    public void contactlessCardDetected() throws Exception {
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        // Card.contactless takes the serial that detectSP later returns through getSerialInfoSP,
        // and the card answers one command in the same way a chip card does.
        SunmiTerminal.hardware.cardReader.present(Card.contactless("04A1B2C3", new byte[]{0x00, 0x44}, 0x20, "0575778002")
                .answer("00A404000E325041592E5359532E4444463031", "6FBC73FC1146BEC44091F170D88646461632DBCE"));
        SPPiccCardInfo info = picc.detectSP(EDetectModeSP.ISO14443_AB);
        assertNotNull(info);
        assertArrayEquals(HexUtil.hexToBytes("04A1B2C3"), info.getSerialInfoSP());
        // The test expects card type 0x41 for a card built with these values.
        assertEquals((byte) 0x41, info.getCardTypeSP());
        assertEquals("6FBC73FC1146BEC44091F170D88646461632DBCE", HexCodec.toHexString(
                picc.isoCommandSP((byte) 0, HexUtil.hexToBytes("00A404000E325041592E5359532E4444463031"))));
    }

    @Test
    public void mifareBlocksAuthenticatedReadWrittenAndCounted() throws Exception {
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        // Keeps the Card reference so the test can read its blocks directly after the SDK calls.
        Card card = Card.mifare("A1B2C3D4");
        SunmiTerminal.hardware.cardReader.present(card);
        assertNotNull(picc.detectSP(EDetectModeSP.ONLY_M));
        byte[] uid = HexUtil.hexToBytes("A1B2C3D4");
        byte[] key = {-1, -1, -1, -1, -1, -1};
        // Authenticates block 4 with key A and the card UID; blocks 5 and 6 are then written and
        // read with no further authentication.
        picc.m1AuthSP(EM1KeyTypeSP.TYPE_A, (byte) 4, key, uid);
        byte[] data = HexUtil.hexToBytes("00112233445566778899AABBCCDDEEFF");
        picc.m1WriteSP((byte) 5, data);
        assertArrayEquals(data, picc.m1ReadSP((byte) 5));
        // MIFARE value block layout: the value 0x64 = 100 in little-endian, its inverse 9BFFFFFF,
        // the value again, then address 06 and its inverse F9, twice.
        picc.m1WriteSP((byte) 6, HexUtil.hexToBytes("64000000" + "9BFFFFFF" + "64000000" + "06F906F9"));
        // Increments block 6 by 0A000000 = 10 and stores the result back in block 6, so 100 + 10 =
        // 110 shows in the first byte of the card's block 6.
        picc.m1OperateSP(EM1OperateTypeSP.INCREMENT, (byte) 6, HexUtil.hexToBytes("0A000000F5FFFFFF0A00000006F906F9"), (byte) 6);
        assertEquals(110, card.blocks[6][0]);
    }

    @Test
    public void mifareWrongKeyIsRefused() throws Exception {
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        SunmiTerminal.hardware.cardReader.present(Card.mifare("A1B2C3D4"));
        assertNotNull(picc.detectSP(EDetectModeSP.ONLY_M));
        try {
            // A key other than the one the card accepts is refused at authentication with
            // PICC_ERR_M1_VERIFY.
            picc.m1AuthSP(EM1KeyTypeSP.TYPE_A, (byte) 4, new byte[6], HexUtil.hexToBytes("A1B2C3D4"));
            fail();
        } catch (SPPiccException e) {
            assertEquals(EPiccReturnsSP.PICC_ERR_M1_VERIFY.getCod(), e.getCodeError());
        }
    }

    @Test
    public void sle4442NeedsItsPscToWrite() throws Exception {
        SPIIcc icc = dal.getSPIIcc();
        // SLE4442 card of 256 bytes with PSC {1, 2, 3}; the last string is what resetSP returns,
        // as memoryCardResetAnswersItsAtr shows.
        Card card = Card.memory(AidlConstants.CardType.SLE4442, 256, new byte[]{1, 2, 3}, "A2131091");
        SunmiTerminal.hardware.cardReader.present(card);
        SPICardSle4442 sle = icc.getCardSle4442SP();
        sle.openSP();
        try {
            // A write before verifyScSP fails with SLE4442_RDWR_ERR and leaves memory as it was,
            // as the read of zeros that follows shows.
            sle.writeMMemSP(32, 2, new byte[]{7, 8});
            fail("wrote without the code");
        } catch (SPSle4442Exception e) {
            assertEquals(ESle4442SP.SLE4442_RDWR_ERR.getCod(), e.getCodeError());
        }
        assertArrayEquals(new byte[]{0, 0}, sle.readMMemSP(32, 2));
        try {
            // A wrong code is refused with SLE4442_VER_SC_ERR, and the right code is still
            // accepted afterwards.
            sle.verifyScSP(new byte[]{3, 2, 1});
            fail("took a wrong code");
        } catch (SPSle4442Exception e) {
            assertEquals(ESle4442SP.SLE4442_VER_SC_ERR.getCod(), e.getCodeError());
        }
        sle.verifyScSP(new byte[]{1, 2, 3});
        sle.writeMMemSP(32, 2, new byte[]{7, 8});
        assertArrayEquals(new byte[]{7, 8}, sle.readMMemSP(32, 2));
    }

    @Test
    public void sle4428WrongPinIsRefused() throws Exception {
        // SLE4428 card of 1024 bytes with PIN {1, 2}.
        SunmiTerminal.hardware.cardReader.present(Card.memory(AidlConstants.CardType.SLE4428, 1024, new byte[]{1, 2}, "92231051"));
        SPICardSle4428 sle = dal.getSPIIcc().getCardSle4428SP();
        sle.openSP();
        try {
            sle.verifyPinSP(new byte[]{2, 1});
            fail("took a wrong PIN");
        } catch (SPSle4428Exception e) {
            assertEquals(ESle4428SP.SLE4428_PSC_ERR.getCod(), e.getCodeError());
        }
        // After one refused PIN, the test expects the error counter to read 7.
        assertEquals(7, sle.readPinCounterSP());
    }

    @Test
    public void memoryCardResetAnswersItsAtr() throws Exception {
        SPIIcc icc = dal.getSPIIcc();
        SunmiTerminal.hardware.cardReader.present(Card.memory(AidlConstants.CardType.SLE4442, 256, new byte[]{1, 2, 3}, "A2131091"));
        // resetSP returns the UTF-8 bytes of the string given to Card.memory, not that string
        // decoded as hex.
        assertArrayEquals("A2131091".getBytes(StandardCharsets.UTF_8), icc.getCardSle4442SP().resetSP());
        // Presenting a second card replaces the first, and the SLE4428 interface answers with the
        // new card's string.
        SunmiTerminal.hardware.cardReader.present(Card.memory(AidlConstants.CardType.SLE4428, 1024, new byte[]{1, 2}, "92231051"));
        assertArrayEquals("92231051".getBytes(StandardCharsets.UTF_8), icc.getCardSle4428SP().resetSP());
    }
}

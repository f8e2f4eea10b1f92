/*
 * Checks that device states and bad input reach the caller as the SP error codes. These cover a
 * printer without paper or overheated, card calls with no card or a wrong key, a short PED key, a
 * cancelled PIN entry, and bad install and uninstall arguments. connect follows XgdDalTest's setup
 * but with another manufacturer string and no assert on the connection.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.icc.SPICCException;
import br.com.calmeza.icc.enums.EIccReturnsSP;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPMagException;
import br.com.calmeza.mag.enums.EMagReturnsSP;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.ECheckModeSP;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPedReturnsSP;
import br.com.calmeza.ped.enums.EPedTypeSP;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;
import br.com.calmeza.picc.enums.EPiccTypeSP;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.device.reader.PresentedCard;

import launcher.XgdTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

/** Rules and error paths that the XGD jobs rest on: device errors reaching the caller as SP codes. */
@RunWith(RobolectricTestRunner.class)
public class XgdRulesTest {
    private SPIDal dal;

    @Before
    public void connect() throws Exception {
        ShadowBuild.setManufacturer("dorvovan");
        ShadowBuild.setModel("N86");
        Field field = CalmezaUser.class.getDeclaredField("calmezaUser");
        field.setAccessible(true);
        field.set(null, null);
        XgdTerminal.install();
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
        shadowOf(Looper.getMainLooper()).idle();
        // dal is not checked here; if the callback never ran, the first call on it in a test
        // throws NullPointerException.
        dal = connected.get();
    }

    private static byte[] hex(String s) {
        return ByteUtils.hexString2ByteArray(s);
    }

    @Test
    public void printerStatesReachTheCaller() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        printer.printStrSP("Recibo", "UTF-8");
        // The text is queued first, so the check below shows that startSP without paper prints
        // nothing already queued.
        XgdTerminal.engine().getPrinter().hasPaper = false;
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.getStatusSP());
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.startSP());
        // An empty report means the queued Recibo never reached the printer.
        assertEquals("", XgdTerminal.report());
        XgdTerminal.engine().getPrinter().hasPaper = true;
        XgdTerminal.engine().getPrinter().overheated = true;
        // With paper back, overheating alone makes initSP return OVERHEATED.
        assertEquals(EPrinterReturnsSP.OVERHEATED, printer.initSP());
        try {
            // Empty text is refused with an exception, not a return code like the states above.
            printer.printStrSP("", "UTF-8");
            fail("empty text");
        } catch (SPPrinterException e) {
            assertEquals(EPrinterReturnsSP.INVALID_PARAMETER.getCod(), e.getCodeError());
        }
    }

    @Test
    public void cardsThatAreNotThere() throws Exception {
        try {
            // The APDU is sent with no card inserted and no detect or init first, and it fails as
            // OPERATION_FAILED.
            dal.getSPIIcc().isoCommandSP((byte) 0, hex("00A4040000"));
            fail("no card in the slot");
        } catch (SPICCException e) {
            assertEquals(EIccReturnsSP.OPERATION_FAILED.getCod(), e.getCodeError());
        }
        SPIMag mag = dal.getSPIMag();
        mag.openSP();
        assertFalse(mag.isSwipedSP());
        try {
            mag.readSP();
            fail("nothing swiped");
        } catch (SPMagException e) {
            assertEquals(EMagReturnsSP.OPERATION_FAILED.getCod(), e.getCodeError());
        }
        XgdTerminal.engine().getCardReader().presentRf(PresentedCard.mifare(hex("11223344")));
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        picc.detectSP((byte) 0);
        try {
            // Any key other than the six FF bytes that XgdDalTest authenticates with fails with
            // PICC_ERR_M1_VERIFY.
            picc.m1AuthSP(EM1KeyTypeSP.TYPE_A, (byte) 4, hex("A0A1A2A3A4A5"), hex("11223344"));
            fail("wrong sector key");
        } catch (SPPiccException e) {
            assertEquals(EPiccReturnsSP.PICC_ERR_M1_VERIFY.getCod(), e.getCodeError());
        }
    }

    @Test
    public void pedAndSysRefusals() throws Exception {
        SPIPed ped = dal.getSPIPed(EPedTypeSP.INTERNAL);
        try {
            ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TDK, (byte) 5, hex("0102030405"),
                    ECheckModeSP.KCV_NONE, null);
            fail("5-byte key");
        } catch (SPPedException e) {
            assertEquals(EPedReturnsSP.PED_ERR_KEY_LEN.getCod(), e.getCodeError());
        }
        // C cancels after two digits; no TPK is written in this test, yet the cancel code is what
        // comes back.
        XgdTerminal.engine().getPinPad().press("12C");
        try {
            ped.getPinBlockSP((byte) 6, "4,5,6", "4111111111111111".getBytes(), (byte) 0, 30000);
            fail("cancelled PIN entry");
        } catch (SPPedException e) {
            assertEquals(EPedReturnsSP.PED_ERR_INPUT_CANCEL.getCod(), e.getCodeError());
        }
        // Install and uninstall report by return code, not exception: an empty path is
        // INVALID_PARAMETER and a package that is not installed is GENERIC_ERROR.
        assertEquals(ESysReturnsSP.INVALID_PARAMETER.getCod(), dal.getSPISys().installAppSP(""));
        assertEquals(ESysReturnsSP.GENERIC_ERROR.getCod(), dal.getSPISys().uninstallAppSP("com.example.absent"));
    }
}

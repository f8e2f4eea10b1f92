/*
 * Checks the DAL built for a SUNMI V2, which the connect helper turns into a SunmiNonPaymentDal.
 * The printer prints text and bitmaps and cuts paper, and the gray level goes to the printer as a
 * density. Payment modules are refused, and sys calls that need the pay service fail with
 * SERVICE_UNAVAILABLE.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;

import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.printer.enums.EPrinterStyleSP;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.EBeepModeSP;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import launcher.SunmiTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SunmiNonPaymentDalTest {
    private SPIDal dal;

    @Before
    public void connect() throws Exception {
        dal = SunmiDalTest.connect("V2");
        assertTrue(dal instanceof SunmiNonPaymentDal);
    }

    @Test
    public void printsTextBitmapAndCuts() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.initSP());
        printer.printStrSP("CUPOM", "");
        printer.printBitmapSP(Bitmap.createBitmap(100, 20, Bitmap.Config.ARGB_8888));
        // cutPaperSP returns 1 and queues the cut, which is reported after the text and the bitmap
        // once startSP runs.
        assertEquals(1, printer.cutPaperSP(0));
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.startSP());
        // The test expects the 100-pixel-wide bitmap to be reported as 104 wide.
        assertEquals("size 24: CUPOM\nbitmap 104x20\ncut", SunmiTerminal.report());
        printer.setPrinterStyleSP(EPrinterStyleSP.DOUBLE_WIDTH, true);
        // Setting one style adds one entry to the printer's styles.
        assertEquals(1, SunmiTerminal.printer.styles.size());
        assertEquals(EPrinterReturnsSP.NORMALLY, printer.getStatusSP());
    }

    @Test
    public void grayGoesAsPrintDensityCommand() throws Exception {
        assertEquals(EPrinterReturnsSP.SUCCESS, dal.getSPIPrinter().setGraySP(30));
        // On this model a gray value of 30 reaches the printer as density 10.
        assertEquals(10, SunmiTerminal.printer.density);
    }

    @Test
    public void paymentModulesAreNotOffered() throws Exception {
        try {
            dal.getSPIMag();
            fail();
        } catch (Exception e) {
            // The Portuguese message is compared character by character, so any change to its text
            // breaks this test.
            assertEquals("M\u00f3dulo n\u00e3o disponivel", e.getMessage());
        }
        // Index 0, which holds the SunmiPayKernel on a P2, is null on this DAL.
        assertNull(dal.getManufacturerObject().get(0));
    }

    @Test
    public void sysWithoutPayServiceReportsUnavailable() throws Exception {
        try {
            dal.getSPISys().beepSP(EBeepModeSP.FREQUENCE_0, 100);
            fail();
        } catch (SPSysException e) {
            assertEquals(ESysReturnsSP.SERVICE_UNAVAILABLE.getCod(), e.getCodeError());
        }
    }
}

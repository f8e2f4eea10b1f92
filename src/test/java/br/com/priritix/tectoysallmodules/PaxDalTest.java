package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.content.Context;
import android.graphics.Bitmap;

import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import com.pax.neptunelite.device.TerminalDal;

import java.lang.reflect.Field;

import launcher.PaxTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/** The PAX terminal's jobs, run through CalmezaUser.getSPDal on the stand-in devices. */
@RunWith(RobolectricTestRunner.class)
public class PaxDalTest {
    private SPIDal dal;
    private TerminalDal devices;

    @Before
    public void connect() throws Exception {
        Field field = CalmezaUser.class.getDeclaredField("calmezaUser");
        field.setAccessible(true);
        field.set(null, null);
        SunmiServices.instance = null;
        CalmezaFileLogger.instance = null;
        ShadowBuild.setManufacturer("PAX");
        ShadowBuild.setModel("A920");
        PaxTerminal.install();
        Context context = RuntimeEnvironment.getApplication();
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
        assertSame(printer, dal.getSPIPrinter());
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.initSP());
        printer.printStrSP("TOTAL R$ 10,00", "30");
        printer.printBitmapSP(Bitmap.createBitmap(200, 120, Bitmap.Config.ARGB_8888));
        printer.printStrSP("\n\n", "24");
        assertEquals("nothing printed before start", "", PaxTerminal.report());
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.startSP());
        assertEquals("[30] TOTAL R$ 10,00\nbitmap 200x120\n[24] \n[24] \n[24] ", PaxTerminal.report());
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.getStatusSP());
    }

    @Test
    public void printerFaultsReachTheCaller() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        printer.printStrSP("VIA DO CLIENTE", "30");
        devices.printer.status = 2;
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.startSP());
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.getStatusSP());
        assertEquals("", PaxTerminal.report());
        devices.printer.status = 1;
        try {
            printer.printStrSP("x", "30");
            fail("a busy printer took text");
        } catch (SPPrinterException e) {
            assertEquals(EPrinterReturnsSP.BUSY_PRINTER.getCod(), e.getCodeError());
        }
    }
}

package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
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
    private SPIDal dal;

    static void clear(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    @Before
    public void connect() throws Exception {
        ShadowBuild.setManufacturer("Dorvafen");
        ShadowBuild.setModel("MF960");
        DorvafenTerminal.install();
        clear(CalmezaUser.class, "calmezaUser");
        clear(com.dorvafen.spiralis.SpiralisUser.class, "spiralisUser");
        clear(com.dorvafen.spiralis.printer.PrinterImpl.class, "printerImpl");
        clear(com.dorvafen.spiralis.sys.SysImpl.class, "sysImpl");
        clear(com.dorvafen.spiralis.icc.IccImpl.class, "iccImpl");
        clear(com.dorvafen.spiralis.picc.PiccImpl.class, "piccImpl");
        clear(com.dorvafen.spiralis.mag.MagImpl.class, "magImpl");
        clear(com.dorvafen.spiralis.ped.PedImpl.class, "pedImpl");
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
        dal = connected[0];
    }

    @Test
    public void printsTextAndBitmapOnStart() throws Exception {
        assertTrue(dal instanceof DorvaFenDal);
        SPIPrinter printer = dal.getSPIPrinter();
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.initSP());
        printer.printStrSP("GUIA 123\nTotal: 10,00", "30");
        printer.printBitmapSP(Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888));
        assertEquals("", DorvafenTerminal.report());
        assertEquals(EPrinterReturnsSP.NORMALLY, printer.startSP());
        assertEquals("text 30x30 LEFT: GUIA 123\ntext 30x30 LEFT: Total: 10,00\nbitmap 200x80\n", DorvafenTerminal.report());
    }
}

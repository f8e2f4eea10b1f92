package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import launcher.SunmiTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SunmiDalTest {
    private SPIDal dal;

    /** Starts the SDK on a SUNMI terminal of that model with fresh stand-in devices; returns the DAL it reports. */
    static SPIDal connect(String model) throws Exception {
        Field field = CalmezaUser.class.getDeclaredField("calmezaUser");
        field.setAccessible(true);
        field.set(null, null);
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel(model);
        SunmiTerminal.install();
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
        long end = System.currentTimeMillis() + 5000;
        while (connected[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        return connected[0];
    }

    @Before
    public void connect() throws Exception {
        dal = connect("P2");
        assertTrue(dal instanceof SunmiDal);
    }

    @Test
    public void printsTextAndBitmapOnStart() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.initSP());
        printer.printStrSP("VENDA 10,00", "");
        printer.printBitmapSP(Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888));
        assertEquals("", SunmiTerminal.report());
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.startSP());
        assertEquals("size 24: VENDA 10,00\nbitmap 64x32\nsize 24: ", SunmiTerminal.report());
    }
}

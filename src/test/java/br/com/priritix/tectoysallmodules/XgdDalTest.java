package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import br.com.calmeza.dal.HardwareServiceListenerSP;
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
    private Application app;
    private SPIDal dal;

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("XGD");
        ShadowBuild.setModel("N86");
        Field field = CalmezaUser.class.getDeclaredField("calmezaUser");
        field.setAccessible(true);
        field.set(null, null);
        XgdTerminal.install();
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
        assertEquals("text size=16 align=LEFT: Guia 123\ntext size=16 align=LEFT: Total 10,00\nbitmap 384x120",
                XgdTerminal.report());
    }
}

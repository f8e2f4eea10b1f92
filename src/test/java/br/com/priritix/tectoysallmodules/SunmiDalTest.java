/*
 * Checks the DAL built for a P2 SUNMI terminal, and holds the connect helper that the other test
 * classes use to get a DAL. connect clears the CalmezaUser singleton, sets the manufacturer and
 * model that Build reports, installs SunmiTerminal, asks CalmezaUser for a DAL, and runs the main
 * looper until the listener is called. The tests drive the printer, cash drawer, device info,
 * phone manager, network and manufacturer objects, then compare what SunmiTerminal recorded. The
 * last test stubs the pay service binding to follow the disconnect path.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.cashdrawer.SPICashDrawer;
import br.com.calmeza.deviceinfo.SPIDeviceInfo;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.phonemanager.SPIPhoneManager;
import com.sunmi.pay.hardware.Card;
import com.sunmi.pay.hardware.PayHardwareService;
import sunmi.paylib.SunmiPayKernel;
import java.util.List;
import java.util.Map;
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
        // Clearing the static calmezaUser field by reflection makes getInstance build a new
        // CalmezaUser, so a DAL made for an earlier test or model is not reused.
        Field field = CalmezaUser.class.getDeclaredField("calmezaUser");
        field.setAccessible(true);
        field.set(null, null);
        // Manufacturer and model must be set before getSPDal: with these tests, "P2" gives a
        // SunmiDal and "V2" gives a SunmiNonPaymentDal.
        ShadowBuild.setManufacturer("SUNMI");
        ShadowBuild.setModel(model);
        SunmiTerminal.install();
        // One-element array, so the anonymous listener can hand the DAL back to this method.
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
        // Runs pending main-looper tasks every 2 ms for up to 5 seconds; if the listener never
        // fires, connect returns null and the caller fails on first use.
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
        // Text and bitmap are only buffered; nothing reaches the report until startSP runs.
        assertEquals("", SunmiTerminal.report());
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.startSP());
        // The report has one line for each printed item, in order, and the test also expects a
        // final empty text line of size 24.
        assertEquals("size 24: VENDA 10,00\nbitmap 64x32\nsize 24: ", SunmiTerminal.report());
    }

    @Test
    public void printerOutOfPaperOrBusyDoesNotPrint() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        printer.initSP();
        printer.printStrSP("VENDA", "");
        // Printer state 4 gives WITHOUT_PAPER from both getStatusSP and startSP, and state 5 gives
        // GENERIC_ERROR; in both cases the buffered text is not printed.
        SunmiTerminal.printer.state = 4;
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.getStatusSP());
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.startSP());
        SunmiTerminal.printer.state = 5;
        assertEquals(EPrinterReturnsSP.GENERIC_ERROR, printer.startSP());
        assertEquals("", SunmiTerminal.report());
    }

    @Test
    public void grayLevelSetOnPrintHead() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        printer.initSP();
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.setGraySP(30));
        // The test expects a gray value of 30 to reach the print head as gray level 80 on this
        // model, while on V2 the same call gives density 10.
        assertEquals(80, SunmiTerminal.hardware.printDensity.grayLevel);
    }

    @Test
    public void cashDrawerOpensAndCounts() throws Exception {
        SPICashDrawer drawer = dal.getSPICashDrawer();
        // Before any open the status is -1; after open returns 0, the open count is 1 and the
        // status is 0.
        assertEquals(-1, drawer.getDrawerStatusSP());
        assertEquals(0, drawer.open());
        assertEquals(1, drawer.getOpenDrawerTimesSP());
        assertEquals(0, drawer.getDrawerStatusSP());
    }

    @Test
    public void deviceInfoFromTerminal() throws Exception {
        SPIDeviceInfo info = dal.getSPIDeviceInfo();
        Map terms = info.getTermInfoSP();
        assertTrue(terms.containsValue("SN0000001"));
        assertFalse(info.isDebugSP());
        // One card presented and one poll of the reader make getCardUsageCountSP(1, false) count
        // exactly one use.
        SunmiTerminal.hardware.cardReader.present(Card.magnetic("", "4111111111111111=2512", ""));
        SPIMag mag = dal.getSPIMag();
        mag.openSP();
        mag.isSwipedSP();
        assertEquals(1, info.getCardUsageCountSP(1, false));
    }

    @Test
    public void phoneManagerSettings() throws Exception {
        SPIPhoneManager phone = dal.getSPIPhoneManager();
        phone.enableAirplaneModeSP(true);
        assertTrue(phone.isAirplaneModeEnableSP());
        phone.setDefaultDataSubIdSP(1);
        // The data subscription id is stored in the tms settings under defaultDataSubId.
        assertEquals(1, SunmiTerminal.hardware.tms.settings.get("defaultDataSubId"));
        assertTrue(phone.setPreferredNetworkTypeSP(1));
        // setPreferredNetworkTypeSP(1) stores "22" in sysParams under PreferredNetworkMode0.
        assertEquals("22", SunmiTerminal.hardware.basic.sysParams.get("PreferredNetworkMode0"));
    }

    @Test
    public void wifiConnects() throws Exception {
        assertTrue(dal.getSPINetwork().connectToWifiNetwork("Loja", "senha123"));
        // Polls every 5 ms for up to 3 seconds without idling the main looper, so it waits only
        // for a settings write that runs without the main looper.
        long end = System.currentTimeMillis() + 3000;
        while (!"Loja".equals(SunmiTerminal.hardware.tms.settings.get("wifi")) && System.currentTimeMillis() < end) {
            Thread.sleep(5);
        }
        assertEquals("Loja", SunmiTerminal.hardware.tms.settings.get("wifi"));
    }

    @Test
    public void manufacturerObjectsAndLogger() throws Exception {
        List objects = dal.getManufacturerObject();
        // Manufacturer objects in order: the SunmiPayKernel singleton at index 0, then the
        // printer.
        assertSame(SunmiPayKernel.getInstance(), objects.get(0));
        assertSame(SunmiTerminal.printer, objects.get(1));
        assertSame(CalmezaFileLogger.getInstance(), dal.getPririTixLogger());
    }

    @Test
    public void missingPayServiceReportsDisconnected() throws Exception {
        // The same singleton reset as in connect; the manufacturer and model stay as the @Before
        // call set them.
        Field field = CalmezaUser.class.getDeclaredField("calmezaUser");
        field.setAccessible(true);
        field.set(null, null);
        SunmiTerminal.install();
        // Binding the pay service intent to a null component and service makes the bind fail, so
        // the listener gets onServiceDisconnected instead of a DAL.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                PayHardwareService.serviceIntent(), null, null);
        boolean[] disconnected = new boolean[1];
        CalmezaUser.getInstance().getSPDal(RuntimeEnvironment.getApplication(), new HardwareServiceListenerSP() {
            @Override
            public void onServiceConnected(SPIDal spiDal) {
            }

            @Override
            public void onServiceDisconnected() {
                disconnected[0] = true;
            }
        });
        long end = System.currentTimeMillis() + 5000;
        while (!disconnected[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(2);
        }
        assertTrue(disconnected[0]);
        // After the failed bind, SunmiServices marks the pay service as unavailable.
        assertFalse(SunmiServices.getInstance().available);
    }
}

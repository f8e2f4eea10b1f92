/*
 * Starts the whole app through Launcher with a terminal installed for a given manufacturer and
 * model. It drives the Capacitor plugins by sending lines of the form "Plugin.method {json}", then
 * checks each call's result or error message and the terminal's print report. startApp first lets
 * any print still on the PrinterPlugin executor finish, then clears the printing flag, InitSDK's
 * ready callbacks and connection, the CalmezaUser singleton and the scanner's code, because all of
 * them are static and outlive a test. Launcher.send returns at once and Launcher.await settles the
 * call, which lets tests overlap two calls.
 */
package br.inf.bios.biosapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.WindowManager;

import br.com.priritix.tectoysallmodules.CalmezaUser;

import com.getcapacitor.PluginCall;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

import launcher.Launcher;
import launcher.PaxTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;

/** The app's jobs, run from its start as a PAX A920 with the PAX stand-in devices. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Returned by installTerminal; it is null when no terminal matches the manufacturer, as the
     * last test shows.
     */
    private Class<?> terminal;
    private MainActivity app;

    @Before
    public void startApp() throws Exception {
        // The SDK's and the plugin's state is static: let a print of the test before end, then reset it.
        ((ExecutorService) field(PrinterPlugin.class, "EXECUTOR").get(null)).submit(() -> {}).get();
        ((AtomicBoolean) field(PrinterPlugin.class, "isPrintingNow").get(null)).set(false);
        ((List<?>) field(InitSDK.class, "readyCallbacks").get(null)).clear();
        // Closing drops the SDK connection, so startApp connects again and startConnectsTheSdk
        // sees it become ready.
        InitSDK.close();
        field(CalmezaUser.class, "calmezaUser").set(null, null);
        // Null means no code is in view, so a scan cancels unless a test sets a code.
        GmsBarcodeScanning.setCodeInView(null);
        terminal = Launcher.installTerminal("PAX", "A920");
        app = Launcher.startApp();
    }

    private static Field field(Class<?> type, String name) throws Exception {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /**
     * Sends one line and waits for it; the assert fails the test, naming the line, if the call is
     * still open.
     */
    private PluginCall call(String line) throws Exception {
        PluginCall call = Launcher.await(app, Launcher.send(app, line));
        assertTrue(line + " settles", call.isSettled());
        return call;
    }

    /**
     * report is a static method of the installed terminal class, called by reflection because only
     * its Class is held.
     */
    private String report() throws Exception {
        return (String) terminal.getMethod("report").invoke(null);
    }

    @Test
    public void startConnectsTheSdk() throws Exception {
        assertTrue(InitSDK.isReady());
        assertEquals("{\"ready\":true}", call("Printer.status").getResult().toString());
    }

    @Test
    public void ping() throws Exception {
        assertEquals("{\"ok\":true}", call("Printer.ping").getResult().toString());
    }

    @Test
    public void initSdk() throws Exception {
        assertEquals("{\"ok\":true,\"ready\":true}", call("Printer.initSdk").getResult().toString());
    }

    @Test
    public void deviceInfo() throws Exception {
        assertEquals("{\"ok\":true}", call("Printer.deviceInfo").getResult().toString());
    }

    @Test
    public void printGuiaPrintsTextThenQrCodeThenCaption() throws Exception {
        PluginCall call = call("Printer.printGuia {\"text\":\"Pedido 12\",\"qrContent\":\"00020126360014BR.GOV.BCB.PIX\"}");
        assertEquals("{\"ok\":true}", call.getResult().toString());
        String report = report();
        // The order is checked by position: the text, then a 350x350 bitmap for the code, then the
        // caption, whose second line is checked separately.
        int text = report.indexOf("Pedido 12");
        int bitmap = report.indexOf("bitmap 350x350");
        int caption = report.indexOf("Escaneie o QR Code com o");
        assertTrue(report, text >= 0 && bitmap > text && caption > bitmap);
        assertTrue(report, report.contains("aplicativo do seu banco."));
    }

    @Test
    public void printGuiaWithTextAlonePrintsNoQrCode() throws Exception {
        assertEquals("{\"ok\":true}", call("Printer.printGuia {\"text\":\"Pedido 13\"}").getResult().toString());
        String report = report();
        assertTrue(report, report.contains("Pedido 13"));
        // Without qrContent there is neither a bitmap nor the caption.
        assertFalse(report, report.contains("bitmap") || report.contains("Escaneie"));
    }

    @Test
    public void printComprovante() throws Exception {
        assertEquals("{\"ok\":true}", call("Printer.printComprovante {\"text\":\"Pedido 12 pago\"}").getResult().toString());
        String report = report();
        int text = report.indexOf("Pedido 12 pago");
        assertTrue(report, text >= 0 && report.indexOf("PAGAMENTO REALIZADO!!!") > text);
    }

    @Test
    public void printerErrorRejectsThePrintAndFreesThePrinter() throws Exception {
        PaxTerminal.devices().printer.status = 1; // busy: the printer refuses every command
        // A refused print rejects with a message starting "Erro: ", and the second print below
        // succeeding shows the printer was freed after the error.
        String error = call("Printer.printGuia {\"text\":\"Pedido 12\"}").getErrorMessage();
        assertTrue(error, error != null && error.startsWith("Erro: "));

        PaxTerminal.devices().printer.status = 0;
        assertEquals("{\"ok\":true}", call("Printer.printGuia {\"text\":\"Pedido 12\"}").getResult().toString());
    }

    @Test
    public void secondPrintWhileOneRunsIsRejected() throws Exception {
        // send does not wait, so the first print is still running when the second arrives; the
        // second is already rejected with "Impressora ocupada" before anything is awaited, and its
        // text B is never printed.
        PluginCall first = Launcher.send(app, "Printer.printComprovante {\"text\":\"A\"}");
        PluginCall second = Launcher.send(app, "Printer.printGuia {\"text\":\"B\"}");
        assertEquals("Impressora ocupada", second.getErrorMessage());
        assertEquals("{\"ok\":true}", Launcher.await(app, first).getResult().toString());
        assertFalse(report(), report().contains("B"));
    }

    @Test
    public void scanResolvesTheCodeReadAndRejectsWhenCanceled() throws Exception {
        GmsBarcodeScanning.setCodeInView("7891234567895");
        assertEquals("{\"value\":\"7891234567895\"}", call("CodeScanner.scan").getResult().toString());

        GmsBarcodeScanning.setCodeInView(null);
        PluginCall canceled = call("CodeScanner.scan");
        assertNull(canceled.getResult());
        assertEquals("Scan canceled or failed.", canceled.getErrorMessage());
    }

    @Test
    public void scanStartedTwiceSettlesEachCall() throws Exception {
        GmsBarcodeScanning.setCodeInView("7891234567895");
        PluginCall first = Launcher.send(app, "CodeScanner.scan");
        PluginCall second = Launcher.send(app, "CodeScanner.scan");
        // Each of the two overlapping scans settles with the code; String.valueOf keeps a null
        // result from throwing.
        assertEquals("{\"value\":\"7891234567895\"}", String.valueOf(Launcher.await(app, first).getResult()));
        assertEquals("{\"value\":\"7891234567895\"}", String.valueOf(Launcher.await(app, second).getResult()));
    }

    @Test
    public void keyboardModeSetsTheWindowSoftInputMode() throws Exception {
        call("KeyboardMode.setAdjustNothing");
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING, adjustMode());
        call("KeyboardMode.setAdjustResize");
        assertEquals(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE, adjustMode());
    }

    private int adjustMode() {
        // Masking with SOFT_INPUT_MASK_ADJUST drops the state bits, so only the adjust mode is
        // compared.
        return app.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_ADJUST;
    }

    @Test
    public void unknownManufacturerStartsButInitSdkRejects() throws Exception {
        // Resets again after the startApp in @Before, so the app starts over with no terminal
        // installed.
        InitSDK.close();
        field(CalmezaUser.class, "calmezaUser").set(null, null);
        // installTerminal returns null for an unknown maker, yet startApp still succeeds; status
        // then reports not ready and initSdk rejects with "Erro SDK".
        assertNull(Launcher.installTerminal("ACME", "X1"));
        app = Launcher.startApp();
        assertEquals("{\"ready\":false}", call("Printer.status").getResult().toString());
        assertEquals("Erro SDK", call("Printer.initSdk").getErrorMessage());
    }
}

package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import br.inf.bios.biosapp.MainActivity;

import com.getcapacitor.JSObject;
import com.getcapacitor.PluginCall;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's start. Robolectric is the Android host: this class starts MainActivity as a terminal of
 * the given manufacturer and model, with that terminal's stand-in devices installed, and plays the
 * web page: it sends each plugin call of the calls file through the Capacitor stand-in, prints
 * how the call settled, and at the end what the stand-in devices did.
 *
 * <pre>mvn -B -q test -Dtest=Launcher -Dmanufacturer=PAX -Dmodel=A920 -Dcalls=examples/calls.txt [-Dscan=RAW]</pre>
 *
 * A calls file has one call a line, {@code Plugin.method {json options}}; the next line is sent once
 * the call has settled, or at once when the line ends with {@code &}. Blank lines and lines starting
 * with {@code #} are skipped. -Dscan puts a code with that raw value in front of the scanner's camera;
 * without it a scan is canceled.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    private static final long CALL_TIMEOUT_MS = 10_000;

    @Test
    public void run() throws Exception {
        String manufacturer = System.getProperty("manufacturer", "");
        String model = System.getProperty("model", "");
        Class<?> terminal = installTerminal(manufacturer, model);
        GmsBarcodeScanning.setCodeInView(System.getProperty("scan"));
        System.out.println("Terminal " + manufacturer + " " + model
                + (terminal == null ? " (no stand-in devices)" : " (" + terminal.getSimpleName() + ")"));

        MainActivity activity = startApp();
        System.out.println("App started");

        List<PluginCall> sent = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls", "examples/calls.txt")))) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            boolean wait = !line.endsWith("&");
            sent.add(send(activity, wait ? line : line.substring(0, line.length() - 1).trim()));
            if (wait) {
                for (PluginCall call : sent) System.out.println(await(activity, call));
                sent.clear();
            }
        }
        for (PluginCall call : sent) System.out.println(await(activity, call));

        if (terminal != null) {
            System.out.println("Devices:");
            System.out.println(terminal.getMethod("report").invoke(null));
        }
    }

    /**
     * Sets Build.MANUFACTURER and MODEL and installs that terminal's stand-in devices. Returns the
     * installer class, or null for a manufacturer that has none.
     */
    public static Class<?> installTerminal(String manufacturer, String model) throws Exception {
        ShadowBuild.setManufacturer(manufacturer);
        ShadowBuild.setModel(model);
        String name;
        switch (manufacturer) {
            case "SUNMI": name = "SunmiTerminal"; break;
            case "PAX": case "lephone": name = "PaxTerminal"; break;
            case "XGD": case "dorvovan": case "DORVOVAN": name = "XgdTerminal"; break;
            case "CALMEZA": case "Kozen": name = "CalmezaTerminal"; break;
            case "Ixritec": name = "IxritecTerminal"; break;
            case "Dorvafen": name = "DorvafenTerminal"; break;
            default: return null;
        }
        Class<?> terminal = Class.forName("launcher." + name);
        terminal.getMethod("install").invoke(null);
        return terminal;
    }

    /** Starts MainActivity, as the launcher icon does. */
    public static MainActivity startApp() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Sends one call, {@code Plugin.method {json}}, as the web page does; it settles later. */
    public static PluginCall send(MainActivity activity, String line) throws Exception {
        int space = line.indexOf(' ');
        String target = space < 0 ? line : line.substring(0, space);
        JSObject options = space < 0 ? new JSObject() : new JSObject(line.substring(space + 1).trim());
        int dot = target.indexOf('.');
        PluginCall call = new PluginCall(target.substring(0, dot), target.substring(dot + 1), options);
        activity.callPluginMethod(call);
        return call;
    }

    /**
     * Runs the main thread until the call settles, or for at most 10 s. An activity that the app
     * starts for a result runs meanwhile, and its result goes back to the app.
     */
    public static PluginCall await(MainActivity activity, PluginCall call) throws Exception {
        ShadowActivity host = shadowOf(activity);
        long end = System.currentTimeMillis() + CALL_TIMEOUT_MS;
        while (!call.isSettled() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = host.getNextStartedActivityForResult();
            if (started != null) {
                Intent request = started.intent;
                @SuppressWarnings("unchecked")
                Class<? extends Activity> type =
                        (Class<? extends Activity>) Class.forName(request.getComponent().getClassName());
                Activity child = Robolectric.buildActivity(type, request).setup().get();
                shadowOf(Looper.getMainLooper()).idle();
                host.callOnActivityResult(started.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
            }
            if (!call.isSettled()) Thread.sleep(5);
        }
        return call;
    }
}

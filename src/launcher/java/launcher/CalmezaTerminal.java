/*
 * Sets up a Robolectric application to act as a card terminal for one run. install() builds new
 * printer, network, comm, phone and card reader binders, registers them for bind intents and for
 * the service manager lookup, and makes the SIM ready. It then resets the SDK's static state and
 * clears its cached service manager, so the next init binds again. The static fields keep the
 * devices of the last install for report() to read. install must run before the app binds, and
 * report only after the calls have settled.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import br.com.brariren.Sdk;
import br.com.brariren.commmanager.impl.CommManager;
import br.com.brariren.sys.impl.Sys;

import com.calmeza.pos.sdk.cardreader.CardReaderDevice;
import com.calmeza.pos.sdk.cardreader.IPosCardReaderService;
import com.calmeza.pos.sdk.cardreader.POICardManager;
import com.calmeza.pos.sdk.printer.PosPrinter;
import com.calmeza.pos.sdk.security.POIHsmManage;
import com.printer.printerservice.PrinterServiceDevice;
import com.selravel.transireservice.CommServiceDevice;
import com.selravel.transireservice.NetworkServiceDevice;
import com.selravel.transireservice.PhonemanagerServiceDevice;
import com.selravel.transireservice.SelravelServiceManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowServiceManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Installs the stand-in devices of a CALMEZA / Kozen terminal: the printer service, the network,
 * comm and phone services that SelravelServiceManager binds, the card reader service that
 * POICardManager looks up, the HSM, the system and comm managers. The caller sets
 * Build.MANUFACTURER and MODEL.
 */
public final class CalmezaTerminal {
    /**
     * These fields are null until install runs, and each later install replaces them with new
     * objects, which drops what the earlier ones recorded.
     */
    public static PrinterServiceDevice printer;
    public static NetworkServiceDevice network;
    public static CommServiceDevice comm;
    public static PhonemanagerServiceDevice phone;
    public static CardReaderDevice cards;

    private CalmezaTerminal() {
    }

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        printer = new PrinterServiceDevice();
        network = new NetworkServiceDevice();
        comm = new CommServiceDevice();
        phone = new PhonemanagerServiceDevice();
        cards = new CardReaderDevice();
        ShadowApplication shadow = shadowOf(app);
        // The printer binds under its own package, while network, comm and phone share
        // SelravelServiceManager.PACKAGE and differ only by action.
        bind(shadow, SelravelServiceManager.PRINTER_PACKAGE, SelravelServiceManager.ACTION_PRINTER, printer);
        bind(shadow, SelravelServiceManager.PACKAGE, SelravelServiceManager.ACTION_NETWORK, network);
        bind(shadow, SelravelServiceManager.PACKAGE, SelravelServiceManager.ACTION_COMM, comm);
        bind(shadow, SelravelServiceManager.PACKAGE, SelravelServiceManager.ACTION_PHONE, phone);
        // A SIM is in and ready: the APN jobs ask for one.
        shadowOf(app.getSystemService(TelephonyManager.class)).setSimState(TelephonyManager.SIM_STATE_READY);
        // The card reader is not reached by a bind intent; POICardManager finds it by name in the
        // service manager.
        ShadowServiceManager.addBinderService(POICardManager.SERVICE_NAME, IPosCardReaderService.class, cards);
        Sys.reset();
        CommManager.reset();
        PosPrinter.reset();
        POIHsmManage.getDefault().reset();
        // Print length and text size are static fields, so they would carry over from an earlier
        // install unless set back to 0 and 24 here.
        SelravelServiceManager.currentPrintLength = 0;
        SelravelServiceManager.TextSize = 24;
        // The SDK binds once a process; a new terminal gets bound afresh.
        try {
            // The field name has to match the private static field in Sdk exactly, or the lookup
            // throws and the exception is rethrown as IllegalStateException.
            Field field = Sdk.class.getDeclaredField("sSelravelServiceManger");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void bind(ShadowApplication shadow, String pkg, String action, IBinder binder) {
        // The app's bind intent must carry this same action and package for the shadow to return
        // the binder, and the component name reuses the action as its class name.
        Intent intent = new Intent(action).setPackage(pkg);
        shadow.setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(pkg, action), binder);
    }

    /**
     * Returns the printer service's lines (skipped if install never ran), then PosPrinter's lines,
     * then each Sys event prefixed with "sys ", joined by newlines; with nothing recorded it
     * returns an empty string.
     */
    public static String report() {
        List<String> lines = new ArrayList<>();
        if (printer != null) {
            lines.addAll(printer.printed());
        }
        lines.addAll(PosPrinter.printed());
        for (String event : Sys.events()) {
            lines.add("sys " + event);
        }
        return String.join("\n", lines);
    }
}

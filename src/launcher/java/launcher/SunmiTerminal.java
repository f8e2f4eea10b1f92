package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import br.com.priritix.tectoysallmodules.CardProcess;
import br.com.priritix.tectoysallmodules.ErrorConstants;
import br.com.priritix.tectoysallmodules.MagStateHolder;
import br.com.priritix.tectoysallmodules.ModuleHost;
import br.com.priritix.tectoysallmodules.ModuleState;
import br.com.priritix.tectoysallmodules.PedErrorCodes;
import br.com.priritix.tectoysallmodules.PiccState;
import br.com.priritix.tectoysallmodules.SunmiServices;
import br.com.priritix.tectoysallmodules.UpdateResult;

import com.sunmi.pay.hardware.PayHardwareService;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.PrinterDevice;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import sunmi.paylib.SunmiPayKernel;

/**
 * Installs the stand-in devices of a SUNMI terminal: the pay hardware service that the pay kernel binds (card
 * readers, key store, PIN pad, buzzer and LEDs, terminal management) and the printer service that the printer
 * library binds. A non-payment model has no pay service: its kernel bind finds nothing. The caller sets
 * Build.MANUFACTURER and MODEL.
 */
public final class SunmiTerminal {
    public static PayHardwareService hardware;
    public static PrinterDevice printer;

    private SunmiTerminal() {
    }

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowApplication shadow = shadowOf(app);
        printer = new PrinterDevice();
        bind(shadow, InnerPrinterManager.serviceIntent(), printer);
        hardware = null;
        if (Build.MODEL.startsWith("P")) {
            hardware = new PayHardwareService();
            hardware.tms.model = Build.MODEL;
            bind(shadow, PayHardwareService.serviceIntent(), hardware);
        }
        // The SDK keeps its state in process-wide singletons; a new terminal starts from none.
        for (Class<?> type : new Class<?>[]{SunmiPayKernel.class, SunmiServices.class, ModuleHost.class,
                CardProcess.class, ModuleState.class, PiccState.class, MagStateHolder.class}) {
            clear(type, "instance");
        }
        ErrorConstants.defaultError = -10000;
        PedErrorCodes.defaultErrorCode = -10000;
        UpdateResult.lastResult = -10000;
    }

    private static void bind(ShadowApplication shadow, Intent intent, IBinder binder) {
        shadow.setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(intent.getPackage(), intent.getAction()), binder);
    }

    private static void clear(Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String report() {
        List<String> lines = new ArrayList<>();
        if (printer != null) {
            synchronized (printer) {
                lines.addAll(printer.printed);
            }
        }
        if (hardware != null) {
            for (String event : hardware.basic.events) {
                lines.add("sys " + event);
            }
        }
        return String.join("\n", lines);
    }
}

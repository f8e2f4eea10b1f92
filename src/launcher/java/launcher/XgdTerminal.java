package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.priritix.tectoysallmodules.CardProcess;
import br.com.priritix.tectoysallmodules.MagStateHolder;
import br.com.priritix.tectoysallmodules.ModuleState;
import br.com.priritix.tectoysallmodules.PiccState;

import com.dorvovan.oaf.apiv3.APIProxy;
import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.SystemServiceHelper;
import com.xgd.smartpos.systemservice.SystemInterfaceService;
import com.xgd.smartpos.systemservice.TelephonyCarriersProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Installs the stand-in devices of an XGD (dorvovan) terminal: the system service that the SDK's
 * SystemServiceHelper binds, the telephony provider's APN table, and a new device engine (card reader, printer, PIN pad, LEDs, beeper),
 * with the SDK's and the DAL's singletons cleared so that they bind and fetch the devices afresh.
 * The caller sets Build.MANUFACTURER and MODEL.
 */
public final class XgdTerminal {
    public static SystemInterfaceService service;

    private XgdTerminal() {
    }

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        service = new SystemInterfaceService(app);
        ComponentName component = new ComponentName(SystemInterfaceService.PACKAGE, SystemInterfaceService.CLASS);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(component),
                component, service.binder());
        Robolectric.setupContentProvider(TelephonyCarriersProvider.class, TelephonyCarriersProvider.AUTHORITY);
        // The SIM's network: MCC 724, MNC 05.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setNetworkOperator("72405");
        resetEngine();
        clearStatics(SystemServiceHelper.class);
        CardProcess.instance = null;
        PiccState.instance = null;
        ModuleState.instance = null;
        MagStateHolder.instance = null;
    }

    /** A new device engine, with the modules that CalmezaAPIProxy kept of the last one cleared. */
    static void resetEngine() {
        APIProxy.reset();
        clearStatics(CalmezaAPIProxy.class);
    }

    /** The device engine of the terminal; the DAL fetches the same one. */
    public static DeviceEngine engine() {
        return APIProxy.getDeviceEngine(RuntimeEnvironment.getApplication());
    }

    private static void clearStatics(Class<?> type) {
        try {
            for (Field field : type.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && !field.getType().isPrimitive()) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String report() {
        List<String> lines = new ArrayList<>(engine().getPrinter().printed());
        for (Integer beep : engine().getBeeper().beeps()) {
            lines.add("beep " + beep + " ms");
        }
        if (service != null) {
            for (String command : service.commands) {
                lines.add("sys " + command);
            }
            for (String app : service.installed) {
                lines.add("sys installed " + app);
            }
            for (String app : service.removed) {
                lines.add("sys removed " + app);
            }
            if (service.reboots > 0) {
                lines.add("sys reboots " + service.reboots);
            }
        }
        return String.join("\n", lines);
    }
}

package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.jaltedex.posservice.Middleware;
import com.jaltedex.posservice.PosTerminal;

import ixritec.device.sdk.core.DeviceContext;
import ixritec.device.sdk.core.PolicyFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.lang.reflect.Field;

/**
 * Installs the Ixritec terminal's stand-in devices: its POS service, resolvable by the action
 * "com.jaltedex.aidl.service" and bound to a fresh {@link PosTerminal}, and its middleware, the
 * policy of the ixritec.device SDK's next device context, and a new XGD device engine, whose PIN pad
 * ({@link XgdTerminal#engine()}) the PED runs on.
 */
public final class IxritecTerminal {
    public static final String ACTION = "com.jaltedex.aidl.service";
    /** The terminal installed last. */
    public static PosTerminal terminal;
    public static Middleware middleware;

    private IxritecTerminal() {
    }

    public static void install() throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        terminal = new PosTerminal();
        middleware = new Middleware();
        set(PolicyFactory.class, "sPolicy", middleware);
        set(DeviceContext.class, "sInstance", null);
        XgdTerminal.resetEngine();
        ComponentName component = new ComponentName(app.getPackageName(), PosTerminal.class.getName());
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addServiceIfNotPresent(component);
        packageManager.addIntentFilterForService(component, new IntentFilter(ACTION));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION).setComponent(component), component, terminal);
    }

    private static void set(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** The printed lines in order: "text size=S align=A: text", "bitmap WxH", "qrcode W content", "feed N". */
    public static String report() {
        return String.join("\n", terminal.printer.output);
    }
}

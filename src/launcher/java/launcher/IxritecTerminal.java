package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import com.jaltedex.posservice.PosTerminal;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * Installs the Ixritec terminal's stand-in devices: its POS service, resolvable by the action
 * "com.jaltedex.aidl.service" and bound to a fresh {@link PosTerminal}.
 */
public final class IxritecTerminal {
    public static final String ACTION = "com.jaltedex.aidl.service";
    /** The terminal installed last. */
    public static PosTerminal terminal;

    private IxritecTerminal() {
    }

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        terminal = new PosTerminal();
        ComponentName component = new ComponentName(app.getPackageName(), PosTerminal.class.getName());
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.addServiceIfNotPresent(component);
        packageManager.addIntentFilterForService(component, new IntentFilter(ACTION));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(ACTION).setComponent(component), component, terminal);
    }

    /** The printed lines in order: "text size=S align=A: text", "bitmap WxH", "qrcode W content", "feed N". */
    public static String report() {
        return String.join("\n", terminal.printer.output);
    }
}

package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;

import br.com.priritix.tectoysallmodules.MagStateHolder;

import com.pax.neptunelite.api.NeptuneLiteUser;
import com.pax.neptunelite.device.TerminalDal;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Installs the stand-in devices of a PAX terminal. PAX's SDK binds no service: a fresh
 * NeptuneLiteUser hands out a fresh TerminalDal with every device in its first state, and the
 * magnetic reader's shared open flag is cleared. The SIM
 * in slot 0 is made ready (operator 72406), as the APN calls need. The caller sets
 * Build.MANUFACTURER and MODEL.
 */
public final class PaxTerminal {
    private PaxTerminal() {
    }

    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        try {
            Field field = NeptuneLiteUser.class.getDeclaredField("instance");
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // The reader's open flag is the library's shared MagStateHolder: a fresh reader starts closed.
        MagStateHolder.instance = null;
        TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(telephony).setSimOperator("72406");
    }

    /** The terminal's devices, as the SDK hands them out. */
    public static TerminalDal devices() {
        return (TerminalDal) NeptuneLiteUser.getInstance().getDal(RuntimeEnvironment.getApplication());
    }

    /** The printed lines ("[size] text", "bitmap WxH"), then what the system service did. */
    public static String report() {
        TerminalDal dal = devices();
        List<String> lines = new ArrayList<>(dal.printer.printed);
        for (String event : dal.sys.events) {
            lines.add("sys " + event);
        }
        if (dal.cashDrawer.opens > 0) {
            lines.add("cash drawer opened " + dal.cashDrawer.opens + "x");
        }
        return String.join("\n", lines);
    }
}

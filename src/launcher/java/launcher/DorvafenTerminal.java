package launcher;

import com.dorvafen.spiralis.ped.ApKeyStore;
import com.dorvafen.spiralis.util.ServiceHelper;

import dorvafen.hardware.ISpPhoneManager;
import dorvafen.hardware.ISpPrinterManager;
import dorvafen.hardware.ISpSys;
import dorvafen.hardware.MFFrameworkService;
import dorvafen.hardware.SpPhoneService;
import dorvafen.hardware.SpPrinterService;
import dorvafen.hardware.SpSysService;
import dorvafen.hardware.TelephonyApnProvider;

import app.manager.MFService;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowServiceManager;

/**
 * The stand-in devices of a Dorvafen terminal: the "MFFramework" secure processor (card readers,
 * LEDs, beeper, DUKPT), the printer, system and phone services, the key store and the APN table.
 * They go into Robolectric's service manager and content resolver. The caller sets ShadowBuild's
 * manufacturer ("Dorvafen") and model first.
 */
public final class DorvafenTerminal {
    /**
     * The SDK keeps its MFFramework connection for the life of the process, so the one secure
     * processor is kept and reset rather than replaced.
     */
    public static final MFFrameworkService MF = new MFFrameworkService();
    public static SpPrinterService printer;
    public static SpSysService sys;
    public static SpPhoneService phone;
    public static TelephonyApnProvider apns;

    private DorvafenTerminal() {
    }

    public static void install() {
        MF.reset();
        MF.sn = "DF96000012345";
        MF.ubootVersion = "1.0.3";
        printer = new SpPrinterService();
        sys = new SpSysService();
        phone = new SpPhoneService();
        phone.slots.put(0, 1);
        ShadowServiceManager.addBinderService("MFFramework", MFService.class, MF);
        ShadowServiceManager.addBinderService(ServiceHelper.PRINTER_SERVICE, ISpPrinterManager.class, printer);
        ShadowServiceManager.addBinderService(ServiceHelper.SYS_SERVICE, ISpSys.class, sys);
        ShadowServiceManager.addBinderService(ServiceHelper.PHONE_SERVICE, ISpPhoneManager.class, phone);
        ApKeyStore.reset();
        apns = Robolectric.setupContentProvider(TelephonyApnProvider.class, "telephony");
    }

    /** What was printed, in order, then the beeps and LED changes of the secure processor. */
    public static String report() {
        StringBuilder sb = new StringBuilder();
        if (printer != null) {
            for (String line : printer.printed) {
                sb.append(line).append('\n');
            }
        }
        for (String beep : MF.beeps) {
            sb.append("beep ").append(beep).append('\n');
        }
        for (String leds : MF.leds) {
            sb.append("leds ").append(leds).append('\n');
        }
        return sb.toString();
    }
}

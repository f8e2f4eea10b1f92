package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.Build;

import br.com.calmeza.dal.HardwareServiceListenerSP;

import sunmi.paylib.SunmiPayKernel;

/**
 * CalmezaUser.java
 *
 * Primary entry point for the Calmeza SP library.
 */
public class CalmezaUser {

    // =========================================================================
    // Singleton
    // =========================================================================

    private static CalmezaUser calmezaUser;

    /**
     * Only setEnumManufacturer writes this, and it is called only from the constructor, so the
     * value is fixed per instance.
     */
    private EManufacturerSP eManufacturerSP;

    // =========================================================================
    // Constructor
    // =========================================================================

    public CalmezaUser() {
        setEnumManufacturer();
    }

    // =========================================================================
    // Public API
    // =========================================================================

    /**
     * Returns the singleton instance.
     *
     * @return The shared CalmezaUser instance.
     */
    public static CalmezaUser getInstance() {
        if (calmezaUser == null) {
            calmezaUser = new CalmezaUser();
        }
        // Prints on every call, not only on the first.
        System.out.println("Calmeza LIB - Versão da Lib: 1.7.1");
        return calmezaUser;
    }


    // =========================================================================
    // Private helpers
    // =========================================================================

    /**
     * Detects the device manufacturer from {@link Build#MANUFACTURER}
     * and sets the corresponding {@link EManufacturerSP}.
     * Defaults to {@link EManufacturerSP#TERMINAL_NAO_VINCULADO} for unknown manufacturers.
     */
    private void setEnumManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // Matching is exact and case-sensitive: "DORVOVAN" and "dorvovan" are listed separately, and a
        // spelling not listed here falls to the default.
        switch (manufacturer) {
            case "SUNMI":
                eManufacturerSP = EManufacturerSP.SUNMI;
                break;

            case "CALMEZA":
            // Several manufacturer strings share one enum value; for example, "Kozen" is handled
            // like "CALMEZA".
            case "Kozen":
                eManufacturerSP = EManufacturerSP.CALMEZA;
                break;

            case "PAX":
            case "lephone":
                eManufacturerSP = EManufacturerSP.PAX;
                break;

            case "Dorvafen":
                eManufacturerSP = EManufacturerSP.DORVAFEN;
                break;

            case "XGD":
            case "dorvovan":
            case "DORVOVAN":
                eManufacturerSP = EManufacturerSP.XGD;
                break;

            case "Ixritec":
                eManufacturerSP = EManufacturerSP.IXRITEC;
                break;

            default:
                eManufacturerSP = EManufacturerSP.TERMINAL_NAO_VINCULADO;
                break;
        }
    }

    /**
     * Creates the DAL module appropriate for the detected manufacturer.
     *
     * @param context                Android context for system service access.
     * @param hardwareServiceListener Listener handed to the created module.
     * @throws Exception If the manufacturer is not supported.
     */
    public void getSPDal(
            Context context,
            HardwareServiceListenerSP hardwareServiceListener) throws Exception {
        // CalmezaFileLogger reads the context from here on every manufacturer.
        SunmiServices.getInstance().context = context;

        // The constructor always sets eManufacturerSP, so this switch never sees null.
        // TERMINAL_NAO_VINCULADO reaches the default case and throws.
        switch (eManufacturerSP) {
            case CALMEZA:
                // The created module is not stored here. Its constructor receives the context and
                // listener.
                new CalmezaDal(context, hardwareServiceListener);
                InstanceHolder.getInstance();
                break;

            case SUNMI:
                // Only the first character of Build.MODEL is checked. A model starting with "P"
                // gets SunmiDal, and anything else gets SunmiNonPaymentDal. An empty model string
                // makes substring(0, 1) throw StringIndexOutOfBoundsException.
                if (Build.MODEL.substring(0, 1).contains("P")) {
                    new SunmiDal(context, hardwareServiceListener);
                } else {
                    new SunmiNonPaymentDal(context, hardwareServiceListener);
                }
                InstanceHolder.getInstance();
                break;

            case PAX:
                new DalModule(context, hardwareServiceListener);
                InstanceHolder.getInstance();
                break;

            case XGD:
                new DalAdapter(context, hardwareServiceListener);
                InstanceHolder.getInstance();
                break;

            case IXRITEC:
                new IxritecDal(context, hardwareServiceListener);
                InstanceHolder.getInstance();
                break;

            case DORVAFEN:
                new DorvaFenDal(context, hardwareServiceListener);
                InstanceHolder.getInstance();
                break;

            default:
                throw new Exception("Terminal não disponível");
        }
    }

    public EManufacturerSP geteManufacturer() {
        return eManufacturerSP;
    }

    /**
     * Creates a {@link SunmiDal} instance using the given {@link SunmiPayKernel}.
     *
     * <p>Intended for cases where a {@link SunmiPayKernel} instance is already held.
     * Only valid on SUNMI manufacturers.</p>
     *
     * @param context                Android context.
     * @param sunmiPayKernel         The Sunmi pay kernel to use.
     * @param hardwareServiceListener Listener handed to the created module.
     * @throws Exception If the device manufacturer is not {@link EManufacturerSP#SUNMI}.
     */
    public void getSPDal(
            Context context,
            SunmiPayKernel sunmiPayKernel,
            HardwareServiceListenerSP hardwareServiceListener) throws Exception {

        // The manufacturer is checked before SunmiDal is built, so this overload creates nothing
        // on other devices.
        if (eManufacturerSP != EManufacturerSP.SUNMI) {
            throw new Exception("Metodo não é a Sunmi");
        }

        new SunmiDal(context, sunmiPayKernel, hardwareServiceListener);
    }
}

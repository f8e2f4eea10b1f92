/*
 * Names menu and quick-setting entries and reports through doCheckAvailable whether each is
 * available. Eight entries, PRINTING through RKI_DOWNLOAD in the switch, give false, and every
 * other entry gives true.
 */
package br.com.brariren.sys.enums;

public enum EPosMenu {
    ABOUT,
    ACCESSIBILITY,
    ACCOUNTS,
    APPS,
    APPS_NOTIFICATION,
    BATTERY,
    BT,
    BT_TETHER,
    DATA_USAGE,
    DATE,
    DISPLAY,
    DURASPEED,
    GL_AIRPLANE,
    GOOGLE,
    LANGUAGE,
    LOCATION,
    MEMORY,
    MORE,
    NOTIFICATION,
    NETWORK_INTERNET,
    PASSWORD,
    PRINTING,
    PRIVACY,
    QS_ADJUSTVOLUEM,
    QS_AIRPLANE,
    QS_BATTERY,
    QS_BT,
    QS_CAST,
    QS_DARKTHEME,
    QS_DATA,
    QS_DND,
    QS_EDIT,
    QS_FLASHLIGHT,
    QS_HOTSPOT,
    QS_INVERSION,
    QS_LOCATION,
    QS_LTE,
    QS_NEARBYSHARE,
    QS_NIGHTLIGHT,
    QS_ROTATION,
    QS_SAVER,
    QS_SCREENSHOT,
    QS_SETTING,
    QS_STORAGE,
    QS_WIFI,
    RKI_DOWNLOAD,
    SECURITY,
    SIM,
    SOUND,
    STORAGE,
    SYSTEM,
    UPDATES,
    WIFI;

    /**
     * The answer depends only on the argument, not on the constant the method is called on, so
     * PRINTING.doCheckAvailable(WIFI) returns true.
     */
    public boolean doCheckAvailable(EPosMenu ePosMenu) {
        switch (ePosMenu) {
            case PRINTING:
            case SIM:
            case PASSWORD:
            case DATA_USAGE:
            case MORE:
            case QS_CAST:
            case QS_LTE:
            case RKI_DOWNLOAD:
                return false;
            default:
                return true;
        }
    }
}

package sunmi.paylib;

/** Stand-in for the pay library's POS menu names (vendor SDK, absent here): the settings menus a POS can hide. */
public final class PosMenu {
    private PosMenu() {
    }

    public enum SETTING_MENU {
        ABOUT, ACCESSIBILITY, ACCOUNTS, APPS, APPS_NOTIFICATION, BATTERY, BT, BT_TETHER, DATA_USAGE, DATE, DISPLAY,
        DURASPEED, GL_AIRPLANE, GOOGLE, LANGUAGE, LOCATION, MEMORY, MORE, NETWORK_INTERNET, NOTIFICATION, PASSWORD,
        PRINTING, PRIVACY, RKI_DOWNLOAD, SECURITY, SIM, SOUND, STORAGE, SYSTEM, UPDATES, WIFI, DISPLAY_SETTINGS_N96
    }
}

package sunmi.paylib;

/** Stand-in for the pay library's POS menu names (vendor SDK, absent here): the settings menus a POS can hide. */
public final class PosMenu {
    private PosMenu() {
    }

    public enum SETTING_MENU {
        GL_WIFI, GL_BT, GL_LOCATION, GL_DISPLAY, GL_SOUND, GL_APPS, GL_STORAGE, GL_SECURITY, GL_ACCOUNTS,
        GL_LANGUAGE, GL_DATE_TIME, GL_DEVELOPER, GL_ABOUT, GL_AIRPLANE, GL_HOTSPOT, GL_DATA, GL_NETWORK, GL_BATTERY
    }
}

package br.com.calmeza.sys.enums;

/**
 * Navigation keys and their combinations.
 */
public enum ENavigationKeySP {
    BACK,
    BACK_HOME,
    BACK_HOME_RECENT,
    BACK_RECENT,
    HOME,
    RECENT,
    RECENT_HOME
}

/*
 * Navigation keys that ISys can enable, disable or query individually.
 */
package br.com.brariren.sys.enums;

public enum ENavigationKey {
    BACK, HOME, RECENT
}

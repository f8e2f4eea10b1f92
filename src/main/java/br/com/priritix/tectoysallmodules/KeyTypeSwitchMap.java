/*
 * A final class that cannot be instantiated and has no members besides its private constructor.
 */
package br.com.priritix.tectoysallmodules;

public final class KeyTypeSwitchMap {
    private KeyTypeSwitchMap() {
    }
}

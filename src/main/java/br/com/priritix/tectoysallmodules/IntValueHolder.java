/*
 * A final class whose public int field any holder can read and overwrite.
 */
package br.com.priritix.tectoysallmodules;

public final class IntValueHolder {
    public int value;

    public IntValueHolder() {
    }
}

/*
 * Joins prefix, then value, then suffix: buildString("Slot ", " ok", 2) gives "Slot 2 ok".
 */
package br.com.priritix.tectoysallmodules;

public abstract class StringBuilderUtil {
    public static StringBuilder buildString(String prefix, String suffix, int value) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(value);
        sb.append(suffix);
        return sb;
    }
}

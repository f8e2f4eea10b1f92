/*
 * Builds start, value1, sep, value2 and end into a new builder, so ("(", 3, ",", 4, ")") gives
 * "(3,4)".
 */
package br.com.priritix.tectoysallmodules;

public abstract class ConcatHelper {

    public static StringBuilder concatenate(String start, int value1, String sep, int value2, String end) {
        return new StringBuilder(start)
                .append(value1)
                .append(sep)
                .append(value2)
                .append(end);
    }
}

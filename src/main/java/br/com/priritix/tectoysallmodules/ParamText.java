package br.com.priritix.tectoysallmodules;

/**
 * The text of a parameter log line with two numeric values.
 */
public final class ParamText {
    private ParamText() {
    }

    /** label1 value1 label2 value2, e.g. ("ledIndex: ", 1, " mode: ", 0) gives "ledIndex: 1 mode: 0". */
    public static String join(String label1, int value1, String label2, int value2) {
        return label1 + value1 + label2 + value2;
    }
}

package br.com.priritix.tectoysallmodules;

/**
 * Starts the text of a parameter log line that names two numeric values; the caller appends the rest.
 */
public final class ParamTextBuilder {
    private ParamTextBuilder() {
    }

    /** label1 value1 label2 value2 label3, e.g. ("hour: ", 10, " minute: ", 5, " second: ") gives "hour: 10 minute: 5 second: ". */
    public static StringBuilder withTwoValues(String label1, int value1, String label2, int value2, String label3) {
        return new StringBuilder(label1).append(value1).append(label2).append(value2).append(label3);
    }
}

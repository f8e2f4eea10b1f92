package br.com.priritix.tectoysallmodules;

public abstract class MessageFormatter {
    /**
     * Two labelled values in one line, for example ("baddr: ", 4, " nums: ", 8) gives
     * "baddr: 4 nums: 8". Byte values are printed as signed decimals.
     */
    public static String format(String label1, int value1, String label2, int value2) {
        return label1 + value1 + label2 + value2;
    }
}

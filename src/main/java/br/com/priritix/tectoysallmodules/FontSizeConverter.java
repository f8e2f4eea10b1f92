package br.com.priritix.tectoysallmodules;

/**
 * Maps the font size level that DorvovanPrinter keeps in PrintParams (1 small, 2 normal, 3 large,
 * 4 extra large) to the printer's font size in dots, the upper bounds setSizeSP sorts sizes by.
 */
public abstract class FontSizeConverter {
    public static int convert(int level) {
        switch (level) {
            case 2:
                return 20;
            case 3:
                return 24;
            case 4:
                return 32;
            default:
                return 16;
        }
    }
}

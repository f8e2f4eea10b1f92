/*
 * Lists eight beep modes and maps each one to a fixed integer frequency value.
 */
package br.com.brariren.sys.enums;

public enum EBeepMode {
    FREQUENCE_0,
    FREQUENCE_1,
    FREQUENCE_2,
    FREQUENCE_3,
    FREQUENCE_4,
    FREQUENCE_5,
    FREQUENCE_6,
    FREQUENCE_7;

    /**
     * Judges the argument, not the constant it is called on. FREQUENCE_7 falls to the default
     * branch and gets 3250.
     */
    public int getBeepFrequency(EBeepMode eBeepMode) {
        switch (eBeepMode) {
            case FREQUENCE_0:
                return 750;
            case FREQUENCE_1:
                return 751;
            case FREQUENCE_2:
                return 1001;
            case FREQUENCE_3:
                return 1501;
            case FREQUENCE_4:
                return 1751;
            case FREQUENCE_5:
                return 2501;
            case FREQUENCE_6:
                return 2751;
            default:
                return 3250;
        }
    }
}

package br.com.calmeza.sys.enums;

/**
 * Beeper tones; getFreq is the tone's frequency in Hz.
 */
public enum EBeepModeSP {
    FREQUENCE_0(750),
    FREQUENCE_1(751),
    FREQUENCE_2(1001),
    FREQUENCE_3(1501),
    FREQUENCE_4(1751),
    FREQUENCE_5(2501),
    FREQUENCE_6(2751),
    FREQUENCE_7(3250);

    private final int value;

    EBeepModeSP(int value) {
        this.value = value;
    }

    public int getFreq() {
        return value;
    }
}

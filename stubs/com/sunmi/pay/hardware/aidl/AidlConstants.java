package com.sunmi.pay.hardware.aidl;

/** Stand-in for the pay service's constants (vendor SDK, absent here): card types as bits of a mask. */
public final class AidlConstants {
    private AidlConstants() {
    }

    /** Each card type is one bit, so types can be ORed into the mask that checkCard takes. */
    public enum CardType {
        MAGNETIC(1), IC(1 << 1), NFC(1 << 2), MIFARE(1 << 3), MIFARE_PLUS(1 << 4), MIFARE_DESFIRE(1 << 5),
        SAM1(1 << 6), SAM2(1 << 7), SAM3(1 << 8), SAM4(1 << 9), SLE4428(1 << 10), SLE4442(1 << 11),
        AT88SC1608(1 << 12);

        private final int value;

        CardType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}

/*
 * Stand-in for the XGD card library's JNI (com.dorvovan.libcards.CardsJni, not on any registry):
 * MIFARE Ultralight commands on the card in the RF field. The stand-in reader holds no Ultralight
 * card, so every command answers RF_NO_CARD.
 */
package com.dorvovan.libcards;

public final class CardsJni {
    public static final int RF_NO_CARD = -1;
    private static final CardsJni INSTANCE = new CardsJni();

    private CardsJni() {
    }

    public static CardsJni getInstance() {
        return INSTANCE;
    }

    public int sdkRFMFUltralightGetVesion(byte[] outData, int[] outLen) {
        return RF_NO_CARD;
    }

    public int sdkRFMFUltralightCPWDAuth(byte[] key) {
        return RF_NO_CARD;
    }

    public int sdkRFMFUltralightEV1PWDAuth(byte[] password, byte[] outData) {
        return RF_NO_CARD;
    }

    public int sdkRFMFUltralightRead(char address, byte[] outData) {
        return RF_NO_CARD;
    }

    public int sdkRFMFUltralightFastRead(char startAddress, char endAddress, byte[] outData) {
        return RF_NO_CARD;
    }

    public int sdkRFMFUltralightWrite(char address, byte[] data) {
        return RF_NO_CARD;
    }

    public int sdkRFMFUltralightCompatibilityWrite(char address, byte[] data) {
        return RF_NO_CARD;
    }

    public int sdkRFMFUltralightReadCNT(char address, byte[] outData) {
        return RF_NO_CARD;
    }

    public int sdkRFMFUltralightIncrCNT(char address, int value) {
        return RF_NO_CARD;
    }

    public int sdkRFMFUltralightReadSig(byte[] outData, byte[] outLen) {
        return RF_NO_CARD;
    }

    public int sdkRFMFUltralightCheckTearingEvent(char address, byte[] outData) {
        return RF_NO_CARD;
    }

    public int sdkRFMFUltralightVCSL(byte[] commandCode, byte[] request, byte[] response) {
        return RF_NO_CARD;
    }

    public int sdkRFCmdPassThrought(int type, byte[] sendData, int sendLen, byte[] receiveData, int receiveMax) {
        return RF_NO_CARD;
    }
}

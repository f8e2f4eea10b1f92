package com.dorvafen.spiralis.ped;

import com.dorvafen.spiralis.ped.enums.EPinBlockModeSP;

/**
 * What a PIN entry on the PIN pad screen asks for: the key that encrypts the PIN, the PIN block
 * format and the card number, the accepted PIN lengths, the timeout in seconds and the screen's
 * look.
 */
public class PinPadParams {
    private int ucDesType;
    private int ucKeyIndex;
    private byte[] pszPAN;
    private EPinBlockModeSP format = EPinBlockModeSP.ISO9564_0;
    private int ucMinPINLen;
    private int ucMaxPINLen = 12;
    private int usTimeOut = 60;
    private boolean bypassPin;
    private boolean supportKeyVoice;
    private boolean randomKeyboard;
    private boolean fullscreen;
    private boolean landscape;
    private int funcKeyMode = 2;
    private String info;
    private String amount;

    /** 0 plain, 2 3DES with the TPK, 3 SM4 with the SM4 TPK. */
    public int getUcDesType() {
        return ucDesType;
    }

    public void setUcDesType(int ucDesType) {
        this.ucDesType = ucDesType;
    }

    public int getUcKeyIndex() {
        return ucKeyIndex;
    }

    public void setUcKeyIndex(int ucKeyIndex) {
        this.ucKeyIndex = ucKeyIndex;
    }

    public byte[] getPszPAN() {
        return pszPAN;
    }

    public void setPszPAN(byte[] pszPAN) {
        this.pszPAN = pszPAN;
    }

    public EPinBlockModeSP getFormat() {
        return format;
    }

    public void setFormat(EPinBlockModeSP format) {
        this.format = format;
    }

    public int getUcMinPINLen() {
        return ucMinPINLen;
    }

    public void setUcMinPINLen(int ucMinPINLen) {
        this.ucMinPINLen = ucMinPINLen;
    }

    public int getUcMaxPINLen() {
        return ucMaxPINLen;
    }

    public int getUsTimeOut() {
        return usTimeOut;
    }

    public void setUsTimeOut(int usTimeOut) {
        this.usTimeOut = usTimeOut;
    }

    public boolean isBypassPin() {
        return bypassPin;
    }

    public boolean isSupportKeyVoice() {
        return supportKeyVoice;
    }

    public boolean isRandomKeyboard() {
        return randomKeyboard;
    }

    public void setRandomKeyboard(boolean randomKeyboard) {
        this.randomKeyboard = randomKeyboard;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public boolean isLandscape() {
        return landscape;
    }

    public void setLandscape(boolean landscape) {
        this.landscape = landscape;
    }

    /** 1: delete clears the entry, 2: delete removes one digit. */
    public int getFuncKeyMode() {
        return funcKeyMode;
    }

    public String getInfo() {
        return info;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}

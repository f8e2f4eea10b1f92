/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the asset names
 * of the blind PIN pad's sounds.
 */
package com.dorvovan.oaf.apiv3.platform;

public class BlindPinPadAudioEntity {
    private String number5AudioName;
    private String leftAreaAudioName;
    private String centralAreaAudioName;
    private String rightAreaAudioName;
    private String cancelAudioName;
    private String clearAudioName;
    private String okAudioName;

    public String getNumber5AudioName() {
        return number5AudioName;
    }

    public void setNumber5AudioName(String name) {
        number5AudioName = name;
    }

    public String getLeftAreaAudioName() {
        return leftAreaAudioName;
    }

    public void setLeftAreaAudioName(String name) {
        leftAreaAudioName = name;
    }

    public String getCentralAreaAudioName() {
        return centralAreaAudioName;
    }

    public void setCentralAreaAudioName(String name) {
        centralAreaAudioName = name;
    }

    public String getRightAreaAudioName() {
        return rightAreaAudioName;
    }

    public void setRightAreaAudioName(String name) {
        rightAreaAudioName = name;
    }

    public String getCancelAudioName() {
        return cancelAudioName;
    }

    public void setCancelAudioName(String name) {
        cancelAudioName = name;
    }

    public String getClearAudioName() {
        return clearAudioName;
    }

    public void setClearAudioName(String name) {
        clearAudioName = name;
    }

    public String getOkAudioName() {
        return okAudioName;
    }

    public void setOkAudioName(String name) {
        okAudioName = name;
    }
}

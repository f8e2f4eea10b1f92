/*
 * Holds the display strings for the PIN pad screens: a confirm label, the online and offline PIN
 * prompts, and the offline PIN re-entry text. Each field stays null until its setter runs, and the
 * setters store the given string without checking it.
 */
package com.sunmi.api.bean;

/**
 * 密码键盘界面文本配置
 */
public class PinPadTextConfig {

    private String confirm;
    private String inputPin;
    private String inputOfflinePin;
    private String reinputOfflinePinFormat;


    public String getConfirm() {
        return confirm;
    }

    public String getInputPin() {
        return inputPin;
    }

    public String getInputOfflinePin() {
        return inputOfflinePin;
    }

    public String getReinputOfflinePinFormat() {
        return reinputOfflinePinFormat;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }

    public void setInputPin(String inputPin) {
        this.inputPin = inputPin;
    }

    public void setInputOfflinePin(String inputOfflinePin) {
        this.inputOfflinePin = inputOfflinePin;
    }

    public void setReinputOfflinePinFormat(String reinputOfflinePinFormat) {
        this.reinputOfflinePinFormat = reinputOfflinePinFormat;
    }
}

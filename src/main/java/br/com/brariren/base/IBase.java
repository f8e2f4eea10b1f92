/*
 * Printer base operations: reboot, info, firmware version and OTA update, each failing with
 * BaseException.
 */
package br.com.brariren.base;

/**
 * The printer base reached over Bluetooth.
 */
public interface IBase {
    void baseReboot() throws BaseException;

    BaseExInfo getBaseExInfo() throws BaseException;

    void updateBaseFirmware(String otaPath) throws BaseException;

    String getBaseFirmwareVersion() throws BaseException;
}

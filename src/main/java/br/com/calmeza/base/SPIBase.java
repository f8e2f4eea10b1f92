package br.com.calmeza.base;

/**
 * The terminal's base (cradle): information, reboot and firmware update.
 */
public interface SPIBase {

    SPBaseExInfo getBaseExInfoSP() throws SPBaseException;

    void baseRebootSP() throws SPBaseException;

    void updateBaseFirmwareSP(String path) throws SPBaseException;
}

package br.com.calmeza.sys;

/**
 * Handed in by the app to the whitelist calls: enciphers the data that the terminal's system
 * service asks it to sign.
 */
public interface ASCallerSP {

    byte[] getEncryptData(byte[] data);
}

package br.com.calmeza.sys;

/**
 * Handed to the whitelist calls: enciphers the data that the terminal's system service asks it
 * to sign.
 */
public abstract class ASCallerSP {

    public abstract byte[] getEncryptData(byte[] data);
}

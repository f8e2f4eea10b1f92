package com.dorvafen.spiralis.sys;

/**
 * Caller-supplied encryption, used by system operations that need data encrypted by the app.
 */
public abstract class ASCallerSP {
    public abstract byte[] getEncryptData(byte[] data);
}

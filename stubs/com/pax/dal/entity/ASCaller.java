package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's ASCaller: the app's callback that enciphers data for the system. */
public abstract class ASCaller {
    public abstract byte[] getEncryptData(byte[] data);
}

package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's DUKPTResult: a DUKPT result and the KSN it was made with. */
public class DUKPTResult {
    private final byte[] result;
    private final byte[] ksn;

    public DUKPTResult(byte[] result, byte[] ksn) {
        this.result = result;
        this.ksn = ksn;
    }

    public byte[] getResult() {
        return result;
    }

    public byte[] getKsn() {
        return ksn;
    }
}

package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's QInfo: the two values of a crypto F2 authentication. */
public class QInfo {
    private final byte[] q1;
    private final byte[] q2;

    public QInfo(byte[] q1, byte[] q2) {
        this.q1 = q1;
        this.q2 = q2;
    }

    public byte[] getQ1() {
        return q1;
    }

    public byte[] getQ2() {
        return q2;
    }
}

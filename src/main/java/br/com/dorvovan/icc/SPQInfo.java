/*
 * Holds two byte arrays, Q1 and Q2, stored and returned as the same references without copying.
 */
package br.com.dorvovan.icc;

public class SPQInfo {
    byte[] Q1;
    byte[] Q2;

    public byte[] getQ1SP() {
        return Q1;
    }

    public void setQ1SP(byte[] q1) {
        Q1 = q1;
    }

    public byte[] getQ2SP() {
        return Q2;
    }

    public void setQ2SP(byte[] q2) {
        Q2 = q2;
    }
}

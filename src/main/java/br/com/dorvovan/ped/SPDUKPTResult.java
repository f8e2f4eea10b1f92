/*
 * Pairs result and KSN byte arrays; only same-package code can set them.
 */
package br.com.dorvovan.ped;

public class SPDUKPTResult {
    byte[] result;
    byte[] ksn;

    public byte[] getKsnSP() {
        return this.ksn;
    }

    public byte[] getResultSP() {
        return this.result;
    }
}

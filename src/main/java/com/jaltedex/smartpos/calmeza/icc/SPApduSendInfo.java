/*
 * Carries an APDU to send: command bytes, input data with its Lc length, and an expected reply
 * length Le. No check ties lcSP to the length of dataInSP, and each value is stored exactly as
 * set.
 */
package com.jaltedex.smartpos.calmeza.icc;

public class SPApduSendInfo {


    private byte[] commandSP;
    private int lcSP;
    private byte[] dataInSP;
    private int leSP;

    public byte[] getCommandSP() {
        return commandSP;
    }

    public byte[] getDataInSP() {
        return dataInSP;
    }

    public int getLcSP() {
        return lcSP;
    }

    public int getLeSP() {
        return leSP;
    }

    public void setCommandSP(byte[] commandSP) {
        this.commandSP = commandSP;
    }

    public void setDataInSP(byte[] dataInSP) {
        this.dataInSP = dataInSP;
    }


    public void setLcSP(int lcSP) {
        this.lcSP = lcSP;
    }

    public void setLeSP(int leSP) {
        this.leSP = leSP;
    }
}

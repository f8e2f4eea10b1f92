/*
 * Mutable request holder with command and data byte arrays and two int lengths, each set and read
 * independently with no cross-checks.
 */
package com.jaltedex.smartpos.calmeza.picc;

public class SPApduSendInfo {

    /**
     * Arrays are kept by reference. No setter compares lcSP with the length of dataInSP, and unset
     * ints read as zero.
     */
    private byte[] commandSP;
    private byte[] dataInSP;
    private int lcSP;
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

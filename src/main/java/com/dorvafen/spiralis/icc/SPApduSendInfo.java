/*
 * Mutable holder for one outgoing APDU; setters keep the given array references rather than
 * copies, so later changes to those arrays show through.
 */
package com.dorvafen.spiralis.icc;

/**
 * An APDU to send to a card: command header, Lc, data and Le.
 */
public class SPApduSendInfo {

    private byte[] commandSP;
    /**
     * Stored apart from dataInSP, so nothing here keeps it equal to that array's length.
     */
    private int lcSP;
    private byte[] dataInSP;
    private int leSP;

    public byte[] getCommandSP() {
        return commandSP;
    }

    public void setCommandSP(byte[] commandSP) {
        this.commandSP = commandSP;
    }

    public int getLcSP() {
        return lcSP;
    }

    public void setLcSP(int lcSP) {
        this.lcSP = lcSP;
    }

    public byte[] getDataInSP() {
        return dataInSP;
    }

    public void setDataInSP(byte[] dataInSP) {
        this.dataInSP = dataInSP;
    }

    public int getLeSP() {
        return leSP;
    }

    public void setLeSP(int leSP) {
        this.leSP = leSP;
    }
}

package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's ApduSendInfo: an APDU to send to a card. */
public class ApduSendInfo {
    private byte[] command;
    private int lc;
    private byte[] dataIn;
    private int le;

    public byte[] getCommand() {
        return command;
    }

    public void setCommand(byte[] command) {
        this.command = command;
    }

    public int getLc() {
        return lc;
    }

    public void setLc(int lc) {
        this.lc = lc;
    }

    public byte[] getDataIn() {
        return dataIn;
    }

    public void setDataIn(byte[] dataIn) {
        this.dataIn = dataIn;
    }

    public int getLe() {
        return le;
    }

    public void setLe(int le) {
        this.le = le;
    }
}

package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's UartParam: a serial port and its attributes. */
public class UartParam {
    private EUartPort port;
    private String attr;

    public EUartPort getPort() {
        return port;
    }

    public void setPort(EUartPort port) {
        this.port = port;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }
}

/*
 * Pairs a serial port with its attribute string for createUartCommSP and getUartCommSP.
 */
package com.dorvafen.spiralis.commmanager;

import com.dorvafen.spiralis.commmanager.enums.EUartPortSP;

/**
 * A serial port and its attributes (e.g. "115200,8,n,1").
 */
public class SPUartParam {

    private EUartPortSP uartPortSP;
    /**
     * Kept as one free-form string; nothing here parses or checks its format.
     */
    private String attrSP;

    public EUartPortSP getUartPortSP() {
        return uartPortSP;
    }

    public void setUartPortSP(EUartPortSP uartPortSP) {
        this.uartPortSP = uartPortSP;
    }

    public String getAttrSP() {
        return attrSP;
    }

    public void setAttrSP(String attrSP) {
        this.attrSP = attrSP;
    }
}

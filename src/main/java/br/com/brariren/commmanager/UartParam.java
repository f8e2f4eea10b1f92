/*
 * Pairs an EUartPort value with a free-form attribute string; both start null and the setters
 * store what they get without parsing or checking the string.
 */
package br.com.brariren.commmanager;

import br.com.brariren.commmanager.enums.EUartPort;

/**
 * A UART port and its attributes (e.g. "115200,8,n,1").
 */
public class UartParam {
    private EUartPort uartPort;
    private String attr;

    public EUartPort getUartPort() {
        return uartPort;
    }

    public void setUartPort(EUartPort uartPort) {
        this.uartPort = uartPort;
    }

    public String getAttr() {
        return attr;
    }

    public void setAttr(String attr) {
        this.attr = attr;
    }
}

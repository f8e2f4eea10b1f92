package sunmi.paylib.adapter.bean;

/** Stand-in for the pay library's UART parameters (vendor SDK, absent here). */
public class SPUartParam {
    private EUartPortSP uartPortSP;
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

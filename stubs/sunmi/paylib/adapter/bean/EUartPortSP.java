package sunmi.paylib.adapter.bean;

/** Stand-in for the pay library's UART ports (vendor SDK, absent here). */
public enum EUartPortSP {
    COM1
}

package sunmi.paylib.adapter.bean;

/** Stand-in for the pay library's connection states (vendor SDK, absent here). */
public enum EConnectStatusSP {
    CONNECTED, CONNECTING, DISCONNECTED
}

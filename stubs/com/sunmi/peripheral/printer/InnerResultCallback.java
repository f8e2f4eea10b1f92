package com.sunmi.peripheral.printer;

/** Stand-in for the printer library's result callback (vendor SDK, absent here): the printer service calls it back. */
public abstract class InnerResultCallback {
    public abstract void onRunResult(boolean isSuccess);

    public abstract void onReturnString(String result);

    public abstract void onRaiseException(int code, String msg);

    public abstract void onPrintResult(int code, String msg);
}

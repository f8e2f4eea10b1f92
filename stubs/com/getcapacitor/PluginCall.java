// Stand-in for Capacitor's PluginCall: one call of the web page to a plugin method, with its
// options, settled once by resolve or reject. The outcome stays readable for the host.
package com.getcapacitor;

public class PluginCall {

    private final String pluginId;
    private final String methodName;
    private final JSObject data;
    private volatile boolean settled;
    private volatile JSObject result;
    private volatile String errorMessage;

    public PluginCall(String pluginId, String methodName, JSObject data) {
        this.pluginId = pluginId;
        this.methodName = methodName;
        this.data = data == null ? new JSObject() : data;
    }

    public String getPluginId() {
        return pluginId;
    }

    public String getMethodName() {
        return methodName;
    }

    public String getString(String name, String defaultValue) {
        Object value = data.opt(name);
        return value instanceof String ? (String) value : defaultValue;
    }

    public void resolve() {
        resolve(new JSObject());
    }

    public void resolve(JSObject value) {
        settle(value, null);
    }

    public void reject(String message) {
        settle(null, message);
    }

    public void reject(String message, Exception e) {
        settle(null, message);
    }

    private synchronized void settle(JSObject value, String message) {
        if (settled) return; // a promise settles once
        result = value;
        errorMessage = message;
        settled = true;
    }

    public boolean isSettled() {
        return settled;
    }

    /** The resolved value, or null while unsettled or when rejected. */
    public JSObject getResult() {
        return result;
    }

    /** The reject message, or null while unsettled or when resolved. */
    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        String call = pluginId + "." + methodName;
        if (!settled) return call + " -> pending";
        return errorMessage != null ? call + " -> reject " + errorMessage : call + " -> resolve " + result;
    }
}

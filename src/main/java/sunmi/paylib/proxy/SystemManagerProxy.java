/*
 * Forwards each ISystemManager call to a wrapped instance and returns its result unchanged, except
 * for getLogcatPath, which puts its own callback in between. That callback parses the reply, pulls
 * out one path and hands the caller either that path or an empty string. asBinder exposes the
 * wrapped manager's binder.
 */
package sunmi.paylib.proxy;

import android.os.RemoteException;

import com.sunmi.tmsmaster.aidl.systemmanager.ISystemManager;

import org.json.JSONObject;

public class SystemManagerProxy implements ISystemManager {
    private final ISystemManager manager;

    public SystemManagerProxy(ISystemManager manager) {
        this.manager = manager;
    }

    @Override
    public void updateSystem(java.lang.String packagePath, com.sunmi.tmsmaster.aidl.systemmanager.listener.OnSystemUpdateListener listener) throws android.os.RemoteException {
        // The update listener is passed through unwrapped, so its callbacks reach the caller
        // straight from the wrapped manager.
        manager.updateSystem(packagePath,listener);
    }

    @Override
    public void enableGoogleMobileServices(boolean enable) throws android.os.RemoteException {
        manager.enableGoogleMobileServices(enable);
    }

    @Override
    public java.util.Map getBatteryUsageOfEachApp() throws android.os.RemoteException {
        return manager.getBatteryUsageOfEachApp();
    }

    @Override
    public java.util.List<android.app.usage.UsageStats> queryAppUsageStats(int simNo, long startTime, long endTime) throws android.os.RemoteException {
        return manager.queryAppUsageStats( simNo, startTime, endTime);
    }

    @Override
    public void enableSystemOTA(boolean enable) throws android.os.RemoteException {
        manager.enableSystemOTA(enable);
    }

    @Override
    public boolean isSystemOTAEnable() throws android.os.RemoteException {
        return manager.isSystemOTAEnable();
    }

    @Override
    public void enableGPSLocation(boolean enable) throws android.os.RemoteException {
        manager.enableGPSLocation(enable);
    }

    @Override
    public void setGooglePlayEnabled(boolean enable) throws android.os.RemoteException {
        manager.setGooglePlayEnabled(enable);
    }

    @Override
    public void setGoogleMapEnabled(boolean enable) throws android.os.RemoteException {
        manager.setGoogleMapEnabled(enable);
    }

    @Override
    public void setGMSEnabled(boolean enable) throws android.os.RemoteException {
        manager.setGMSEnabled(enable);
    }

    @Override
    public void setGmailEnabled(boolean enable) throws android.os.RemoteException {
        manager.setGmailEnabled(enable);
    }

    @Override
    public java.util.Map getGmsAppEnabled() throws android.os.RemoteException {
        return manager.getGmsAppEnabled();
    }

    @Override
    public void setSettingsNeedPassword(java.lang.String pwd, java.lang.String setting) throws android.os.RemoteException {
        manager.setSettingsNeedPassword(pwd,setting);
    }

    @Override
    public void getLogcatPath(com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) throws android.os.RemoteException {
        // An anonymous IUnifiedCallback.Stub stands in for the caller's callback, so the wrapped
        // manager reports to it, and the caller only ever sees the reduced path string.
        manager.getLogcatPath(new com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback.Stub() {
            @Override
            public void onCall(String result) throws RemoteException {
                try {
                    String logPath = "";
                    // The reply is nested JSON: result is an object whose "message" object holds a
                    // "data" string, and that string is parsed again as JSON to read "path".
                    // Example: a reply of {"message":{"data":"{\"path\":\"/sdcard/log.zip\"}"}}
                    // yields /sdcard/log.zip. A missing key or text that cannot be parsed throws
                    // into the catch below.
                    logPath = new JSONObject(new JSONObject(result).getJSONObject("message").getString("data")).getString("path");
                    callback.onCall(logPath);
                }catch (Exception e){
                    e.printStackTrace();
                    // Any exception in the parsing is printed and then reported as an empty
                    // string, so an empty string tells the caller that no path could be read.
                    callback.onCall("");
                }
            }
        });
    }

    @Override
    public boolean enableCommonAppLock(boolean enable) throws android.os.RemoteException {
        return manager.enableCommonAppLock(enable);
    }

    @Override
    public boolean isCommonAppLockEnabled() throws android.os.RemoteException {
        return manager.isCommonAppLockEnabled();
    }

    @Override
    public void packSyslog(com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) throws android.os.RemoteException {
        // Unlike getLogcatPath, packSyslog passes the caller's callback through untouched, so it
        // receives the wrapped manager's raw reply.
        manager.packSyslog( callback);
    }

    @Override
    public boolean setLocationMode(int mode) throws android.os.RemoteException {
        return manager.setLocationMode(mode);
    }

    @Override
    public int getLocationMode() throws android.os.RemoteException {
        return manager.getLocationMode();
    }

    @Override
    public com.sunmi.tmsmaster.aidl.systemmanager.AppUsageInfo getAppUsageStatistics(java.lang.String packageName, long startTime, long endTime) throws android.os.RemoteException {
        return manager.getAppUsageStatistics( packageName,  startTime,  endTime);
    }

    @Override
    public java.util.List<com.sunmi.tmsmaster.aidl.systemmanager.AppUsageInfo> getAllAppUsageStatistics(long startTime, long endTime) throws android.os.RemoteException {
        return manager.getAllAppUsageStatistics( startTime,  endTime);
    }

    @Override
    public android.os.IBinder asBinder() {
        return manager.asBinder();
    }
}

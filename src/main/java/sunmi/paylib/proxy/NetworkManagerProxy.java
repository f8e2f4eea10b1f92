/*
 * Forwards each INetworkManager call to a wrapped instance held in a final field, returns its
 * result, and lets any RemoteException reach the caller. The one call that adds behaviour is
 * addAPN, which first removes an APN with the same name, so an add acts as a replace. asBinder
 * hands out the wrapped object's binder. No state is kept beyond the wrapped reference, and no
 * call order is required.
 */
package sunmi.paylib.proxy;

import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;

public class NetworkManagerProxy implements INetworkManager {
    /**
     * Every method delegates through this reference, which is set once in the constructor; nothing
     * checks it for null.
     */
    private final INetworkManager manager;

    public NetworkManagerProxy(INetworkManager manager) {
        this.manager = manager;
    }



    @Override
    public void enableMobileNetwork(int index, boolean enable) throws android.os.RemoteException {
        manager.enableMobileNetwork( index, enable);
    }

    @Override
    public boolean checkAPN(java.lang.String apn) throws android.os.RemoteException {
        return manager.checkAPN(apn);
    }

    @Override
    public boolean setAPN(int apnId) throws android.os.RemoteException {
        return manager.setAPN(apnId);
    }

    @Override
    public boolean addAPN(com.sunmi.tmsmaster.aidl.networkmanager.APNConfigInfo info) throws android.os.RemoteException {
        // The removal runs first, by the config's name, and its boolean result is ignored, so the
        // add goes ahead whether or not an APN by that name existed. Example: if an APN with
        // info's name already exists, it is dropped and info takes its place; if none exists, the
        // remove changes nothing and this acts as a plain add. The returned value comes only from
        // addAPN.
        manager.removeAPN (info.getName());
        return manager.addAPN (info);
    }

    /**
     * The four query-style arguments (projection, selection, selectionArgs, sortOrder) are passed
     * through untouched, and the wrapped manager builds the returned string.
     */
    @Override
    public String getAPNList(java.lang.String[] projection, java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder) throws android.os.RemoteException {
        return manager.getAPNList(projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public java.lang.String getCurrentAPN(int simNo) throws android.os.RemoteException {
        return manager.getCurrentAPN(simNo);
    }

    /**
     * getApnList and getApnList_V2 reach separate wrapped methods: this one returns a typed list,
     * while the V2 form takes a slot and returns a string.
     */
    @Override
    public java.util.List<com.sunmi.tmsmaster.aidl.networkmanager.ApnModel> getApnList() throws android.os.RemoteException {
        return manager.getApnList();
    }

    @Override
    public void forgetSavedWifi() throws android.os.RemoteException {
        manager.forgetSavedWifi();
    }

    @Override
    public int getActiveSimCardCount() throws android.os.RemoteException {
        return manager.getActiveSimCardCount();
    }

    @Override
    public java.lang.String getApnList_V2(int slot) throws android.os.RemoteException {
        return manager.getApnList_V2(slot);
    }

    /**
     * wifiOrMobile, start and end are forwarded without validation, so any range check is left to
     * the wrapped manager.
     */
    @Override
    public long getTrafficTotal(int wifiOrMobile, long start, long end) throws android.os.RemoteException {
        return manager.getTrafficTotal(wifiOrMobile, start, end);
    }

    @Override
    public java.util.Map getTrafficOfEachApp(int wifiOrMobile, long start, long end) throws android.os.RemoteException {
        return manager.getTrafficOfEachApp( wifiOrMobile, start, end);
    }

    @Override
    public int getCurrentNetworkSlot() throws android.os.RemoteException {
        return manager.getCurrentNetworkSlot();
    }

    @Override
    public boolean switchPortableHotspot(boolean isActive) throws android.os.RemoteException {
        return manager.switchPortableHotspot(isActive);
    }

    /**
     * The deny and whitelist calls delegate one to one, and no copy of either list is kept here,
     * so each getter reflects the wrapped manager at the time of the call.
     */
    @Override
    public boolean deny(java.lang.String packageName) throws android.os.RemoteException {
        return manager.deny( packageName);
    }

    @Override
    public boolean clearDenial(java.lang.String package_name) throws android.os.RemoteException {
        return manager.clearDenial( package_name);
    }

    @Override
    public boolean clearAllDenial() throws android.os.RemoteException {
        return manager.clearAllDenial();
    }

    @Override
    public java.util.List<java.lang.String> getDenialList() throws android.os.RemoteException {
        return manager.getDenialList();
    }

    @Override
    public boolean addToWhiteList(java.lang.String packageName) throws android.os.RemoteException {
        return manager.addToWhiteList(packageName);
    }

    @Override
    public boolean removeFromWhiteList(java.lang.String packageName) throws android.os.RemoteException {
        return manager.removeFromWhiteList( packageName);
    }

    @Override
    public java.util.List<java.lang.String> getWhiteList() throws android.os.RemoteException {
        return manager.getWhiteList();
    }

    @Override
    public boolean clearDnsCache() throws android.os.RemoteException {
        return manager.clearDnsCache();
    }

    @Override
    public boolean setDataWarningPolicy(java.lang.String policy) throws android.os.RemoteException {
        return manager.setDataWarningPolicy(policy);
    }

    @Override
    public void resetNetworkSettings() throws android.os.RemoteException {
        manager.resetNetworkSettings();
    }

    @Override
    public boolean removeAPN(java.lang.String apnName) throws android.os.RemoteException {
        // addAPN calls the wrapped removeAPN directly rather than this method, so changing this
        // override does not affect addAPN's replace step.
        return manager.removeAPN( apnName);
    }

    @Override
    public boolean updateAPN(com.sunmi.tmsmaster.aidl.networkmanager.APNConfigInfo info) throws android.os.RemoteException {
        // updateAPN passes info on unchanged and removes nothing first, unlike addAPN.
        return manager.updateAPN( info);
    }

    @Override
    public void setDnsWhiteName(java.lang.String whiteName) throws android.os.RemoteException {
        manager.setDnsWhiteName(whiteName);
    }

    @Override
    public void clearDnsWhiteNameList() throws android.os.RemoteException {
        manager.clearDnsWhiteNameList();
    }

    @Override
    public void setDnsWhiteNameEnable(boolean enable) throws android.os.RemoteException {
        manager.setDnsWhiteNameEnable(enable);
    }

    @Override
    public boolean installWlanCertificate(java.lang.String alias, byte[] caData, java.lang.String caPwd) throws android.os.RemoteException {
        return manager.installWlanCertificate( alias, caData, caPwd);
    }

    @Override
    public boolean enableWifi(boolean isEnable) throws android.os.RemoteException {
        return manager.enableWifi(isEnable);
    }

    @Override
    public boolean setAppRestrictMobile(boolean isRestrict, java.lang.String packageName) throws android.os.RemoteException {
        return manager.setAppRestrictMobile(isRestrict, packageName);
    }

    @Override
    public boolean setAppRestrictWlan(boolean enable, java.lang.String packageName) throws android.os.RemoteException {
        return manager.setAppRestrictWlan(enable, packageName);
    }

    @Override
    public java.util.List<java.lang.String> getAppRestrictMobile() throws android.os.RemoteException {
        return manager.getAppRestrictMobile();
    }

    @Override
    public java.util.List<java.lang.String> getAppRestrictWlan() throws android.os.RemoteException {
        return manager.getAppRestrictWlan();
    }

    @Override
    public int getPackageRestrictStatus(java.lang.String packageName) throws android.os.RemoteException {
        return manager.getPackageRestrictStatus(packageName);
    }

    /**
     * The caller's callback reaches the wrapped manager unwrapped, so results for adding,
     * connecting and removing Wi-Fi networks arrive on it directly, unlike
     * SystemManagerProxy.getLogcatPath, which puts its own callback in between.
     */
    @Override
    public void addWifiSsid(java.lang.String ssid, java.lang.String pwd, int type, com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) throws android.os.RemoteException {
        manager.addWifiSsid(ssid, pwd,type,  callback);
    }

    @Override
    public void connectWifiSsid(java.lang.String ssid, com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) throws android.os.RemoteException {
        manager.connectWifiSsid(ssid, callback);
    }

    @Override
    public void removeWifiSsid(java.lang.String ssid, com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) throws android.os.RemoteException {
        manager.removeWifiSsid(ssid,  callback);
    }

    @Override
    public boolean enableWebsiteWhiteOrBlackList(int status) throws android.os.RemoteException {
        return manager.enableWebsiteWhiteOrBlackList(status);
    }

    @Override
    public int getWebsiteWhiteOrBlackListStatus() throws android.os.RemoteException {
        return manager.getWebsiteWhiteOrBlackListStatus();
    }

    @Override
    public boolean addWebsiteToBlackList(java.util.List<java.lang.String> urlList) throws android.os.RemoteException {
        return manager.addWebsiteToBlackList(urlList);
    }

    @Override
    public java.util.List<java.lang.String> getWebsiteBlackList() throws android.os.RemoteException {
        return manager.getWebsiteBlackList();
    }

    @Override
    public boolean removeWebsiteFromBlackList(java.util.List<java.lang.String> urlList) throws android.os.RemoteException {
        return manager.removeWebsiteFromBlackList(urlList);
    }

    @Override
    public boolean clearWebsiteBlackList() throws android.os.RemoteException {
        return manager.clearWebsiteBlackList();
    }

    @Override
    public android.os.IBinder asBinder() {
        // Returns the wrapped manager's binder rather than one for this proxy, so when the proxy
        // is marshalled across a binder boundary the receiver talks to the wrapped service, and
        // addAPN's remove-first step does not apply there.
        return manager.asBinder();
    }
}

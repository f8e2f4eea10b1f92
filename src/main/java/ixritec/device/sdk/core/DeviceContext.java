package ixritec.device.sdk.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import ixritec.device.sdk.wiscommmanager.CommManager;
import ixritec.device.sdk.wisdeviceinfomanager.DeviceInfoManager;
import ixritec.device.sdk.wisnetworkmanager.NetworkManager;
import ixritec.device.sdk.wisnmanager.NManager;
import ixritec.device.sdk.wisphonemanager.PhoneManager;

/**
 * Process-wide entry point; services are looked up by name in a static map shared by every
 * instance.
 */
public abstract class DeviceContext {

    protected static String sSdkImplVersion = null;

    protected static ArrayList<String> sSupportedServiceList = new ArrayList<>();

    private final static String TAG = "DeviceContext";
    /**
     * N 管理相关的通用接口
     */
    public static final String WIS_NMANAGER_SERVICE = "ixritec.middleware.wisnmanager";

    /**
     * PHONE 通道设备相关的通用接口
     */
    public static final String WIS_PHONE_MANAGER_SERVICE = "ixritec.middleware.wisphonemanager";

    /**
     * 网络通道功能 管理接口
     */
    public static final String WIS_NETWORK_MANAGER_SERVICE = "ixritec.middleware.wisnetworkmanager";

    /**
     * 相关的设备信息 管理接口
     */
    public static final String WIS_DEVICE_INFO_MANAGER_SERVICE = "ixritec.middleware.wisdeviceinfomanager";

    /**
     * 相关的通讯管理 管理接口
     */
    public static final String WIS_COMM_MANAGER_SERVICE = "ixritec.middleware.wiscommmanager";


    /**
     * The Constant SYSTEM_SERVICE_MAP.
     */
    private static final HashMap<String, ServiceFetcher> SYSTEM_SERVICE_MAP = new HashMap<>();

    private static volatile DeviceContext sInstance;
    /**
     * init() runs before any subclass field initializers, so an override must not rely on those
     * fields being set.
     */
    protected DeviceContext() {
        init();
    }
    /**
     * Built once through PolicyFactory under the class lock; later calls return the same object.
     */
    public static DeviceContext getInstance(){

        if (sInstance == null) {
            synchronized (DeviceContext.class) {
                if (sInstance == null) {
                    sInstance = PolicyFactory.getPolicy().makeDeviceContext();
                    }
                }
            }

        return sInstance;
    }



    /**
     * Called from the constructor to set up the implementation.
     */
    public abstract void init();


    /**
     *  get an instance by given service_name
     * @param name the service name, {@link #WIS_DEVICE_INFO_MANAGER_SERVICE}
     * @return the Object instance
     * @throws NoSupportedFeatureException throw when the device does not support the feature.
     */
    private Object getService(String name) throws NoSupportedFeatureException {

        // A name never registered throws NoSupportedFeatureException; the public getters turn that
        // into a logged null.
        ServiceFetcher service = SYSTEM_SERVICE_MAP.get(name);

        if (service == null)
            throw new NoSupportedFeatureException();

        return service.getService(this);
    }

    /**
     * Register service.
     * 不同厂商 注册各自的 impl serivice，可以扩展在任意的 vendor folder 下面
     *
     * @param name    the name
     * @param service the service
     */
    public void registerService(String name, ServiceFetcher service) {
        // Registering the same name again replaces the earlier fetcher; the map is static, so this
        // affects every context.
        SYSTEM_SERVICE_MAP.put(name, service);
    }

    /**
     * get NManager
     * 
     * @return the NManager object
     */    
    public NManager getNManager(){
        // Returns null when the service is not registered, so callers must check before use.
        NManager nManager = null;

        try{

            // A fetcher under this name that returns another type causes a ClassCastException,
            // which is not caught here.
            nManager =  (NManager) getService(DeviceContext.WIS_NMANAGER_SERVICE);
        }catch (NoSupportedFeatureException e){
            Log.e(TAG,"the device not support WIS_NMANAGER_SERVICE" ,e);
        }
        return nManager;
    }

    /**
     * get PhoneManager
     *
     * @return the PhoneManager object
     */    
    public PhoneManager getPhoneManager() {
        // Same contract as getNManager: null when the service is not registered.
        PhoneManager phoneManager = null;
        try{
            phoneManager = (PhoneManager) getService(DeviceContext.WIS_PHONE_MANAGER_SERVICE);
        }catch (NoSupportedFeatureException e){
            Log.e(TAG,"the device not support WIS_PHONE_MANAGER_SERVICE" ,e);
        }

        return phoneManager;
    }

    /**
     * get NetworkManager
     *
     * @return the NetworkManager object
     */    
    public NetworkManager getNetworkManager() {
        NetworkManager networkManager = null;
        try{
            networkManager = (NetworkManager) getService(DeviceContext.WIS_NETWORK_MANAGER_SERVICE);
        }catch (NoSupportedFeatureException e){
            Log.e(TAG,"the device not support WIS_NETWORK_MANAGER_SERVICE" ,e);
        }

        return networkManager;
    }

    /**
     * get DeviceInfoManager
     *
     * @return the DeviceInfoManager object
     */  
    public DeviceInfoManager getDeviceInfoManager() {
        DeviceInfoManager deviceInfoManager = null;
        try{
            deviceInfoManager = (DeviceInfoManager) getService(DeviceContext.WIS_DEVICE_INFO_MANAGER_SERVICE);
        }catch (NoSupportedFeatureException e){
            Log.e(TAG,"the device not support WIS_DEVICE_INFO_MANAGER_SERVICE" ,e);
        }

        return deviceInfoManager;
    }

    /**
     * get CommManager
     *
     * @return the CommManager object
     */  
    public CommManager getCommManager() {
        CommManager commManager = null;
        try{
            commManager = (CommManager) getService(DeviceContext.WIS_COMM_MANAGER_SERVICE);
        }catch (NoSupportedFeatureException e){
            Log.e(TAG,"the device not support WIS_COMM_MANAGER_SERVICE" ,e);
        }

        return commManager;
    }

    /**
     * Check if the specific feature is supported.
     *
     * @param feature the feature name
     * @return     true if it is supported, false otherwise.
     */
    public boolean isSupported(String feature) {
        // Reads only sSupportedServiceList; registerService does not add to it, so this can differ
        // from what getService finds.
        return sSupportedServiceList.contains(feature);
    }

    /**
     * get the version of this SDK
     *
     * @return the version of the SDK
     */  
    public String getVersion() {
        // While sSdkImplVersion is null this yields "WiseOsSdk_null".
        return "WiseOsSdk_" + sSdkImplVersion;
    }


    /**
     * ServiceFetcher
     */
    public interface ServiceFetcher<T> {

        T getService(DeviceContext ctx);
    }


    /**
     * create service in  thread-safe model
     */
    public static abstract class CacheServiceFetcher<T> implements ServiceFetcher<T> {

        private volatile T mCacheService;


        @Override
        public T getService(DeviceContext ctx) {
            // Only a non-null result is cached; a null from createService is retried on the next
            // call, and an exception leaves nothing cached.
            if(mCacheService == null) {
                // Locks on this fetcher alone, so different services can be created at the same
                // time.
                synchronized (this) {
                    if(mCacheService == null) {
                        mCacheService = createService(ctx);
                    }
                }
            }
            return mCacheService;
        }


        public abstract T createService(DeviceContext ctx)  throws RuntimeException;

    }



}

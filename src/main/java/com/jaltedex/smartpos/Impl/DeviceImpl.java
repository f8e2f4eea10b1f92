/*
 * Forwards device requests to the remote device service: beeper, LEDs, random bytes, battery
 * voltage, serial number, version and tamper data, and firmware update. The service is obtained
 * from JalteDexSdk on every call and converted with IDevice.Stub.asInterface. Int-returning
 * methods report a missing service as ERR_SDK_SERVICE_NOT_CONNECTED and a RemoteException as -1.
 * The getters throw JalteDexException for a missing service and return null or an empty map after
 * a RemoteException. Bundle results are copied into HashMaps under the keys the service used.
 */
package com.jaltedex.smartpos.Impl;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.device.IDevice;
import com.jaltedex.service.aidl.device.IUpdateFirmwareListener;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.device.Device;
import com.jaltedex.smartpos.device.UpdateFirmwareListener;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DeviceImpl implements Device {
    private static DeviceImpl instance;
    private static Context context;
    private static IServiceManager iServiceManager;

    /**
     * Stores ctx and re-reads the service manager on every call under the class lock. Only the
     * first call creates the instance.
     */
    public static DeviceImpl getInstance(Context ctx){
        synchronized (DeviceImpl.class){
            context = ctx;
            if(instance == null) {
                instance = new DeviceImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    /**
     * Passes frequency and duration to the service and returns its code.
     */
    @Override
    public int beep(int frequency, int duration) {
        try{
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if(serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            IDevice device = IDevice.Stub.asInterface(serviceManager.getDevice());
            if(device == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return device.beep(frequency, duration);
        }catch (RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Each flag is passed through as given for its LED colour, and the service's code is returned.
     */
    @Override
    public int controlLed(boolean red, boolean yellow, boolean green, boolean blue) {
        try{
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if(serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            IDevice device = IDevice.Stub.asInterface(serviceManager.getDevice());
            if(device == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return device.controlLed(red, yellow, green, blue);
        }catch (RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * random is passed to the service as the output buffer. A null array is rejected with
     * ERR_SDK_INVALID_PARAMETER before any remote call.
     */
    @Override
    public int genRandom(int randomLen, byte[] random) {
        try{
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if(serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            IDevice device = IDevice.Stub.asInterface(serviceManager.getDevice());
            if(device == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            if(random == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
            return device.genRandom(randomLen, random);
        }catch (RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * voltageLevel is the output buffer for the service. A null array is rejected before the
     * remote call.
     */
    @Override
    public int getBatteryVoltage(byte[] voltageLevel) {
        try{
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if(serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            IDevice device = IDevice.Stub.asInterface(serviceManager.getDevice());
            if(device == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            if(voltageLevel == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
            return device.getBatteryVoltage(voltageLevel);
        }catch (RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns the serial number string from the service. A RemoteException gives null rather than
     * an exception.
     */
    @Override
    public String getDeviceSn() throws JalteDexException {
        try{
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if(serviceManager == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            IDevice device = IDevice.Stub.asInterface(serviceManager.getDevice());
            if(device == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            return device.getDeviceSn();
        }catch (RemoteException e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Get kernel version information
     * @return deviceInfo
     * @throws JalteDexException
     */
    @Override
    public Map<String, String> getKernelVersion() throws JalteDexException {
        // Created before the try so the RemoteException path can return it, empty at that point.
        Map<String, String> deviceInfo = new HashMap<>();
        try{
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if(serviceManager == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            IDevice device = IDevice.Stub.asInterface(serviceManager.getDevice());
            if(device == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            Bundle bundle = device.getKernelVersion();
            // A null Bundle from the service gives null, which differs from the empty map returned
            // after a RemoteException.
            if(bundle == null) return null;
            Set<String> keys = bundle.keySet();
            for(String str : keys){
                // Each value is cast to String, so a non-string value under any key would throw
                // ClassCastException.
                deviceInfo.put(str, (String) bundle.get(str));
            }
            return deviceInfo;
        }catch (RemoteException e){
            e.printStackTrace();
            return deviceInfo;
        }
    }

    @Override
    public Map<String, Integer> getTamperStatus() throws JalteDexException {
        // Declared before the try so the RemoteException path returns an empty map.
        Map<String, Integer> tamperInfo = new HashMap<>();
        try{
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if(serviceManager == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            IDevice device = IDevice.Stub.asInterface(serviceManager.getDevice());
            if(device == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            Bundle bundle = device.getTamperStatus();
            if(bundle == null) return null;
            Set<String> keys = bundle.keySet();
            for(String str : keys){
                // Bundle.getInt returns 0 for a key whose value is not an int.
                tamperInfo.put(str, bundle.getInt(str));
            }
            return tamperInfo;
        }catch (RemoteException e){
            e.printStackTrace();
            return tamperInfo;
        }
    }

    @Override
    public Map<String, String> getVersionInfo() throws JalteDexException {
        Map<String, String> versionInfo = new HashMap<>();
        try{
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if(serviceManager == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            IDevice device = IDevice.Stub.asInterface(serviceManager.getDevice());
            if(device == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            Bundle bundle = device.getVersionInfo();
            if(bundle == null) return null;
            // A fixed SDK version string is written under key sdk_p before the copy, replacing any
            // value the service stored there. The map holds it together with the service's
            // entries.
            bundle.putString("sdk_p", "WiseSdk_P_1.1.01_13a_25070401");
            Set<String> keys = bundle.keySet();
            for(String str : keys){
                versionInfo.put(str, (String) bundle.get(str));
            }
            return versionInfo;
        }catch (RemoteException e){
            e.printStackTrace();
            return versionInfo;
        }
    }

    /**
     * Sends dataLen bytes of firmware data with a stub that relays each progress percent to
     * updateFirmwareListener. The method returns the service's result code.
     */
    @Override
    public int updateFirmware(byte[] data, int dataLen, UpdateFirmwareListener updateFirmwareListener) {
        try{
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if(serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            IDevice device = IDevice.Stub.asInterface(serviceManager.getDevice());
            if(device == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return device.updateFirmware(data, dataLen, new IUpdateFirmwareListener.Stub() {
                @Override
                public void callBack(int percent) throws RemoteException {
                    updateFirmwareListener.callBack(percent);
                }
            });
        }catch (RemoteException e){
            e.printStackTrace();
            return -1;
        }
    }
}

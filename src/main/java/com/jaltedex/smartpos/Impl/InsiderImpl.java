/*
 * Exposes the secure-processor service to the SDK through the Insider interface, as a singleton
 * that forwards each call over Binder. Every method follows the same path. It fetches the service
 * manager from JalteDexSdk, asks it for the insider binder for the given userWiseFactoryId, wraps
 * that binder with IInsider.Stub.asInterface and passes the remaining arguments to the service
 * method. The service's integer result goes back unchanged. A missing manager or binder becomes
 * ERR_SDK_SERVICE_NOT_CONNECTED and a failed transaction usually becomes -1. Structured results
 * are copied from the AIDL types into SDK beans, and no method depends on another being called
 * first.
 */
package com.jaltedex.smartpos.Impl;

import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.cardreader.IMagCardResponse;
import com.jaltedex.service.aidl.insider.IBacklightResponse;
import com.jaltedex.service.aidl.insider.IInsider;
import com.jaltedex.service.aidl.insider.IPasswordInputListener;
import com.jaltedex.service.aidl.insider.ISecurityStatus;
import com.jaltedex.service.aidl.keymanager.ICipherKeyInfo;
import com.jaltedex.service.aidl.keymanager.IPlainKeyInfo;
import com.jaltedex.service.aidl.pinpad.IKeyRegion;
import com.jaltedex.service.aidl.pinpad.IPinpadRegion;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.bean.BacklightResponse;
import com.jaltedex.smartpos.cardreader.MagCardResponse;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.insider.FeatureResponse;
import com.jaltedex.smartpos.insider.Insider;
import com.jaltedex.smartpos.insider.SecurityStatus;
import com.jaltedex.smartpos.pinpad.PinpadRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state, so one shared instance can serve every caller. Each method resolves the
 * service manager and insider again on every call instead of keeping references between calls.
 */
public class InsiderImpl implements Insider {
    /**
     * Only checkSecurityStatus and isFeatureSupported log through this tag. The other failure
     * paths print the stack trace instead.
     */
    private static final String TAG = "InsiderImpl";
    /**
     * Created lazily inside getInstance while holding the class lock, and never reset afterwards.
     */
    private static InsiderImpl instance = null;

    private static IServiceManager iServiceManager;

    /**
     * Locking on InsiderImpl.class makes the null check and the construction atomic, so concurrent
     * first callers get the same instance. The manager assignment inside the lock runs on every
     * call, not only the first.
     */
    public static InsiderImpl getInstance() {
        synchronized (InsiderImpl.class) {
            if (instance == null) {
                instance = new InsiderImpl();
            }
            // Only getInstance reads this static field. The methods below ignore it and each fetch
            // their own service manager with JalteDexSdk.getServiceManager().
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    @Override
    public int checkKeyExist(String userWiseFactoryId, String id, int keyType) {
        if (id == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            // asInterface returns null for a null binder, which the next line reports as not
            // connected. For a non-null binder it gives a proxy on which every call may throw
            // RemoteException.
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            // The service's code is returned as is, so its meaning is defined by the service
            // rather than here.
            return iInsider.checkKeyExist(id, keyType);
        }catch (RemoteException e) {
            e.printStackTrace();
            // A failed transaction is flattened to -1, and the stack trace goes to standard error
            // rather than to the log tag.
            return -1;
        }
    }

    /**
     * Never throws RemoteException. On a missing service, errCode is 7102, and on a
     * RemoteException it is -1.
     */
    @Override
    public SecurityStatus checkSecurityStatus(String userWiseFactoryId) {

        // Returned unchanged on both not-connected paths, so only errCode is set there. Callers
        // should check errCode before reading other fields.
        SecurityStatus securityStatus = new SecurityStatus();

        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null){
                securityStatus.errCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return securityStatus;
            }

            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) {
                securityStatus.errCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return securityStatus;
            }

            // The service answers with its own parcelable type, which is converted to the SDK's
            // SecurityStatus below.
            ISecurityStatus iSecurityStatus = iInsider.checkSecurityStatus();

            // A null answer from the service yields null rather than a status with an error code,
            // so callers need a null check as well as an errCode check.
            if (iSecurityStatus == null) return null;


            // The round trip through a Parcel converts one type into the other. It works only
            // while ISecurityStatus writes exactly the fields, in exactly the order, that
            // SecurityStatus.CREATOR reads.
            Parcel parcel = Parcel.obtain();
            iSecurityStatus.writeToParcel(parcel,0);
            // Rewinding to position 0 is required. Without it, createFromParcel would start
            // reading after the data just written and get nothing useful.
            parcel.setDataPosition(0);

            // Replaces the default object, so on success errCode is whatever value the service
            // wrote into the parcel.
            securityStatus = SecurityStatus.CREATOR.createFromParcel(parcel);
            // Returns the parcel to the pool. It must not be touched after this, and the new
            // SecurityStatus does not depend on it.
            parcel.recycle();

            return securityStatus;
        }catch (RemoteException e){
            Log.e(TAG, "checkSecurityStatus: ", e);
            securityStatus.errCode = -1;
            return securityStatus;
        }
    }

    @Override
    public int deleteKey(String userWiseFactoryId,String id, int keyType) {
        if (id == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.deleteKey(id, keyType);
        }catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Unlike most methods here, this catches every Exception, not just RemoteException, and
     * returns -1 from the catch.
     */
    @Override
    public int deleteRkiDeviceCert(String userWiseFactoryId) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            // Takes no argument besides the identifier that selects the insider binder.
            return iInsider.deleteRkiDeviceCert();
        }catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int enableLog(String userWiseFactoryId,int logType, int charDevNo) {

        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.enableLog(logType, charDevNo);
        }catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int enumKey(String userWiseFactoryId,int keyType, int startNo, byte[] keys, int[] length) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.enumKey(keyType, startNo, keys, length);
        }catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int genRsaKeyPairForWise(String userWiseFactoryId,int keyno, int algo, int hashAlgo, byte[] modulus, int[] modulusLen) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.genRsaKeyPairForWise(keyno, algo,hashAlgo,modulus,modulusLen);
        }catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }


    /**
     * Any Exception is printed, and -1 is returned.
     */
    @Override
    public int getEccPubKey(String userWiseFactoryId, int curve_id, int keyno, byte[] qx_qy, int[] qx_qy_len) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            // The qx_qy buffer and qx_qy_len holder are passed straight through. Because the catch
            // takes every Exception, a runtime failure in this call also comes back as -1.
            return iInsider.getEccPubKey(curve_id,keyno,qx_qy,qx_qy_len);
        }catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Both fields are copied from the service response one by one. On a RemoteException, the
     * response carries errorCode -1.
     */
    @Override
    public BacklightResponse getKbdBacklightLevel(String userWiseFactoryId) {

        BacklightResponse backlightResponse = new BacklightResponse();

        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                backlightResponse.setErrorCode(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                return backlightResponse;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null){
                backlightResponse.setErrorCode(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
                return backlightResponse;
            }

            // Each field of the service's response is read and copied into the SDK bean below.
            IBacklightResponse iBacklightResponse  = iInsider.getKbdBacklightLevel();
            backlightResponse.setErrorCode(iBacklightResponse.errorCode);
            backlightResponse.setKbdBacklightLevel(iBacklightResponse.kbdBacklightLevel);

            return backlightResponse;
        }catch (RemoteException e) {
            e.printStackTrace();
            backlightResponse.setErrorCode(-1);
        }
        // Reached only from the catch, because the try block returns on every other path.
        return backlightResponse;
    }

    @Override
    public int getLog(String userWiseFactoryId,int logType) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.getLog(logType);
        }catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int getRsaPairKey(String userWiseFactoryId,int keyNo, int[] n_len, byte[] n, byte[] e, int[] e_len, byte[] d, byte[] p, byte[] q, byte[] dp, byte[] dq, byte[] qinv) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.getRsaPairKey(keyNo, n_len, n, e, e_len, d, p, q, dp, dq, qinv);
        }catch (RemoteException e1) {
            e1.printStackTrace();
            return -1;
        }
    }

    @Override
    public int getRunningStatus(String userWiseFactoryId) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.getRunningStatus();
        }catch (RemoteException e1) {
            e1.printStackTrace();
            return -1;
        }
    }

    @Override
    public int initMSR(String userWiseFactoryId) {

        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.connectUSBAndInitMsr();
        }catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int injectCipherKey(String userWiseFactoryId,String id,ICipherKeyInfo keyInfo) {
        if (id == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.injectCipherKey(id, keyInfo);
        }catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int injectPlainKey(String userWiseFactoryId,String id,IPlainKeyInfo keyInfo) {
        if (id == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.injectPlainKey(id, keyInfo);
        }catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public FeatureResponse isFeatureSupported(String userWiseFactoryId, String featureNode) {

        // Its errorCode and isFeatureSupported keep the bean's own defaults until the assignments
        // below change them.
        FeatureResponse featureResponse = new FeatureResponse();
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            // This branch records the not-connected code but does not return, so execution carries
            // on. The catch below then keeps the recorded code instead of overwriting it with -1.
            if (iServiceManager == null) {
                featureResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) {
                featureResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            // A one-element array serves as the slot the service fills with the feature flag.
            int[] isFeatureSupported = new int[1];
            int errorCode = iInsider.isFeatureSupported(featureNode,isFeatureSupported);

            // The service's code is stored first, so any code other than 0 or 20 reaches the
            // caller unchanged, with isFeatureSupported left at its default.
            featureResponse.errorCode = errorCode;
            // Only the exact value 1 counts as supported. For example, a code of 0 with slot value
            // 1 gives true, and a slot value of 0 or 2 gives false.
            if (errorCode == 0){
                featureResponse.isFeatureSupported = isFeatureSupported[0] == 1;
            }else if(errorCode == 20){
                featureResponse.errorCode = 0;
                featureResponse.isFeatureSupported = false;
            }

        } catch (Exception e) {
            Log.e(TAG, "isFeatureSupported: ", e);
            // The guard keeps the not-connected code recorded earlier. Any other failure,
            // including one raised after a code was stored, is reported as -1.
            if (featureResponse.errorCode != JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED) featureResponse.errorCode = -1;
        }

        // Every exception path also ends here. The response keeps 7102 if it was assigned,
        // otherwise errorCode is -1.
        return featureResponse;

    }

    /**
     * Catches every Exception, prints it and returns -1.
     */
    @Override
    public int loadEccEncryptedSymKey(String userWiseFactoryId,int algorType, int keyIndex, int algId, int certIndex, byte[] ecdsaOid, int ecdsaOidLen, byte[] encryptedWrappedKey, int encryptedWrappedKeyLen, byte[] ecdsaSign, int ecdsaSignLen, int mode, byte[] iv, int keySize, int reserve) {

        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            // Forwards fourteen arguments in the same order. Each length argument is not compared
            // with its buffer here, so a mismatch is for the service to detect.
            return iInsider.loadEccEncryptedSymKey(algorType,keyIndex,algId,certIndex,ecdsaOid,ecdsaOidLen,encryptedWrappedKey,encryptedWrappedKeyLen,ecdsaSign,ecdsaSignLen,mode,iv,keySize,reserve);
        }catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    @Override
    public int loadRsaEncryptedSymKey(String userWiseFactoryId,int algorType, int keyIndex, int rsaData, int encryptKeyIndex, byte[] rsaOid, int rsaOidLen, byte[] wrappedCipherKey, int wrappedCipherKeyLen, int mode, byte[] iv, int keySize, int keyUsage) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.loadRsaEncryptedSymKey(algorType,keyIndex,rsaData,encryptKeyIndex,rsaOid,rsaOidLen,wrappedCipherKey,wrappedCipherKeyLen,mode,iv,keySize,keyUsage);
        }catch (RemoteException e1) {
            e1.printStackTrace();
            return -1;
        }
    }

    @Override
    public int loadTr31KeyByPackageName(String userWiseFactoryId,String packageName, int keyIndex, String encryptedSeckey, byte[] intputCheckCode, int masterkeyIndex, byte[] data, int dataLen, int mode, byte[] iv, int keySize) {
        if (packageName == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
        if (encryptedSeckey == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            // The service method is named loadTr31KeyByPackName. The ten arguments after the
            // identifier are forwarded in declared order.
            return iInsider.loadTr31KeyByPackName(packageName,keyIndex,encryptedSeckey,intputCheckCode,masterkeyIndex,data,dataLen,mode,iv,keySize);
        }catch (RemoteException e1) {
            e1.printStackTrace();
            return -1;
        }
    }

    /**
     * A RemoteException falls through to the trailing return, so -1 is returned.
     */
    @Override
    public int printData(String userWiseFactoryId,byte[] data) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            // data is forwarded without a null or length check, and the service's result is
            // returned directly.
            return iInsider.printData(data);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int readMagCardAfterRfFail(String userWiseFactoryId, MagCardResponse magCardResponse) {

        // Starts at -1 so that the path through the catch returns -1 without further assignment.
        int errorCode = -1;

        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            // A fresh AIDL response object receives the service's output. Its fields are copied
            // into the caller's bean afterwards.
            IMagCardResponse iMagCardResponse = new IMagCardResponse();
            errorCode = iInsider.readMagCardAfterRfFail(iMagCardResponse);
            // On any nonzero code the caller's magCardResponse is left untouched, so old values
            // from an earlier read stay in it.
            if (errorCode != 0) return errorCode;
            // The track standard plus status and data for tracks 1 to 3 (seven fields) are copied
            // one by one. A field added to either type needs a matching copy here.
            magCardResponse.setTrackStandard(iMagCardResponse.getTrackStandard());
            magCardResponse.setTrack1Status(iMagCardResponse.getTrack1Status());
            magCardResponse.setTrack1Data(iMagCardResponse.getTrack1Data());
            magCardResponse.setTrack2Status(iMagCardResponse.getTrack2Status());
            magCardResponse.setTrack2Data(iMagCardResponse.getTrack2Data());
            magCardResponse.setTrack3Status(iMagCardResponse.getTrack3Status());
            magCardResponse.setTrack3Data(iMagCardResponse.getTrack3Data());
            return errorCode;
        } catch (RemoteException e1) {
            e1.printStackTrace();
        }
        return errorCode;
    }


    /**
     * A RemoteException falls through to the trailing return of -1. The same holds for
     * readSpFlashForDms, writeSpFlash and writeSpFlashForDms below.
     */
    @Override
    public int readSpFlash(String userWiseFactoryId,int addr, byte[] data, int len) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            // addr, data and len go to the service unchanged. len is not checked against
            // data.length.
            return iInsider.readSpFlash(addr, data,len);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int readSpFlashForDms(String userWiseFactoryId, int index, byte[] buf, int len) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.readSpFlashForDms(index, buf,len);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int rsaDecryptByIndex(String userWiseFactoryId,int keyIndex, int algoType, byte[] decrypted, int decryptedLen, byte[] output, int[] outputLen, int inputLen) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.rsaDecryptByIndexForWise(keyIndex,algoType,decrypted,decryptedLen,output,outputLen,inputLen);
        }catch (RemoteException e1) {
            e1.printStackTrace();
            return -1;
        }
    }

    @Override
    public int rsaEncryptByIndex(String userWiseFactoryId,int keyIndex, int algoType, byte[] input, int inputLen, byte[] encrypted, int[] encryptedLen, int reserve) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.rsaEncryptByIndexForWise(keyIndex,algoType,input,inputLen,encrypted,encryptedLen,reserve);
        }catch (RemoteException e1) {
            e1.printStackTrace();
            return -1;
        }
    }

    @Override
    public int setKbdBacklightLevel(String userWiseFactoryId,int kbdBacklightLevel) {

        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.setKbdBacklightLevel(kbdBacklightLevel);
        }catch (RemoteException e1) {
            e1.printStackTrace();
            return -1;
        }
    }

    @Override
    public int setKbdBacklightState(String userWiseFactoryId,int kbdBacklightState) {

        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.setKbdBacklightState(kbdBacklightState);
        }catch (RemoteException e1) {
            e1.printStackTrace();
            return -1;
        }
    }

    /**
     * Catches every Exception. Failures are printed, then the trailing return gives -1.
     */
    @Override
    public int setTestFunction(String userWiseFactoryId,int lcdStatus, int batteryStatus, byte[] netType) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            // The three test parameters are forwarded as given. netType is a byte array passed
            // without a null check.
            return iInsider.setTestFunction(lcdStatus, batteryStatus, netType);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Missing service or insider is reported by throwing JalteDexException(7102). A RemoteException
     * is printed and also reported by throwing JalteDexException(7102).
     */
    @Override
    public void startPassWordInput(String userWiseFactoryId, PinpadRegion pinpadRegion, final IPasswordInputListener listener) throws JalteDexException {
        // Only RemoteException is caught. A JalteDexException thrown inside the try therefore
        // propagates unchanged, and so does a runtime exception from reading pinpadRegion.
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            // The SDK's PinpadRegion is rebuilt field by field as the AIDL IPinpadRegion, because
            // only the AIDL type can be sent to the service.
            IPinpadRegion iPinpadRegion = new IPinpadRegion();
            List<IKeyRegion> funcKeyList = new ArrayList<>();
            List<IKeyRegion> numKeyList = new ArrayList<>();
            // Each region keeps its left, top, right, bottom and key region type. pinpadRegion and
            // its keyboard region must be non-null.
            iPinpadRegion.setKeyboardRegion(new IKeyRegion(pinpadRegion.getKeyboardRegion().getLeft(),pinpadRegion.getKeyboardRegion().getTop(),pinpadRegion.getKeyboardRegion().getRight(),pinpadRegion.getKeyboardRegion().getBottom(),pinpadRegion.getKeyboardRegion().getKeyRegionType()));
            // Exactly the first 3 function keys are copied. A shorter list makes get(i) throw
            // IndexOutOfBoundsException, and any extra entries are ignored.
            for (int i = 0; i < 3; i++){
                funcKeyList.add(new IKeyRegion(pinpadRegion.getFuncKeyList().get(i).getLeft(), pinpadRegion.getFuncKeyList().get(i).getTop(),pinpadRegion.getFuncKeyList().get(i).getRight(),pinpadRegion.getFuncKeyList().get(i).getBottom(),pinpadRegion.getFuncKeyList().get(i).getKeyRegionType()));
            }
            iPinpadRegion.setFuncKeyList(funcKeyList);
            // Exactly the first 10 number keys are copied under the same rule. A list of 9 throws
            // at index 9, and an 11th entry is dropped.
            for (int i = 0;i<10;i++){
                numKeyList.add(new IKeyRegion(pinpadRegion.getNumKeyList().get(i).getLeft(), pinpadRegion.getNumKeyList().get(i).getTop(),pinpadRegion.getNumKeyList().get(i).getRight(),pinpadRegion.getNumKeyList().get(i).getBottom(),pinpadRegion.getNumKeyList().get(i).getKeyRegionType()));
            }
            iPinpadRegion.setNumKeyList(numKeyList);

            // The caller's listener is wrapped in a new Stub that the service calls back. Each
            // callback forwards its arguments unchanged to the caller's listener.
            iInsider.startPassWordInput(iPinpadRegion, new IPasswordInputListener.Stub() {
                @Override
                public void onKeyEvent(int keyCode, int keyEventType) throws RemoteException {
                    // listener is final, so this anonymous class can capture it. If listener is
                    // null, each callback throws when the service calls it.
                    listener.onKeyEvent(keyCode, keyEventType);
                }

                @Override
                public void onPasswordResult(int errorCode, String pinBlock) throws RemoteException {
                    listener.onPasswordResult(errorCode, pinBlock);
                }

                @Override
                public void onStartPinInput(String s) throws RemoteException {
                    listener.onStartPinInput(s);
                }
            });

        } catch (RemoteException e) {
            e.printStackTrace();
            // A transport failure is reported with the same code as a missing service, so callers
            // cannot tell the two apart.
            throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
        }
    }

    @Override
    public int testAllSpGpio(String userWiseFactoryId) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.testAllSpGpio();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int transmitCmd(String userWiseFactoryId,byte[] sendData, int sendLen, byte[] data, int[] len, int flag) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.transmitCmd(sendData, sendLen, data, len, flag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int writeSpFlash(String userWiseFactoryId,int addr, byte[] data, int len) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.writeSpFlash(addr, data,len);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int writeSpFlashForDms(String userWiseFactoryId, int index, byte[] buf, int len) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IInsider iInsider = IInsider.Stub.asInterface(iServiceManager.getInsider(userWiseFactoryId));
            if (iInsider == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return iInsider.writeSpFlashForDms(index, buf,len);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }


}

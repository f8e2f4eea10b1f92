/*
 * Forwards key management and cryptographic requests for a PIN entry device to a remote service
 * over Android AIDL, and converts the replies into SDK-side types and exceptions. Each method with
 * a body fetches the service manager from JalteDexSdk on every call, wraps its binder with
 * ISPIPed.Stub.asInterface and calls the matching remote method, sending enum arguments either as
 * constant names or as ordinals cast to byte. Most replies carry a status string that must match
 * an EPedReturnsSP constant name; the RSA calls use a numeric retCode instead. Any status other
 * than success becomes an SPPedException, and a RemoteException becomes SERVICE_UNAVAILABLE. Byte
 * results come back through a 2048-byte out buffer and a one-element length array, and are trimmed
 * to that length before being returned.
 */
package com.jaltedex.smartpos.calmeza.ped.impl;

import android.os.RemoteException;
import android.view.View;

import com.br.calmeza.aidl.ped.ISPDUKPTResult;
import com.br.calmeza.aidl.ped.ISPIPed;
import com.br.calmeza.aidl.ped.ISPKeyInfo;
import com.br.calmeza.aidl.ped.ISPRSAKeyInfo;
import com.br.calmeza.aidl.ped.ISPRSARecoverInfo;
import com.br.calmeza.aidl.ped.ISPRespData;
import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.calmeza.ped.SPDUKPTResult;
import com.jaltedex.smartpos.calmeza.ped.SPIPed;
import com.jaltedex.smartpos.calmeza.ped.SPKeyInfo;
import com.jaltedex.smartpos.calmeza.ped.SPPedException;
import com.jaltedex.smartpos.calmeza.ped.SPRSAKeyInfo;
import com.jaltedex.smartpos.calmeza.ped.SPRSARecoverInfo;
import com.jaltedex.smartpos.calmeza.ped.enums.EAesCheckModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EAlgorithmTypeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.ECheckModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.ECryptOperateSP;
import com.jaltedex.smartpos.calmeza.ped.enums.ECryptOptSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EDUKPTDesModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EDUKPTMacModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EFuncKeyModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EPedDesModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EPedKeyTypeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EPedReturnsSP;

import java.util.LinkedHashMap;

/**
 * Each method that reaches the service repeats the same sequence: look up, wrap, call, check the
 * status, copy the reply. A change to how errors are mapped therefore has to be made in every
 * method body, because there is no shared helper.
 */
public class SPIPedImpl implements SPIPed {
    public static final String TAG = "SPIPedImpl";
    /**
     * The single shared instance. In this class it is written only inside getInstance, while the
     * class lock is held.
     */
    private static SPIPedImpl instance;
    private static IServiceManager iServiceManager = null;

    /**
     * Creates the single instance lazily under the class lock. Every call, including ones after
     * the instance exists, also refreshes the static service manager from JalteDexSdk.
     */
    public static SPIPedImpl getInstance() {
        synchronized (SPIPedImpl.class) {
            if (instance == null) {
                instance = new SPIPedImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    /**
     * Decrypts or recovers data with the RSA key at keyIndex on the service side, and returns the
     * recovered bytes together with the key info.
     */
    @Override
    public SPRSARecoverInfo RSARecoverSP(byte keyIndex, byte[] encData) throws SPPedException {
        try {
            // The service manager is read from JalteDexSdk on every call rather than kept in the
            // instance, so a value that JalteDexSdk publishes later is seen by the next call. A
            // null value means there is no service to call.
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            // Stub.asInterface returns null when given a null binder. The check below therefore
            // turns a missing PED binder into SERVICE_UNAVAILABLE as well.
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPRSARecoverInfo info = ped.RSARecoverSP(keyIndex, encData);
            // Unlike the methods that return string statuses, this one treats only retCode 0 as
            // success. A null reply and every non-zero code both become METHOD_UNAVAILABLE, so the
            // caller never sees the specific code.
            if (info == null || info.getRetCode() != 0) {
                throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
            }

            // Only the data and key-info fields are carried over into the SDK-side object.
            SPRSARecoverInfo spRSARecoverInfo = new SPRSARecoverInfo();
            spRSARecoverInfo.setDataSP(info.getDataSP());
            spRSARecoverInfo.setKeyInfoSP(info.getKeyInfoSP());

            return spRSARecoverInfo;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Runs an AES DUKPT operation for DUKPTKeyID. aesMode is sent by its constant name, so
     * renaming an EAlgorithmTypeSP constant changes the string the service receives, while
     * cryptFlag and outUkLen are passed through as raw bytes.
     */
    @Override
    public SPDUKPTResult calcAesDUKPTDataSP(byte DUKPTKeyID, byte cryptFlag,
                                            byte[] inputCryptData, byte[] inputInitVec, EAlgorithmTypeSP aesMode, byte outUkLen)
            throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPDUKPTResult spDUKPTResult = ped.calcAesDUKPTDataSP(DUKPTKeyID, cryptFlag,
                    inputCryptData, inputInitVec, aesMode.name(), outUkLen);

            // The status string must equal an EPedReturnsSP constant name. SUCCESS passes, and any
            // other name is rethrown as that constant. A string that matches no constant makes
            // Enum.valueOf throw IllegalArgumentException, and a null string makes it throw
            // NullPointerException; neither is wrapped in SPPedException.
            if (!EPedReturnsSP.SUCCESS.name().equals(spDUKPTResult.getError())) {
                throw new SPPedException(EPedReturnsSP.valueOf(spDUKPTResult.getError()));
            }

            // The KSN and the result bytes from the reply are copied as given into a new
            // SPDUKPTResult.
            SPDUKPTResult result = new SPDUKPTResult();
            result.setKsnSP(spDUKPTResult.getKsnSP());
            result.setResultSP(spDUKPTResult.getResultSP());

            return result;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * cryptOperate and cryptOpt are sent as their ordinal positions cast to byte. The declaration
     * order of ECryptOperateSP and ECryptOptSP is therefore part of the contract with the service:
     * the third constant, for example, is sent as 2.
     */
    @Override
    public byte[] calcAesSP(byte keyIndex, byte[] data, byte[] iv, ECryptOperateSP cryptOperate, ECryptOptSP cryptOpt) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            // The service writes its output into this 2048-byte buffer and reports how many bytes
            // it used in outDataLen[0].
            byte[] outData = new byte[2048];
            int[] outDataLen = new int[1];
            String aesSP = ped.calcAesSP(keyIndex, data, iv, (byte) cryptOperate.ordinal(), (byte) cryptOpt.ordinal(), outData, outDataLen);

            if (!EPedReturnsSP.SUCCESS.name().equals(aesSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(aesSP));
            }
            // The buffer is trimmed to the reported length: a reported length of 16 returns
            // outData[0..15] as a new 16-byte array. A length above 2048 makes System.arraycopy
            // throw ArrayIndexOutOfBoundsException, and a negative length makes the allocation
            // throw NegativeArraySizeException. Neither exception becomes an SPPedException.
            int outLen = outDataLen[0];
            byte[] reData = new byte[outLen];
            System.arraycopy(outData, 0, reData, 0, outLen);

            return reData;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }


    /**
     * Runs a DUKPT operation. cryptFlag and keyFormat are forwarded as raw bytes with no local
     * validation, so the service decides which values are legal and reports a rejection through
     * its status name.
     */
    @Override
    public SPDUKPTResult calcDUKPTDataSP(byte DUKPTKeyID, byte cryptFlag, byte[] inputCryptData, byte[] inputKsn, byte keyFormat) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPDUKPTResult spDUKPTResult = ped.calcDUKPTDataSP(DUKPTKeyID, cryptFlag,
                    inputCryptData, inputKsn, keyFormat);

            if (!EPedReturnsSP.SUCCESS.name().equals(spDUKPTResult.getError())) {
                throw new SPPedException(EPedReturnsSP.valueOf(spDUKPTResult.getError()));
            }

            SPDUKPTResult result = new SPDUKPTResult();
            result.setKsnSP(spDUKPTResult.getKsnSP());
            result.setResultSP(spDUKPTResult.getResultSP());

            return result;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * desMode is sent by its EDUKPTDesModeSP name, while mode, pbDataIn and pbKsn go through
     * unchanged. The reply's KSN and result are copied in the same way as in the other DUKPT
     * methods.
     */
    @Override
    public SPDUKPTResult calcDUKPTDesSP(byte keyID, byte mode, byte[] pbDataIn, byte[] pbKsn, EDUKPTDesModeSP desMode) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPDUKPTResult spDUKPTResult = ped.calcDUKPTDesSP(keyID, mode,
                    pbDataIn, pbKsn, desMode.name());

            if (!EPedReturnsSP.SUCCESS.name().equals(spDUKPTResult.getError())) {
                throw new SPPedException(EPedReturnsSP.valueOf(spDUKPTResult.getError()));
            }

            SPDUKPTResult result = new SPDUKPTResult();
            result.setKsnSP(spDUKPTResult.getKsnSP());
            result.setResultSP(spDUKPTResult.getResultSP());

            return result;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * This overload calls the service's calcDesSP2 without an IV and sends mode as its
     * EPedDesModeSP ordinal cast to byte. The overload below instead takes an IV and a raw mode
     * byte and calls calcDesSP.
     */
    @Override
    public byte[] calcDesSP(byte keyIndex, byte[] data, EPedDesModeSP mode) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            byte[] outData = new byte[2048];
            int [] outDataLen = new int[1];
            String retDesSP = ped.calcDesSP2(keyIndex, data, (byte) mode.ordinal(), outData, outDataLen);

            if (!EPedReturnsSP.SUCCESS.name().equals(retDesSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(retDesSP));
            }
            // The output is trimmed to the reported length, with the same limits as in calcAesSP:
            // 0 through 2048 bytes.
            int outLen = outDataLen[0];
            byte[] reData = new byte[outLen];
            System.arraycopy(outData, 0, reData, 0, outLen);

            return reData;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * The mode byte reaches the service's calcDesSP unchanged, so its meaning is defined by the
     * service rather than by an enum in this class. The iv argument is sent before data, the same
     * order as in this method's parameter list.
     */
    @Override
    public byte[] calcDesSP(byte keyIndex, byte[] iv, byte[] data, byte mode) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            byte[] outData = new byte[2048];
            int [] outDataLen = new int[1];
            String retDesSP = ped.calcDesSP(keyIndex, iv, data,mode, outData, outDataLen);

            if (!EPedReturnsSP.SUCCESS.name().equals(retDesSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(retDesSP));
            }
            int outLen = outDataLen[0];
            byte[] reData = new byte[outLen];
            System.arraycopy(outData, 0, reData, 0, outLen);

            return reData;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * algorithm and keyIndex are ints here, unlike the byte key indexes used elsewhere, and both
     * are forwarded without conversion. The HMAC comes back through the 2048-byte buffer and is
     * trimmed to the reported length.
     */
    @Override
    public byte[] calcHMACSP(int algorithm, byte[] data, int keyIndex) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            byte[] outData = new byte[2048];
            int [] outDataLen = new int[1];
            String hmacSP = ped.calcHMACSP(algorithm, data, keyIndex, outData, outDataLen);

            if (!EPedReturnsSP.SUCCESS.name().equals(hmacSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(hmacSP));
            }

            int outLen = outDataLen[0];
            byte[] reData = new byte[outLen];
            System.arraycopy(outData, 0, reData, 0, outLen);

            return reData;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Sends the service's cancelInputSP call, which takes no arguments. Any status other than
     * SUCCESS is rethrown as the matching EPedReturnsSP constant.
     */
    @Override
    public void cancelInputSP() throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String cancelInputSP = ped.cancelInputSP();
            if (!EPedReturnsSP.SUCCESS.name().equals(cancelInputSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(cancelInputSP));
            }
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Forwards only groupIndex to the service's eraseKeyExSP. The method returns nothing, so a
     * normal return means the service answered SUCCESS.
     */
    @Override
    public void eraseKeyExSP(byte groupIndex) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String eraseKeyExSP = ped.eraseKeyExSP(groupIndex);

            if (!EPedReturnsSP.SUCCESS.name().equals(eraseKeyExSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(eraseKeyExSP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * keyUsage is sent by its constant name. The key is therefore identified by the EPedKeyTypeSP
     * name together with index, and renaming a constant changes which key the service is asked to
     * erase.
     */
    @Override
    public void eraseKeySP(EPedKeyTypeSP keyUsage, byte index) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String eraseKeySP = ped.eraseKeySP(keyUsage.name(), index);

            if (!EPedReturnsSP.SUCCESS.name().equals(eraseKeySP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(eraseKeySP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Sends the service's eraseSP call with no arguments.
     */
    @Override
    public boolean eraseSP() throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String eraseSPSP = ped.eraseSP();

            if (!EPedReturnsSP.SUCCESS.name().equals(eraseSPSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(eraseSPSP));
            }

            // This is the only value the method returns, because every failure path throws. A
            // caller never receives false from this method.
            return true;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * All four arguments are forwarded unchanged. keyLength is a short, so a length above 32767
     * cannot be passed through this signature.
     */
    @Override
    public void genRSAKeySP(byte keyIndex, byte algorithmUsage, short keyLength, byte maximumNumber) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String genRSAKeySP = ped.genRSAKeySP(keyIndex,algorithmUsage,keyLength,maximumNumber);

            if (!EPedReturnsSP.SUCCESS.name().equals(genRSAKeySP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(genRSAKeySP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Reads the AES DUKPT KSN for groupIndex through the 2048-byte buffer and returns only the
     * reported number of bytes. A reported length of 0 gives an empty array rather than an
     * exception.
     */
    @Override
    public byte[] getAesDUKPTKsnSP(byte groupIndex) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            byte[] pbKsn = new byte[2048];
            int [] len = new int[1];
            String getAesDUKPTKsnSP = ped.getAesDUKPTKsnSP(groupIndex, pbKsn, len);

            if (!EPedReturnsSP.SUCCESS.name().equals(getAesDUKPTKsnSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(getAesDUKPTKsnSP));
            }

            int outLen = len[0];
            byte[] reData = new byte[outLen];
            System.arraycopy(pbKsn, 0, reData, 0, outLen);

            return reData;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * macMode is sent by its constant name, and cmacKeyLength is sent as a raw byte. The reply
     * carries both the KSN and the MAC, and both are copied into the returned SPDUKPTResult.
     */
    @Override
    public SPDUKPTResult getAesDUKPTMacSP(byte DUKPTKeyID, byte[] macInData, EAlgorithmTypeSP macMode, byte cmacKeyLength) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPDUKPTResult aesDUKPTMacSP = ped.getAesDUKPTMacSP(DUKPTKeyID, macInData, macMode.name(), cmacKeyLength);

            if (!EPedReturnsSP.SUCCESS.name().equals(aesDUKPTMacSP.getError())) {
                throw new SPPedException(EPedReturnsSP.valueOf(aesDUKPTMacSP.getError()));
            }

            SPDUKPTResult result = new SPDUKPTResult();
            result.setKsnSP(aesDUKPTMacSP.getKsnSP());
            result.setResultSP(aesDUKPTMacSP.getResultSP());

            return result;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Uses the same buffer-and-length handling as getAesDUKPTKsnSP, but calls the service's
     * non-AES getDUKPTKsnSP.
     */
    @Override
    public byte[] getDUKPTKsnSP(byte groupIndex) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            byte[] pbKsn = new byte[2048];
            int [] len = new int[1];
            String aesDUKPTKsnSP = ped.getDUKPTKsnSP(groupIndex, pbKsn, len);

            if (!EPedReturnsSP.SUCCESS.name().equals(aesDUKPTKsnSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(aesDUKPTKsnSP));
            }

            int outLen = len[0];
            byte[] reData = new byte[outLen];
            System.arraycopy(pbKsn, 0, reData, 0, outLen);

            return reData;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * This overload takes a raw keyFormat byte and calls the service's getDUKPTMacSP. The overload
     * below takes an EDUKPTMacModeSP and calls getDUKPTMacSP2 with the constant's name.
     */
    @Override
    public SPDUKPTResult getDUKPTMacSP(byte keyGroup, byte[] dataIn, byte keyFormat) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPDUKPTResult spDUKPTResult = ped.getDUKPTMacSP(keyGroup, dataIn, keyFormat);

            if (!EPedReturnsSP.SUCCESS.name().equals(spDUKPTResult.getError())) {
                throw new SPPedException(EPedReturnsSP.valueOf(spDUKPTResult.getError()));
            }

            SPDUKPTResult result = new SPDUKPTResult();
            result.setKsnSP(spDUKPTResult.getKsnSP());
            result.setResultSP(spDUKPTResult.getResultSP());

            return result;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * The mode is sent as macMode.name(), so renaming a constant changes the string getDUKPTMacSP2
     * receives.
     */
    @Override
    public SPDUKPTResult getDUKPTMacSP(byte keyGroup, byte[] dataIn, EDUKPTMacModeSP macMode) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPDUKPTResult spDUKPTResult = ped.getDUKPTMacSP2(keyGroup, dataIn, macMode.name());

            if (!EPedReturnsSP.SUCCESS.name().equals(spDUKPTResult.getError())) {
                throw new SPPedException(EPedReturnsSP.valueOf(spDUKPTResult.getError()));
            }

            SPDUKPTResult result = new SPDUKPTResult();
            result.setKsnSP(spDUKPTResult.getKsnSP());
            result.setResultSP(spDUKPTResult.getResultSP());

            return result;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * keyUsage is sent by its name, keyLen as a raw byte and algorithm as a byte array. The check
     * value is read from the 2048-byte keyVal buffer and trimmed to len[0].
     */
    @Override
    public byte[] getKcvSP(EPedKeyTypeSP keyUsage, byte keyIndex, byte keyLen, byte[] algorithm) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            byte[] keyVal = new byte[2048];
            int [] len = new int[1];
            String getKcvSP = ped.getKcvSP(keyUsage.name(),keyIndex,keyLen,algorithm,keyVal,len);

            if (!EPedReturnsSP.SUCCESS.name().equals(getKcvSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(getKcvSP));
            }

            int outLen = len[0];
            byte[] reData = new byte[outLen];
            System.arraycopy(keyVal, 0, reData, 0, outLen);

            return reData;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * The serial number comes back as an ISPRespData. Its error string is checked in the same way
     * as the plain status strings, and getData() is returned only when that check passes.
     */
    @Override
    public String getSnSP() throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPRespData getSnSP = ped.getSnSP();

            if (!EPedReturnsSP.SUCCESS.name().equals(getSnSP.getError())) {
                throw new SPPedException(EPedReturnsSP.valueOf(getSnSP.getError()));
            }

            return getSnSP.getData();
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * The version string goes through the same error check as getSnSP before the reply's data is
     * returned.
     */
    @Override
    public String getVersionSP() throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPRespData getVersionSP = ped.getVersionSP();

            if (!EPedReturnsSP.SUCCESS.name().equals(getVersionSP.getError())) {
                throw new SPPedException(EPedReturnsSP.valueOf(getVersionSP.getError()));
            }

            return getVersionSP.getData();
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Forwards groupIndex to the service's incAesDUKPTKsnSP and returns nothing. The KSN is not
     * read back here; getAesDUKPTKsnSP is this class's way to read it.
     */
    @Override
    public void incAesDUKPTKsnSP(byte groupIndex) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String incAesDUKPTKsnSP = ped.incAesDUKPTKsnSP(groupIndex);

            if (!EPedReturnsSP.SUCCESS.name().equals(incAesDUKPTKsnSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(incAesDUKPTKsnSP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * This is the non-AES counterpart of incAesDUKPTKsnSP; getDUKPTKsnSP reads back the KSN it
     * acts on.
     */
    @Override
    public void incDUKPTKsnSP(byte groupIndex) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String incDUKPTKsnSP = ped.incDUKPTKsnSP(groupIndex);

            if (!EPedReturnsSP.SUCCESS.name().equals(incDUKPTKsnSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(incDUKPTKsnSP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    @Override
    public void inputPinSP(String title, long timeout, byte keyIdx) throws SPPedException {
    }

    @Override
    public void setFunctionKeySP(EFuncKeyModeSP setting) throws SPPedException {
    }

    @Override
    public void setFunctionKeySP(byte index) throws SPPedException {
    }

    @Override
    public void setInputPinListenerSP(SPIPedInputPinListener listener) throws SPPedException {
    }

    @Override
    public byte[] setKeyBoardLayoutSP(boolean isOnline, String folderPath) throws SPPedException {
        return new byte[0];
    }

    @Override
    public byte[] setKeyBoardLayoutSP(boolean isOnline, LinkedHashMap<View, String> config) throws SPPedException {
        return new byte[0];
    }

    /**
     * Unlike the other service calls, this one throws nothing. It returns the service's boolean,
     * or false when the service manager or the PED interface is null, or when the call raises
     * RemoteException, in which case the stack trace is printed. A false result therefore cannot
     * distinguish a refused request from an unreachable service.
     */
    @Override
    public boolean setKeyboardLightSP(boolean onOff) {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm != null) {
                ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
                if (ped != null) {
                    return ped.setKeyboardLightSP(onOff);
                }
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * All six arguments are forwarded as raw bytes and arrays. tikKeyLen is sent separately from
     * keyValue, and nothing here checks that it matches keyValue.length.
     */
    @Override
    public void writeAesDUKPTTIKSP(byte keyID,  byte cryptFlag, byte[] keyValue, byte[] checkData, byte tikKeyLen, byte[] inputInitVec) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String writeAesDUKPTTIKSP = ped.writeAesDUKPTTIKSP(keyID, cryptFlag, keyValue, checkData, tikKeyLen, inputInitVec);

            if (!EPedReturnsSP.SUCCESS.name().equals(writeAesDUKPTTIKSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(writeAesDUKPTTIKSP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Only aesCheckMode is converted, to its constant name. keyIndex, keyLen, algorithm,
     * keyValueType, input and kcv are forwarded as given.
     */
    @Override
    public void writeAesKeySP(byte keyIndex, byte keyLen, byte algorithm, byte keyValueType, byte[] input, EAesCheckModeSP aesCheckMode, byte[] kcv) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String writeAesKeySP = ped.writeAesKeySP(keyIndex, keyLen, algorithm, keyValueType, input, aesCheckMode.name(), kcv);

            if (!EPedReturnsSP.SUCCESS.name().equals(writeAesKeySP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(writeAesKeySP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Sends certificate and signData unchanged, together with the raw algorithmUsage and
     * maximumNumber bytes. A non-SUCCESS status is rethrown as its constant.
     */
    @Override
    public void writeCipherKeySP(byte keyIndex, byte algorithmUsage, byte[] certificate, byte[] signData, byte maximumNumber) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String writeCipherKeySP = ped.writeCipherKeySP(keyIndex,algorithmUsage,certificate,signData,maximumNumber);

            if (!EPedReturnsSP.SUCCESS.name().equals(writeCipherKeySP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(writeCipherKeySP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * The source usage, destination usage and check mode are sent by their constant names. info
     * and infoLen are sent as separate arguments, with no local check that infoLen matches
     * info.length.
     */
    @Override
    public void writeKeyExSP(EPedKeyTypeSP srcKeyUsage, byte srcIndex, EPedKeyTypeSP dstKeyUsage, byte dstIndex, byte[] keyData, ECheckModeSP checkMode, byte[] checkData, byte[] info, byte infoLen) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String writeKeyExSP = ped.writeKeyExSP(srcKeyUsage.name(), srcIndex, dstKeyUsage.name(), dstIndex, keyData, checkMode.name(), checkData, info, infoLen);

            if (!EPedReturnsSP.SUCCESS.name().equals(writeKeyExSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(writeKeyExSP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Uses the same argument mapping as writeKeyExSP without the info fields, and calls the
     * service's writeKeySP with keyBlock and checkData unchanged.
     */
    @Override
    public void writeKeySP(EPedKeyTypeSP srcKeyUsage, byte srcIndex, EPedKeyTypeSP dstKeyUsage, byte dstIndex, byte[] keyBlock, ECheckModeSP checkMode, byte[] checkData) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String writeKeySP = ped.writeKeySP(srcKeyUsage.name(), srcIndex, dstKeyUsage.name(), dstIndex,keyBlock,checkMode.name(),checkData);

            if (!EPedReturnsSP.SUCCESS.name().equals(writeKeySP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(writeKeySP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * This overload calls the service's writeTIKWithTR31SP, not writeTIKSP, and sends tikKeyLen
     * alongside tikKeyValue. The overload below is the one that calls writeTIKSP.
     */
    @Override
    public void writeTIKSP(byte takingDUKPTKeyID, byte ksnProcessMode, byte tikKeyLen, byte[] tikKeyValue) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String writeTIKWithTR31SP = ped.writeTIKWithTR31SP(takingDUKPTKeyID,ksnProcessMode,tikKeyLen,tikKeyValue);

            if (!EPedReturnsSP.SUCCESS.name().equals(writeTIKWithTR31SP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(writeTIKWithTR31SP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * The ECheckModeSP parameter named keyIndex is sent as its constant name in that argument
     * position. tikCheckData and aesIV follow as raw byte arrays.
     */
    @Override
    public void writeTIKSP(byte takingDUKPTKeyID, byte ksnProcessMode, byte[] tikKeyValue, byte[] tikCheckData, ECheckModeSP keyIndex, byte[] aesIV) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String writeTIKSP = ped.writeTIKSP(takingDUKPTKeyID,ksnProcessMode,tikKeyValue,tikCheckData,keyIndex.name(),aesIV);

            if (!EPedReturnsSP.SUCCESS.name().equals(writeTIKSP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(writeTIKSP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Calls the service method writeTR31keySP, whose name has a lowercase k, and passes all four
     * arguments unchanged.
     */
    @Override
    public void writeTR31KeySP(byte takingDUKPTKeyID, byte keyLen, byte ksnProcessMode, byte[] tr31KeyBlock) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            String writeTR31keySP = ped.writeTR31keySP(takingDUKPTKeyID,keyLen,ksnProcessMode,tr31KeyBlock);

            if (!EPedReturnsSP.SUCCESS.name().equals(writeTR31keySP)) {
                throw new SPPedException(EPedReturnsSP.valueOf(writeTR31keySP));
            }

            return;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }


    /**
     * The five fields are copied only after the status check passes: index, length, type, KCV and
     * KSN. If the status is not SUCCESS, none of them is read.
     */
    @Override
    public SPKeyInfo querySPKeyInfoSP(byte keyIndex, byte keyType) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPKeyInfo keyInfo = ped.querySPKeyInfoSP(keyIndex, keyType);

            if (!EPedReturnsSP.SUCCESS.name().equals(keyInfo.getError())) {
                throw new SPPedException(EPedReturnsSP.valueOf(keyInfo.getError()));
            }

            SPKeyInfo spKeyInfo = new SPKeyInfo();
            spKeyInfo.setKeyIndex(keyInfo.getKeyIndex());
            spKeyInfo.setKeyLen(keyInfo.getKeyLen());
            spKeyInfo.setKeyType(keyInfo.getKeyType());
            spKeyInfo.setKcv(keyInfo.getKcv());
            spKeyInfo.setKsn(keyInfo.getKsn());

            return spKeyInfo;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Reads the public parts of the RSA key at keyIndex. Like RSARecoverSP, it uses a numeric
     * retCode rather than a status string.
     */
    @Override
    public SPRSAKeyInfo readRSAKeySP(byte keyIndex) throws SPPedException {
        try {
            IServiceManager sm = JalteDexSdk.getServiceManager();
            if (sm == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }
            ISPIPed ped = ISPIPed.Stub.asInterface(sm.getSPIPed());
            if (ped == null) {
                throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
            }

            ISPRSAKeyInfo info = ped.readRSAKeySP(keyIndex);
            // Only retCode 0 is treated as success. Apart from the one code mapped below, every
            // non-zero code becomes METHOD_UNAVAILABLE.
            if (info.getRetCode() != 0) {
                // 5002 is reported for an invalid parameter
                if (info.getRetCode() == 5002) {
                    throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
                } else {
                    throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
                }
            }

            // The modulus and exponent are copied together with their separate length fields,
            // exactly as the service reported them, with no local check that each length matches
            // its array.
            SPRSAKeyInfo spRSAKeyInfo = new SPRSAKeyInfo();
            spRSAKeyInfo.setKeyInfoSP(info.getKeyInfoSP());
            spRSAKeyInfo.setModulusSP(info.getModulusSP());
            spRSAKeyInfo.setExponentLenSP(info.getExponentLenSP());
            spRSAKeyInfo.setModulusLenSP(info.getModulusLenSP());
            spRSAKeyInfo.setExponentSP(info.getExponentSP());

            return spRSAKeyInfo;
        } catch (RemoteException e) {
            throw new SPPedException(EPedReturnsSP.SERVICE_UNAVAILABLE);
        }
    }


}

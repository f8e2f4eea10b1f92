/*
 * Wraps the native trusted-file certificate calls: installing certificates from a JSON string,
 * reading their state, listing certificates or certificate chains, and checking a signature
 * against them. Each public method first converts its string arguments to bytes with ByteUtil. It
 * then calls one static native method. An UnsatisfiedLinkError from that call becomes
 * TMCException(-31001). The two list getters let the native side fill a fixed-size buffer. They
 * then parse that buffer as TLV entries, and each entry's hex value becomes one String. The shared
 * instance comes from BaseManager.getInstance.
 */
package com.sunmi.api;

import com.sunmi.api.bean.TLV;
import com.sunmi.api.exception.TMCException;
import com.sunmi.api.utils.ByteUtil;
import com.sunmi.api.utils.TLVUtil;

import java.util.List;

public class TMCManager extends BaseManager{

    private static final String TAG = TMCManager.class.getSimpleName();
    public static final int SINGLE_CERT_MODE = 3;
    public static final int MULTI_CERT_MODE = 4;
    public static final int FW_MODE = 1;
    public static final int MID_MODE = 2;

    public static TMCManager getInstance(){
        return BaseManager.getInstance(TMCManager.class);
    }

    /**
     * 导入可信文件证书
     * @param json  json格式字符串
     * @return  底层返回值
     */
    public int installTrustedFileCert(String json) throws TMCException {
        try {
            // The native result is handed back unchanged, including negative values, so callers
            // must check the sign themselves.
            return nativeTrustedFileCertInstall(ByteUtil.string2SPBytes(json));
        } catch (UnsatisfiedLinkError e) {
            throw new TMCException(-31001);
        }
    }

    /**
     * 查看可信文件证书状态
     * @return  证书状态
     */
    public int getTrustedFileCertState() throws TMCException{
        try {
            return nativeTrustedFileCertState();
        } catch (UnsatisfiedLinkError e) {
            throw new TMCException(-31001);
        }
    }

    /**
     * 获取可信文件证书列表
     * @param alias     证书别名，可为null
     * @return          证书列表
     */
    public String[] getTrustedFileCert(String alias) throws TMCException{
        // Fixed 8192-byte output buffer that the native side fills. The return value is only
        // checked for sign, and the whole buffer is then parsed.
        byte[] data= new byte[8192];
        int ret;
        try {
            // A null alias is passed through as null. Otherwise the alias is read as a hex string
            // and decoded to raw bytes before the call.
            if(alias == null){
                ret = nativeTrustedFileCertGet(null, data);
            }else {
                ret = nativeTrustedFileCertGet(ByteUtil.hexString2Bytes(alias), data);
            }
        } catch (UnsatisfiedLinkError e) {
            throw new TMCException(-31001);
        }

        // A negative native result is thrown as a TMCException carrying that same code.
        if(ret < 0){
            throw new TMCException(ret);
        }

        // Splits the buffer into TLV entries with TLVUtil.buildTLVList, using 4 as its second
        // argument.
        List<TLV> list = TLVUtil.buildTLVList(data, 4);
        int n = list.size();
        String[] certs = new String[n];

        for (int i=0; i<n; i++){
            // Each TLV value is a hex string. It is decoded to bytes and then turned into a String
            // with the platform default charset.
            certs[i] = new String(ByteUtil.hexString2Bytes(list.get(i).getValue()));
        }

        return certs;
    }

    /**
     * 获取可信文件证书链
     * @param alias     证书别名，可为null
     * @return          证书列表
     */
    public String[] getTrustedFileCertChain(String alias) throws TMCException{
        // Same flow as getTrustedFileCert, but with a 49152-byte buffer (six times 8192) so that
        // whole chains fit.
        byte[] data= new byte[49152];
        int ret;
        try {
            if(alias == null){
                ret = nativeTrustedFileCertChainGet(null, data);
            }else {
                ret = nativeTrustedFileCertChainGet(ByteUtil.hexString2Bytes(alias), data);
            }
        } catch (UnsatisfiedLinkError e) {
            throw new TMCException(-31001);
        }

        if(ret < 0){
            throw new TMCException(ret);
        }

        List<TLV> list = TLVUtil.buildTLVList(data, 4);
        int n = list.size();
        String[] certs = new String[n];

        for (int i=0; i<n; i++){
            certs[i] = new String(ByteUtil.hexString2Bytes(list.get(i).getValue()));
        }

        return certs;
    }

    /**
     * 可信文件证书数据签名校验
     * @param data          原始数据
     * @param sign          签名数据
     * @param alias         证书别名，可为null
     * @return              校验结果
     */
    public int verifyTrustedFileCertData(String data, String sign, String alias) throws TMCException{
        int ret;

        try {
            // Data, signature and alias are all expected as hex strings and are decoded to bytes.
            // A null alias is passed as null.
            if(alias == null){
                ret = nativeTrustedFileCertDataVerify(ByteUtil.hexString2Bytes(data),
                        ByteUtil.hexString2Bytes(sign),null);
            }else {
                ret = nativeTrustedFileCertDataVerify(ByteUtil.hexString2Bytes(data),
                        ByteUtil.hexString2Bytes(sign),
                        ByteUtil.hexString2Bytes(alias));
            }
        } catch (UnsatisfiedLinkError e) {
            throw new TMCException(-31001);
        }

        // The verification result is returned unchecked. Unlike the getters, a negative code here
        // is not turned into an exception.
        return ret;
    }

    /**
     * JNI entry points. If the native library is not loaded, calling them throws the
     * UnsatisfiedLinkError that each wrapper catches.
     */
    private static native int nativeTrustedFileCertInstall(byte[] json);
    private static native int nativeTrustedFileCertState();
    private static native int nativeTrustedFileCertGet(byte[] alias, byte[] data);
    private static native int nativeTrustedFileCertChainGet(byte[] alias, byte[] data);
    private static native int nativeTrustedFileCertDataVerify(byte[] data, byte[] sign, byte[] alias);

}

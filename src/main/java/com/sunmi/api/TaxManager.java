/*
 * Manages named native communication links for the tax device. open returns a link id,
 * dataExchange uses that id to send a framed request and read the reply, and close takes the same
 * name, type and key used for opening. Requests are wrapped in a CommDataTax frame before they are
 * passed to the native layer. Negative native results become CommException with that code. An
 * empty name or empty data gives -20003, and a missing native library gives -31001.
 */
package com.sunmi.api;

import android.text.TextUtils;

import com.sunmi.api.bean.CommDataTax;
import com.sunmi.api.exception.CommException;
import com.sunmi.api.utils.ByteUtil;
import com.sunmi.api.utils.CollectionUtil;

import java.util.Arrays;

public class TaxManager extends BaseManager {

    private static final String TAG = TaxManager.class.getSimpleName();

    public static TaxManager getInstance(){
        return BaseManager.getInstance(TaxManager.class);
    }

    /**
     * 初始化/打开连接，返回该连接的ID，用于后续一系列操作。
     * @param name  该连接的名字
     * @param type  设备类型
     * @param key   授权码
     * @return      新增连接的ID
     * @throws CommException
     */
    public int open(String name, Object type, int key) throws CommException {
        // A null or empty name is rejected with -20003 before any native call.
        if(TextUtils.isEmpty(name)){
            throw new CommException(-20003);
        }

        int linkId;
        try {
            // The device type is passed to the native layer as an Object, exactly as given.
            linkId = nativeOpen(ByteUtil.string2SPBytes(name), type, key);
        } catch (UnsatisfiedLinkError e) {
            throw new CommException(-31001);
        }

        // A non-negative value is the new link id. A negative value is an error code and is
        // thrown.
        if(linkId < 0){
            throw new CommException(linkId);
        }else{
            return linkId;
        }
    }

    /**
     * 关闭连接
     * @param name  该连接的名字
     * @param type  设备类型
     * @param key   授权码
     * @throws CommException
     */
    public void close(String name, int type, int key) throws CommException {
        if(TextUtils.isEmpty(name)){
            throw new CommException(-20003);
        }

        try {
            // The native return value is not checked here. close fails only on an empty name or a
            // missing native library.
            nativeClose(ByteUtil.string2SPBytes(name), type, key);
        } catch (UnsatisfiedLinkError e) {
            throw new CommException(-31001);
        }
    }

    /**
     * 数据交互
     * @param commName  交互连接名字
     * @param linkId    交互连接id
     * @param data      交互数据
     * @return          交互结果
     * @throws CommException
     */
    public byte[] dataExchange(String commName, int linkId, byte[] data) throws CommException {
        int ret;
        // The reply is read into a fixed 2048-byte buffer. outLen is passed to the native call,
        // but the reply length used afterwards comes from the return value.
        byte[] out = new byte[2048];
        int[] outLen = new int[1];

        if(CollectionUtil.isEmpty(data)){
            throw new CommException(-20003);
        }

        try {
            // Frames the request with address 2, a timeout of 1000 and the data length. For
            // example, 5 data bytes give a 17-byte frame: a 12-byte header followed by the 5
            // bytes.
            CommDataTax commDataTax = new CommDataTax.Builder()
                    .addr(2)
                    .timeout(1000)
                    .lens(data.length)
                    .data(data)
                    .build();
            // Mode 1 is passed. toBytes is called twice, and each call builds an identical array,
            // one used as the input and one for its length.
            ret = nativeTaxDataExchange(ByteUtil.string2SPBytes(commName), linkId,
                    1, commDataTax.toBytes(), commDataTax.toBytes().length,
                    out, outLen);
        } catch (UnsatisfiedLinkError e) {
            throw new CommException(-31001);
        }

        if(ret < 0){
            throw new CommException(ret);
        }

        // Returns only the first ret bytes of the buffer. For example, ret 6 gives a 6-byte array.
        return Arrays.copyOf(out, ret);
    }

    private static native int nativeOpen(byte[] name, Object type, int key);
    private static native int nativeClose(byte[] name, int type, int key);
    private static native int nativeTaxDataExchange(byte[] name, int linkId, int mode, byte[] in, int inLen, byte[] out, int[] outLen);



}

/*
 * Drives UART serial channels through native calls: open with a config string, close, reset, send,
 * receive, and query how many bytes are pending in the transmit and receive pools. Every method
 * follows the same path. UartUtil.isChannelValid checks the channel, UartUtil.outerChannelToInner
 * maps it to the inner number, the result is narrowed to a byte, and the matching native method is
 * called. Invalid arguments throw UartException(-6001), and a missing native library throws
 * -31001. A negative native result is thrown as a UartException with that code.
 */
package com.sunmi.api;

import android.text.TextUtils;

import com.sunmi.api.exception.UartException;
import com.sunmi.api.utils.ByteUtil;
import com.sunmi.api.utils.CollectionUtil;
import com.sunmi.api.utils.UartUtil;

import java.util.Arrays;

public class UartManager extends BaseManager{

    private static final String TAG = UartManager.class.getSimpleName();
    private static final int BUFF_MAX = 8192;

    public static UartManager getInstance(){
        return BaseManager.getInstance(UartManager.class);
    }

    /**
     * 根据配置参数打开通道对应的串口
     * @param uartChannel   串口设备通道号
     * @param param         配置参数
     * @throws UartException
     */
    public void open(int uartChannel, String param) throws UartException {
        int ret;

        // Both an invalid channel and a null or empty parameter string give the same -6001 code.
        if(!UartUtil.isChannelValid(uartChannel) || TextUtils.isEmpty(param)){
            throw new UartException(-6001);
        }

        try {
            // The byte cast keeps only the low 8 bits of the inner channel number.
            ret = nativeUartOpen((byte)(UartUtil.outerChannelToInner(uartChannel)),
                    ByteUtil.string2SPBytes(param));
        } catch (UnsatisfiedLinkError e) {
            throw new UartException(-31001);
        }

        if(ret < 0){
            throw new UartException(ret);
        }
    }

    /**
     * 关闭通道对应的串口
     * @param uartChannel   串口设备通道号
     * @throws UartException
     */
    public void close(int uartChannel) throws UartException {
        int ret;

        if(!UartUtil.isChannelValid(uartChannel)){
            throw new UartException(-6001);
        }

        try {
            // Closing uses the same channel mapping as open, so it reaches the same native
            // channel.
            ret = nativeUartClose((byte) (UartUtil.outerChannelToInner(uartChannel)));
        } catch (UnsatisfiedLinkError e) {
            throw new UartException(-31001);
        }

        if(ret < 0){
            throw new UartException(ret);
        }
    }

    /**
     * 重置指定串口通道
     * @param uartChannel   串口设备通道号
     * @throws UartException
     */
    public void reset(int uartChannel) throws UartException {
        int ret;

        if(!UartUtil.isChannelValid(uartChannel)){
            throw new UartException(-6001);
        }

        try {
            // Reset goes through the same validation and mapping as every other channel call.
            ret = nativeUartReset((byte)(UartUtil.outerChannelToInner(uartChannel)));
        } catch (UnsatisfiedLinkError e) {
            throw new UartException(-31001);
        }

        if(ret < 0){
            throw new UartException(ret);
        }
    }

    /**
     * 向指定通道发送串口数据
     * @param uartChannel   串口设备通道号
     * @param data          待发送的数据
     * @throws UartException
     */
    public void sends(int uartChannel, byte[] data) throws UartException {
        int ret;

        // Null or empty data is rejected with -6001 before anything is sent.
        if(!UartUtil.isChannelValid(uartChannel) || CollectionUtil.isEmpty(data)){
            throw new UartException(-6001);
        }

        try {
            // Only the sign of the native result matters. Any non-negative value counts as
            // success, and nothing is returned to the caller.
            ret = nativeUartSends((byte)(UartUtil.outerChannelToInner(uartChannel)), data);
        } catch (UnsatisfiedLinkError e) {
            throw new UartException(-31001);
        }

        if(ret < 0){
            throw new UartException(ret);
        }
    }

    /**
     * 向指定通道读串口数据
     * @param uartChannel   串口设备通道号
     * @param requestLength 请求读入的数据长度
     * @param timeout       等待接收数据的最长时间（单位ms）
     * @return              读到的串口数据
     * @throws UartException
     */
    public byte[] recvs(int uartChannel, short requestLength, short timeout) throws UartException {
        int ret;

        if(!UartUtil.isChannelValid(uartChannel)){
            throw new UartException(-6001);
        }

        // The receive buffer is sized by requestLength. A negative short makes this array
        // allocation throw NegativeArraySizeException before the native call.
        byte[] data = new byte[requestLength];
        try {
            // The timeout is in milliseconds and is limited by short to at most 32767.
            ret = nativeUartRecvs((byte)(UartUtil.outerChannelToInner(uartChannel)), data, timeout);
        } catch (UnsatisfiedLinkError e) {
            throw new UartException(-31001);
        }

        if(ret < 0){
            throw new UartException(ret);
        }
        
        // The result is trimmed to the number of bytes actually read. For example, a request for
        // 64 bytes with ret 10 gives 10 bytes, and ret 0 gives an empty array.
        return Arrays.copyOf(data, ret);
    }

    /**
     * 读取串口发送缓冲区未发送完成的数据长度
     * @param uartChannel   串口设备通道号
     * @return              串口发送缓冲区未发送完成的数据长度(byte)
     * @throws UartException
     */
    public int txPoolCheck(int uartChannel) throws UartException {
        int ret;

        if(!UartUtil.isChannelValid(uartChannel)){
            throw new UartException(-6001);
        }

        try {
            // Asks the native side how many bytes are still waiting in the transmit pool.
            ret = nativeUartTxPoolCheck((byte) (UartUtil.outerChannelToInner(uartChannel)));
        } catch (UnsatisfiedLinkError e) {
            throw new UartException(-31001);
        }

        if(ret < 0){
            throw new UartException(ret);
        }

        // A non-negative result is the pending transmit byte count, and 0 means nothing is left to
        // send.
        return ret;
    }

    /**
     * 读取串口接收缓冲区未读取完成的数据长度
     * @param uartChannel   串口设备通道号
     * @return              串口接收缓冲区未读取完成的数据长度(byte)
     * @throws UartException
     */
    public int rxPoolCheck(int uartChannel) throws UartException {
        int ret;

        if(!UartUtil.isChannelValid(uartChannel)){
            throw new UartException(-6001);
        }

        try {
            // Asks the native side how many received bytes have not yet been read.
            ret = nativeUartRxPoolCheck((byte) (UartUtil.outerChannelToInner(uartChannel)));
        } catch (UnsatisfiedLinkError e) {
            throw new UartException(-31001);
        }

        if(ret < 0){
            throw new UartException(ret);
        }

        // A non-negative result is the count of unread received bytes.
        return ret;
    }

    private static native int nativeUartOpen(byte uartChannel, byte[] param);
    private static native int nativeUartClose(byte uartChannel);
    private static native int nativeUartReset(byte uartChannel);
    private static native int nativeUartSends(byte uartChannel, byte[] data);
    private static native int nativeUartRecvs(byte uartChannel, byte[] data, short timeout);
    private static native int nativeUartTxPoolCheck(byte uartChannel);
    private static native int nativeUartRxPoolCheck(byte uartChannel);
}

/*
 * Drives a CTX512 card through CardManager's generic native entry points, always using the device
 * name "CTX512". Block reads, block updates, signature requests and multi-block reads each build
 * one APDU with ApduUtil. Each sends that APDU through exchangeOneApdu with control code
 * DEF_DATA_EX_CTR_CODE and returns the response data trimmed to its reported length. A
 * CardException from the exchange is rethrown as a new CardException that keeps only the error
 * code.
 */
package com.sunmi.api;

import com.sunmi.api.bean.ResAPDU;
import com.sunmi.api.exception.CardException;
import com.sunmi.api.utils.ApduUtil;
import com.sunmi.api.utils.CollectionUtil;

import java.util.Arrays;

public class CTX512BManager extends CardManager
{
    private static final String TAG = "CTX512BManager";

    public static CTX512BManager getInstance(){
        return getInstance(CTX512BManager.class);
    }

    /**
     * 激活
     *
     * @return 激活返回的数据
     * @throws CardException e
     */
    public byte[] active() throws CardException {
        // Activation uses command 0 and returns activeExtension's whole 256-byte buffer untrimmed.
        // Callers must know how many leading bytes are meaningful.
        return super.activeExtension("CTX512", 0);
    }

    /**
     * 检测卡片
     *
     * @return 卡片检测状态
     * @throws CardException e
     */
    public int detect() throws CardException {
        // Returns the raw poll status with no error mapping. Only a missing native binding raises
        // an exception.
        return super.detect("CTX512");
    }

    /**
     * 移除
     *
     * @throws CardException e
     */
    public void remove() throws CardException {
        super.remove("CTX512");
    }

    /**
     * 读取数据块
     *
     * @param blockNo 数据块号
     * @return 返回的数据
     * @throws CardException e
     */
    public byte[] readBlock( int blockNo) throws CardException{
        // Negative block numbers raise -20003. No upper bound is checked at this level.
        if (blockNo < 0){
            throw new CardException(-20003);
        }
        ResAPDU resAPDU;
        try{
            resAPDU = super.exchangeOneApdu("CTX512", DEF_DATA_EX_CTR_CODE, ApduUtil.assembleCTX512ReadBlockApdu(blockNo));
            if (resAPDU != null){
                // Copies exactly outlen bytes from the response, so any trailing buffer space is
                // dropped.
                return Arrays.copyOf(resAPDU.getOutdata(), resAPDU.getOutlen());
            }
            return null;
        }catch (CardException e){
            // Rethrowing a new exception keeps the error code but drops the original exception and
            // its stack trace.
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * 写入数据块
     *
     * @param blockNo 数据块号
     * @param data    数据
     * @throws CardException e
     */
    public void writeBlock( int blockNo, byte[] data) throws CardException{
        // Writing and updating a block are the same operation, so this just delegates.
        updateBlock(blockNo, data);
    }

    /**
     * 更新数据块
     *
     * @param blockNo 更新块号
     * @param data    数据
     * @throws CardException e
     */
    public void updateBlock( int blockNo, byte[] data) throws CardException{
        // Rejects a negative block number or empty data with -20003 before building the APDU.
        if (blockNo < 0 || CollectionUtil.isEmpty(data)){
            throw new CardException(-20003);
        }
        try{
            // The response is discarded, so success means only that the exchange threw nothing.
            super.exchangeOneApdu("CTX512", DEF_DATA_EX_CTR_CODE, ApduUtil.assembleCTX512UpdateBlockApdu(blockNo, data));
        }catch (CardException e){
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * 获取CT签名
     *
     * @param blockNo 块号
     * @param data    签名因子
     * @return 签名结果
     * @throws CardException e
     */
    public byte[] getSignature( int blockNo, byte[] data) throws CardException{
        if (blockNo < 0 || CollectionUtil.isEmpty(data)){
            throw new CardException(-20003);
        }
        ResAPDU resAPDU;
        try{
            // The data bytes go into the APDU built by ApduUtil together with the block number,
            // and the card's reply data is returned as the signature.
            resAPDU = super.exchangeOneApdu("CTX512", DEF_DATA_EX_CTR_CODE, ApduUtil.assembleCTX512GetSignatureApdu(blockNo, data));
            if (resAPDU != null){
                return Arrays.copyOf(resAPDU.getOutdata(), resAPDU.getOutlen());
            }
            return null;
        }catch (CardException e){
            throw new CardException(e.getErrorCode());
        }
    }

    /**
     * 读取多个数据块
     *
     * @param blockNo 起始块号
     * @return 返回的数据
     * @throws CardException e
     */
    public byte[] multiReadBlock( int blockNo) throws CardException{
        if (blockNo < 0){
            throw new CardException(-20003);
        }
        ResAPDU resAPDU;
        try{
            // Only the starting block goes into the APDU. No block count is passed from this
            // method.
            resAPDU = super.exchangeOneApdu("CTX512", DEF_DATA_EX_CTR_CODE, ApduUtil.assembleCTX512ReadMultiBlockApdu(blockNo));
            if (resAPDU != null){
                return Arrays.copyOf(resAPDU.getOutdata(), resAPDU.getOutlen());
            }
            return null;
        }catch (CardException e){
            throw new CardException(e.getErrorCode());
        }
    }
}

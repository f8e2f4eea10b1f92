package com.jaltedex.smartpos.mifareplus;

/**
 * 通过调用apdu指令后返回Mifare Plus Card的状态信息 的信息。并提供错误的信息。
 */
public class CardInfoResponse {
    /****Field Description****
     * <ul>
     * <li>statusCode: 详情参考示例或者文档
     * <li>cardResponse: Apdu指令的执行返回信息
     * <li>errorCode: 当调用错误发送的时候返回相应得错误码
     *</ul>
     */
    public int statusCode;
    /**
     * Holds an error code only when the call failed; on success, read statusCode and cardResponse
     * instead.
     */
    public int errorCode;
    public byte[] cardResponse;
}

package com.jaltedex.smartpos.memorycard;

import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.bean.BytesTypeValue;

/**
 * 卡座卡,指利用连接器直接与POS终端硬件主板相连接的SIM卡。
 */
public interface MemoryCard {

    /**
     * 发送非标准指令
     * @param sCmd - [IN] 指令内容
     * @return 0表示成功, 负数表示失败
     */
    public int sleRawCmd(final byte[] sCmd);

    /**
     * 使用非标准指令获取卡片数据
     * @param sCmd - [IN] 指令内容
     * @param iMode - [IN] 指令状态字
     * @param sResp - [OUT] 卡片数据
     * @return 0 表示成功, 负数表示失败
     */
    public int sleRawCmdWithResp(final byte[] sCmd, final int iMode, final BytesTypeValue sResp);
    /**
     * 校验卡片
     * @param KeyData - [IN] 数据密钥
     * @return 0表示成功, 负数表示失败
     */
    public int sleVerifyPSC(byte[] KeyData);

    /**
     * 从卡片读取数据
     * @param iAddr - [IN] 开始读卡地址
     * @param iLen - [IN] 卡读写操作字节长度
     * @param sData - [OUT] 读取到的卡片数据
     * @return  0 成功读取到卡片数据, 负数表示失败
     */
    public int sleRead(int iAddr, int iLen, final BytesTypeValue sData);

    /**
     * 带保护的卡片读取
     * @param iAddr - 开始读卡地址
     * @param iLen - 卡读写操作字节长度
     * @param sData - 读取卡片到的数据
     * @return 0表示成功, 负数表示失败
     */
    public int sleReadWithProtect(int iAddr, int iLen, final BytesTypeValue sData) throws JalteDexException;

    /**
     * 向卡片写入数据
     * @param iAddr - [IN] 开始写卡地址
     * @param sData - [IN] 写入到卡片的数据
     * @param iLen - [IN] 卡读写操作字节长度
     * @return 0 表示成功, 负数表示失败
     */
    public int sleWrite(int iAddr, final byte[] sData, int iLen);


    /**
     * 向带保护的卡片写数据
     * @param iAddr - 开始写卡地址
     * @param sData - 写到卡片的数据
     * @param iLen - 卡读写操作字节长度
     * @return 0表示成功, 负数表示失败
     */
    public int sleWriteWithProtect(int iAddr, final byte[] sData, int iLen);
}

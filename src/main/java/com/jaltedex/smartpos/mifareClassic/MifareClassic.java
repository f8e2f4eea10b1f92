package com.jaltedex.smartpos.mifareClassic;

import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.bean.BytesTypeValue;

/**
 * Sector and block access for Mifare Classic cards. Sectors run 0-15 and blocks 0-63, four blocks
 * per sector, so block 13 belongs to sector 3. Block data must be exactly 16 bytes. Every call
 * returns 0 on success and a negative value on failure; readBlock may also throw JalteDexException.
 */
public interface MifareClassic {

    /**
     * 使用key_A验证一个扇区
     * @param sector - [IN] fm1608 卡扇区整型值
     * 取值范围为[0-15]
     * @param keySector - [IN] 密钥
     * @return 0 - 表示成功, 小于0 - 表示失败
     */
    public int authenticateSectorWithKeyA(int sector, final byte[] keySector);

    /**
     * 使用key_B验证一个扇区
     * @param sector - [IN] fm1608 卡扇区整型值
     * 取值范围为[0-15]
     * @param keySector - [IN] 密钥
     * @return 0 - 表示成功, 小于0 - 表示失败
     */
    public int authenticateSectorWithKeyB(int sector, final byte[] keySector);

    /**
     * 读块
     * @param nBlockNo - [IN] 块号
     * 取值范围为[0-63]
     * @param sBlockData - [OUT] 读出的块数据
     * 必须为16字节长
     * @return 0 - 表示成功, 小于0 - 表示失败
     */
    public int readBlock(int nBlockNo, final BytesTypeValue sBlockData) throws JalteDexException;

    /**
     * 写块
     * @param nBlockNo - [IN] 块号
     * 取值范围为[0-63]
     * @param sBlockData - [IN] 准备写入的块数据
     * 必须为16字节长
     * @return 0 - 表示成功, 小于0 - 表示失败
     */
    public int writeBlock(int nBlockNo, final byte[] sBlockData);

    /**
     * 充值操作
     * @param blockno - [IN] 块号
     * 取值范围为[0-63]
     * @param nOperand - 	[IN] 操作数目
     * @return 0 - 表示成功, 小于0 - 表示失败
     */
    public int increment(int blockno, int nOperand);

    /**
     * 扣款操作
     * @param blockno - [IN] 块号
     * 取值范围为[0-63]
     * @param nOperand - 	[IN] 操作数目
     * @return 0 - 表示成功, 小于0 - 表示失败
     */
    public int decrement(int blockno, int nOperand);

    /**
     * 备份块操作
     * @param blockno - [IN] 块号
     * 取值范围为[0-63]
     * @return 0 - 表示成功, 小于0 - 表示失败
     */
    public int transfer(int blockno);
    /**
     * 恢复块操作
     * @param blockno - [IN] 块号
     * 取值范围为[0-63]
     * @return 0 - 表示成功, 小于0 - 表示失败
     */
    public int restore(int blockno);

}

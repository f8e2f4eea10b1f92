package com.jaltedex.smartpos.mifareUltralight;

import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.bean.BytesTypeValue;

/**
 * 射频操作时码
 */
public interface MifareUltralight {
    /**
     * 读取多个页(一页为4个字节)
     * @param iStartPageNo - [IN] 开始读的页号
     * 取值范围为[0-255]
     * @param sPageData - [OUT] 读出的块数据
     * 必须为page_cnt * (4byte)
     * @return 0 表示成功 ,负数表示失败
     */
    public int readPages(int iStartPageNo, final BytesTypeValue sPageData) throws JalteDexException;

    /**
     * 写页(一页为4个字节)
     * @param iStartPageNo - [IN] 开始写的页号
     * 取值范围[0-255]
     * @param sPageData - [IN] 准备写入的块数据
     * 必须为page_cnt * (4byte)
     * @return 0 表示成功,负数表示失败
     */
    public int writePage(int iStartPageNo, final byte[] sPageData) throws JalteDexException;

    /**
     * 将特定的命令发送到射频卡
     * @param inData - [IN] 数据发送
     * @param outData - [OUT] 数据接收
     * @return [IN]返回的数据
     */
    public int transceive(final byte[] inData,BytesTypeValue outData) throws JalteDexException;
}

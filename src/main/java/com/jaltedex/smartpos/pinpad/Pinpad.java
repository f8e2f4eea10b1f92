package com.jaltedex.smartpos.pinpad;

import com.jaltedex.smartpos.JalteDexException;

/**
 * PIN entry and PIN block calls. getPinBlock returns 0 or a negative code. pucOutputData must hold
 * at least 8 bytes, and nPinBlockerLen needs at least one element to receive the length.
 * iPinFormat takes a value from 1 to 6, and nPinBlockType takes 2 or 3. startPinInput reports its
 * results through PinInputListener, not through a return value.
 */
public interface Pinpad {

	/**
	 * 获取PINBLOCK
	 * @param nPinCounter - [IN] nPinCounter TEre_PIN使用的密码加密实体数组下标的计数器最大值
	 * @param nKeyIndex - [IN] 使用密码加密实体的数组下标, 从0 开始
	 * @param iPinFormat - [IN] PIN格式选择   密码块格式  1 (FORMAT_ISO9564_FORMAT_0)  2 (FORMAT_ISO9564_FORMAT_1)
     *                                3 (FORMAT_ISO9564_FORMAT_2)   4 (FORMAT_ISO9564_FORMAT_3)
     *                                5 (FORMAT_ISO9564_FORMAT_4)  6 (FORMAT_ANSI9564_FORMAT_0)
	 * @param nPinBlockType - [IN] Pin块类型选择 2 ( MKSK ) 3 (TEre_DUKPT)
	 * @param pucPan - [IN] 卡号
	 * @param pucInputData - [IN] 数据明文
	 * @param iInputLen - [IN] 密码块长度
	 * @param pucOutputData - [OUT] 数据密文  必须至少提供8字节长
	 * @param nPinBlockerLen - [OUT] 数据密文的长度
	 * @return 0 表示成功, 负数表示失败
	 */
    public int getPinBlock(int nPinCounter, int nKeyIndex,int iPinFormat,int nPinBlockType,final String pucPan,final byte[] pucInputData, int iInputLen, byte[] pucOutputData,int[] nPinBlockerLen);

	/**
	 * 开始pin输入 可以随机设置按键的位置
	 * @param nPinInputMode - [IN] PIN的输入模式  TEre_PIN_INPUT_ONLINE_PIN 在线PIN模式 TEre_PIN_INPUT_OFFLINE_PIN离线 PIN模式
	 * @param pinOption - [IN] PIN的配置选项
	 * @param pinpadRegion - [IN] PIN 键盘随机位置
	 * @param inputListener - [IN] pin输入监听器
	 * @throws JalteDexException jalteDex 异常.
	 */
    public void startPinInput(int nPinInputMode, PinOption pinOption, PinpadRegion pinpadRegion, PinInputListener inputListener) throws JalteDexException;

	/**
	 * 开始输入Pin码
	 * @param nPinInputMode - [IN] PIN的输入模式  TEre_PIN_INPUT_ONLINE_PIN 在线PIN模式 TEre_PIN_INPUT_OFFLINE_PIN离线 PIN模式
	 * @param pinOption - [IN] PIN的配置选项
	 * @param inputListener - [IN] pin输入监听器
	 * @throws JalteDexException jalteDex 异常.
	 */
    public void startPinInputFromKbd(int nPinInputMode, PinOption pinOption, PinInputListener inputListener) throws JalteDexException;
}

package com.jaltedex.smartpos.cardreader;

import android.os.Bundle;

import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.cardreader.felica.FelicaListener;
import com.jaltedex.smartpos.cardreader.mem.MemoryCardListener;
import com.jaltedex.smartpos.memorycard.MemoryCard;
import com.jaltedex.smartpos.mifareClassic.MifareClassic;
import com.jaltedex.smartpos.mifareUltralight.MifareUltralight;
import com.jaltedex.smartpos.mifareplus.MifarePlus;

import java.util.List;

/**
 * 磁卡 + IC 卡 + 非接触卡寻卡接口
 */

public interface CardReader {

    /**
     * 获取 Mifare Classic 卡操作句柄
     * */
    public MifareClassic getMifareClassicHandler();

    /**
     * 获取 Mifare Ultralight 卡操作句柄
     * */
    public MifareUltralight getMifareUltralightHandler();

    /**
     * 获取 Mifare Plus 卡操作句柄
     * */
    public MifarePlus getMifarePlusHandler();

    /**
     * 获取存储卡操作句柄
     * */
    public MemoryCard getMemoryCardHandler();

    /**
     * 检测是否有卡
     *
     * @param cardType 卡类型
     * @return Bundle中包含响应码
     * */
    public Bundle checkCardPresence(final int cardType) throws JalteDexException ;

    /**
     * 打开 IC 卡。仅打开并复位，未知类型
     *
     * @param timeout 超时时间，单位 s
     * @param listener 监听
     * */
    public void openCard(final int cardSlot, final int timeout, CardListener listener) throws JalteDexException;

    /**
     * 打开 IC 卡。仅打开不复位，未知类型。
     *
     * @param timeout 超时时间，单位 s
     * @param listener 监听
     * */
    public void openEmvCard(final int cardSlot, final int timeout, EmvCardListener listener) throws JalteDexException;

    /**
     * 用于打开felica卡，关闭felica卡使用powerOff函数
     *
     * @param felicaSlots Felica Slots
     * @param requestCode Request Code
     * @param systemCode System Code
     * @param timeout 超时时间，单位 s
     * @param listener 监听
     * */
    public void openFelica(final int felicaSlots, final int requestCode, final int systemCode, final int timeout, FelicaListener listener) throws JalteDexException;

    /**
     * 打开存储卡。仅打开并复位，未知类型
     *
     * @param timeout 超时时间，单位 s
     * @param listener 监听
     * */
    public void openMemoryCard(final int memCardType, final int timeout, MemoryCardListener listener)
            throws JalteDexException ;

    /**
     * 打开PSAM卡。可能会复位失败
     * */
    public int openPsamCard(final int cardSlot,  ResponseData responseData) ;

    /**
     * 关闭IC卡/非接触卡/Felica卡。可用于关闭存储卡
     * */
    public int powerOff(final int cardSlot);

    /**
     * rf寻卡失败期间读磁条卡，此接口在rf卡寻卡指间调用。
     *
     * @param magCardResponse magCardResponse
     * @return 返回读磁条卡结果（成功 or 失败）
     *
     * */
    public int  readMagCardAfterRfFail(MagCardResponse magCardResponse);

    /**
     * 发送APDU
     *
     * @param cardSlot cardSlot IC卡、PSAM卡、或非接触卡
     * @param cmd APDU命令
     * @param cmdLen cmdLen 输入数据长度
     * @param responseMaxLen responseMaxLen 返回数据最大字节数
     * @param response Response
     * @return 返回ErrorCode
     *
     * */
    public int sendApdu(final int cardSlot,  byte[] cmd, int cmdLen, int responseMaxLen, ApduResponse response);

    /**
     * 批量发送APDU Commands。不建议过多使用此命令，请在确保数组中各命令字节数尽量小、发送速度尽量保持快的
     * 情况下使用。
     * @deprecated
     * @param cardSlot cardSlot IC卡、PSAM卡、或非接触卡
     * @param cmds APDU命令
     * @param responses 响应数据
     * @return 返回ErrorCode
     * */
    @Deprecated
    public int sendMultiApdu(final int cardSlot,  List<byte[]> cmds, List<ApduResponse> responses);

    /**
     * 模拟felica卡发送指令
     *
     * @param cmd 输入
     * @param cmdLen 输入长度
     * @param felicaResponse 返回felicaResponse
     * @return 返回ErrorCode
     * */
    public int felicaSendCmd( byte[] cmd, int cmdLen, ResponseData felicaResponse);

    /**
     * 取消磁卡，IC卡，非接触卡，Felica卡
     *
     * @return 返回ErrorCode
     * */
    public int cancelOperation();
}

/*
 * Declares the contactless reader operations: open and close, detecting and removing cards,
 * command and APDU exchange, M1 block authentication, reading, writing and operations, card
 * emulation, FeliCa setup, LED, port, baud rate and reader parameters; every method can throw
 * SPPiccException.
 */
package com.dorvafen.spiralis.picc;

import android.content.Context;
import com.dorvafen.spiralis.commmanager.enums.EUartPortSP;
import com.dorvafen.spiralis.icc.SPApduSendInfo;
import com.dorvafen.spiralis.picc.enums.EDetectModeSP;
import com.dorvafen.spiralis.picc.enums.EM1KeyTypeSP;
import com.dorvafen.spiralis.picc.enums.EM1OperateTypeSP;
import com.dorvafen.spiralis.picc.enums.EPiccRemoveModeSP;

public interface SPIPicc {

    byte[] cardEmulateListenSP(byte pcdCardSpeed, int milliSecond, int freqFlag) throws SPPiccException;

    /**
     * The UID length is passed as a byte array, not as a number.
     */
    void cardEmulateSetListenParaSP(byte[] atqa, byte[] uid, byte[] uidLen, byte[] sak) throws SPPiccException;

    byte[] cardEmulateReceiveSP(int milliSecond, int protoFlag) throws SPPiccException;

    void cardEmulateSendSP(byte[] dataIn) throws SPPiccException;

    void changeBaudRateSP(int baudRate) throws SPPiccException;

    void closeSP() throws SPPiccException;

    byte[] cmdExchangeSP(byte[] dataIn, int outLen) throws SPPiccException;

    /**
     * One of three detectSP overloads: by a card type flag byte, by a mode byte with an output
     * buffer, or by EDetectModeSP; each returns an SPPiccCardInfo.
     */
    SPPiccCardInfo detectSP(byte cardTypeFlag) throws SPPiccException;

    byte[] extendFunctionSP(byte[] dataIn) throws SPPiccException;

    void initFelicaSP(byte timeSlot, byte readingValue) throws SPPiccException;

    /**
     * Unlike isoCommandSP, which returns raw bytes, this returns the data and the two status bytes
     * split out in an SPApduRespInfo.
     */
    SPApduRespInfo isoCommandByApduSP(byte cidInfo, SPApduSendInfo apduSendInfo) throws SPPiccException;

    byte[] isoCommandSP(byte cidInfo, byte[] dataIn) throws SPPiccException;

    void m1AuthSP(EM1KeyTypeSP keyType, byte blkNo, byte[] pwd, byte[] serialNo) throws SPPiccException;

    void m1OperateSP(EM1OperateTypeSP opType, byte blkNo, byte[] value, byte upDateBlock) throws SPPiccException;

    byte[] m1ReadSP(byte blkNo) throws SPPiccException;

    void m1WriteSP(byte blkNo, byte[] blkValue) throws SPPiccException;

    void openSP() throws SPPiccException;

    SPPiccPara readParamSP() throws SPPiccException;

    void removeSP(EPiccRemoveModeSP piccRemoveModeSP, byte byDisRate) throws SPPiccException;

    void resetCarrierSP() throws SPPiccException;

    /**
     * Distinct from setFelicaTimeoutSP below: the names differ only in the case of one letter, and
     * this one takes a long.
     */
    void setFelicaTimeOutSP(long timeout) throws SPPiccException;

    void setFelicaTimeoutSP(int timeout) throws SPPiccException;

    void setLedSP(byte byMaskLed) throws SPPiccException;

    void setPortSP(EUartPortSP uartPortSP) throws SPPiccException;

    /**
     * Takes the same SPPiccPara type that readParamSP returns.
     */
    void setParamSP(SPPiccPara spPiccPara) throws SPPiccException;

    SPPiccCardInfo detectSP(byte mode, byte[] dataOut) throws SPPiccException;

    SPPiccCardInfo detectSP(EDetectModeSP eDetectModeSP) throws SPPiccException;
}

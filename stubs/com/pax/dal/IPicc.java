package com.pax.dal;

import com.pax.dal.entity.ApduRespInfo;
import com.pax.dal.entity.ApduSendInfo;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.EM1KeyType;
import com.pax.dal.entity.EM1OperateType;
import com.pax.dal.entity.EPiccRemoveMode;
import com.pax.dal.entity.EUartPort;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.entity.PiccPara;

/** Stand-in for the PAX DAL SDK's IPicc: the contactless reader. Failures throw PiccDevException. */
public interface IPicc {
    void open();

    void close();

    PiccCardInfo detect(byte mode);

    PiccCardInfo detect(EDetectMode mode);

    PiccCardInfo detect(byte mode, byte[] extraInfo);

    byte[] isoCommand(byte cid, byte[] apdu);

    ApduRespInfo isoCommandByApdu(byte cid, ApduSendInfo apdu);

    byte[] cmdExchange(byte[] data, int timeoutMs);

    void m1Auth(EM1KeyType keyType, byte blockNo, byte[] password, byte[] serialNo);

    byte[] m1Read(byte blockNo);

    void m1Write(byte blockNo, byte[] value);

    void m1Operate(EM1OperateType type, byte blockNo, byte[] value, byte updateBlockNo);

    void remove(EPiccRemoveMode mode, byte cid);

    void initFelica(byte rate, byte polarity);

    void setFelicaTimeOut(long timeoutMs);

    void setFelicaTimeout(int timeoutMs);

    byte[] extendFunction(byte[] data);

    void setLed(byte led);

    PiccPara readParam();

    void setParam(PiccPara para);

    void changeBaudRate(int baudRate);

    void resetCarrier();

    void setPort(EUartPort port);
}

package com.pax.dal;

import com.pax.dal.entity.ApduRespInfo;
import com.pax.dal.entity.ApduSendInfo;
import com.pax.dal.entity.IccPara;
import com.pax.dal.memorycard.ICardAT24Cxx;
import com.pax.dal.memorycard.ICardAT88SC102;
import com.pax.dal.memorycard.ICardAT88SC153;
import com.pax.dal.memorycard.ICardAT88SC1608;
import com.pax.dal.memorycard.ICardSle4428;
import com.pax.dal.memorycard.ICardSle4442;

/** Stand-in for the PAX DAL SDK's IIcc: the contact card reader and its slots. Failures throw IccDevException. */
public interface IIcc {
    boolean detect(byte slot);

    /** Powers the card up; returns its ATR. */
    byte[] init(byte slot);

    void close(byte slot);

    byte[] isoCommand(byte slot, byte[] apdu);

    ApduRespInfo isoCommandByApdu(byte slot, ApduSendInfo apdu);

    byte[] cmdExchange(byte slot, byte[] data);

    void autoResp(byte slot, boolean autoResp);

    void light(boolean on);

    IccPara readParam(byte slot);

    void setParam(byte slot, IccPara para);

    ICardAT24Cxx getCardAT24Cxx();

    ICardAT88SC102 getCardAT88SC102();

    ICardAT88SC153 getCardAT88SC153();

    ICardAT88SC1608 getCardAT88SC1608();

    ICardSle4428 getCardSle4428();

    ICardSle4442 getCardSle4442();
}

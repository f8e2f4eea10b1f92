/*
 * Receives the card-check callbacks from the Sunmi pay hardware and turns each detection into
 * shared state for the rest of the module. A magnetic swipe fills a new SPTrackData that is
 * published to MagStateHolder with its pending flag raised. A contact card's hex answer is decoded
 * into ModuleState's buffer with its ready flag set. An extended contactless result builds an
 * SPPiccCardInfo that is stored in PiccState. The handlers that record a result, and onErrorEx,
 * finish by calling resetProcess() on the shared CardProcess; onErrorEx also clears all three
 * holders.
 */
package br.com.priritix.tectoysallmodules;

import android.os.Bundle;
import android.text.TextUtils;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.readcard.CheckCardCallbackV2;

import java.util.Arrays;

public final class CardCallbackHandler extends CheckCardCallbackV2.Stub {

    /**
     * CardProcess whose trackData and piccCardInfo fields these callbacks overwrite, and whose
     * resetProcess() they call once a result is recorded.
     */
    public final CardProcess reader;

    public CardCallbackHandler(CardProcess helper) {
        this.reader = helper;
    }

    @Override
    public void findMagCard(Bundle info) {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[START] - findMagCard", null);

        // A new object is made for each swipe, so the SPTrackData an earlier swipe published to
        // MagStateHolder is not altered.
        reader.trackData = new SPTrackData();

        String track1 = info.getString("TRACK1");
        String track2 = info.getString("TRACK2");
        String track3 = info.getString("TRACK3");

        // Bundle.getInt returns 0 for an absent key, so a track with no reported error code counts
        // as success.
        int t1e = info.getInt("track1ErrorCode");
        int t2e = info.getInt("track2ErrorCode");
        int t3e = info.getInt("track3ErrorCode");

        // each track must report either success (0) or "no data" (-1)
        boolean erroNoread = (t1e == 0 || t1e == -1)
                && (t2e == 0 || t2e == -1)
                && (t3e == 0 || t3e == -1);


        // Example: codes 0, -1, -1 pass and the tracks are stored, while a code of -2 on any track
        // takes this failure branch and leaves the tracks unset.
        if (!erroNoread) {

            reader.trackData.setResultCodeSP(-1);
            reader.resetProcess();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[ERRO] - findMagCard", new Exception(EPiccReturnsSP.OPERATION_FAILED.getRetString()));

        } else {

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "MagCard Readed", null);

            reader.trackData.setTrack1SP(track1);
            reader.trackData.setTrack2SP(track2);
            reader.trackData.setTrack3SP(track3);
            // The bundle carries only three tracks, so track 4 is always set to an empty string.
            reader.trackData.setTrack4SP("");
            reader.trackData.setResultCodeSP(0);
        }

        // The result is published in both branches, so a failed read also reaches MagStateHolder
        // with result code -1; trackData is assigned before pending is raised.
        final MagStateHolder stateHolder = MagStateHolder.getInstance();
        stateHolder.trackData = reader.trackData;
        stateHolder.pending = true;
        reader.resetProcess();
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[END] - findMagCard", null);
    }

    @Override
    public void findICCard(String information) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "findICCard " + information, null);
        // The contact-card answer arrives as a hex string and is stored as raw bytes; the buffer
        // is assigned before ready is set.
        byte[] buffer = CardResponseUtil.hexToBytes(information);
        final ModuleState stateHolder = ModuleState.getInstance();
        stateHolder.buffer = buffer;
        stateHolder.ready = true;
        reader.resetProcess();
    }

    @Override
    public void findRFCard(String info) {
        StringLogHelper.log("[START] - findRFCard ",info, CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);
    }

    @Override
    public void onError(int code, String message) {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "onError Message " + message + " Code " + code, null);

    }

    @Override
    public void findICCardEx(Bundle info) {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "findICCardEx", null);

        // cardType and atr are only written to the log; no state is changed and resetProcess() is
        // not called here.
        int type = info.getInt("cardType");

        String uid = info.getString("atr");

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "findICCardEx - cardType: "+type+" atr: "+uid, null);

    }

    @Override
    public void findRFCardEx(Bundle info) {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "findRFCardEx", null);

        int type = info.getInt("cardType");
        int cardType = info.getInt("cardCategory");

        // The hex uuid becomes the card serial that is set on piccCardInfo further down, whichever
        // branch is taken.
        byte[] cid = HexUtil.hexToBytes(info.getString("uuid"));

        // A missing atqa or ats becomes an empty array, so logging and buildCardInfoFrame always
        // receive non-null arrays.
        byte[] atqa = info.getByteArray("atqa") == null?new byte[0] : info.getByteArray("atqa");
        int sak = info.getInt("sak");
        byte[] ats = TextUtils.isEmpty(info.getString("ats"))?new byte[0] : HexUtil.hexToBytes(info.getString("ats"));
        // A two-byte array handed as the first data argument to whichever buildCardInfoFrame call
        // runs below.
        byte[] otherInfo = new byte[2];

        // cardSerial receives the numeric cardType written as decimal text, not the uuid.
        PiccState.getInstance().cardSerial =  String.valueOf(info.getInt("cardType"));

        // card category 65 ('A') is type A, 66 ('B') is type B
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "findRFCardEx - CardType: " + type +
                "\n"+"Card Category " + (cardType == 65?"A":"B")+
                "\n"+"cid "+ Arrays.toString(cid)+
                "\n"+"atqa "+Arrays.toString(atqa)+
                "\n"+"sak "+sak+
                "\n"+"ats "+ Arrays.toString(ats)+"\n"
                ,null);

        // The static counter keeps the card category, e.g. 65 for a type A card.
        CardProcess.counter = cardType;

        System.out.println(" typeCardReaded - " + CardProcess.counter + " -  modeCardSelectec: "+0 );

        reader.piccCardInfo = new SPPiccCardInfo();

        // The MIFARE test on cardType runs first, so a MIFARE card never reaches the category
        // checks; it gets CID 1 and an empty ATS, while type A and B cards get CID 0 and their
        // ATS. The type bytes 0x41 and 0x42 equal the category codes 65 and 66. Any other category
        // leaves the type, CID and other fields unset.
        if(type == AidlConstants.CardType.MIFARE.getValue()){

            reader.piccCardInfo.setCardTypeSP((byte) 0x4D);
            reader.piccCardInfo.setCidSP((byte)0x01);
            reader.piccCardInfo.setOtherSP(CardProcess.buildCardInfoFrame(reader, otherInfo, atqa, sak, new byte[]{}));

        }else if(cardType==65){

            reader.piccCardInfo.setCardTypeSP((byte) 0x41);
            reader.piccCardInfo.setOtherSP(CardProcess.buildCardInfoFrame(reader, otherInfo, atqa, sak, ats));
            reader.piccCardInfo.setCidSP((byte)0x00);

        } else if(cardType==66){

            reader.piccCardInfo.setCardTypeSP((byte) 0x42);
            reader.piccCardInfo.setOtherSP(CardProcess.buildCardInfoFrame(reader, otherInfo, atqa, sak, ats));
            reader.piccCardInfo.setCidSP((byte)0x00);

        }

        reader.piccCardInfo.setSerialInfoSP(cid);

        // Published before resetProcess() so that the card info is already stored in PiccState
        // when the process resets.
        PiccState.getInstance().cardInfo = reader.piccCardInfo;

        reader.resetProcess();


    }


    @Override
    public void onErrorEx(Bundle info) {

        // An extended error discards any pending magnetic, contact or contactless result: the
        // stored track data and card info are set to null and the contact ready flag is cleared.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "onErrorEx Retornado: "+info.getInt("code")+" mensagem: "+info.getString("message"), null);
        final PiccState stateHolder = PiccState.getInstance();
        stateHolder.cardInfo = null;
        final MagStateHolder magStateHolder = MagStateHolder.getInstance();
        magStateHolder.trackData = null;
        final ModuleState moduleStateHolder = ModuleState.getInstance();
        moduleStateHolder.ready = false;
        reader.resetProcess();
    }

}

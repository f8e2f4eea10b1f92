/*
 * Receives the card reader's detection callback and turns the result into SP-layer data. It writes
 * that data both onto the owning CardProcess and into the shared MagStateHolder and PiccState
 * singletons. On success, the first allowed slot picks the branch: a swipe fills an SPTrackData
 * from the three tracks and marks it pending, while a contactless read gathers protocol bytes, the
 * UID and a type letter into an SPPiccCardInfo. A nonzero code records the status, stops the
 * host's search and resets the process. The multiple-card and bad-swipe callbacks only update
 * shared state and the search flag.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.mag.enums.EMagReturnsSP;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.OnCardInfoListener;
import com.dorvovan.oaf.apiv3.device.reader.RfCardTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.TypeAInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.TypeBInfoEntity;

import java.util.HashSet;

public final class CardDetectListener implements OnCardInfoListener {

    /**
     * Process that owns the search; this listener writes its trackData, piccCardInfo and searching
     * fields.
     */
    public final CardProcess host;

    /**
     * Raw set of CardSlotTypeEnum values; only the first element its iterator yields is consulted
     * to choose between the swipe and contactless paths.
     */
    public final HashSet allowedSlots;

    public CardDetectListener(CardProcess host, HashSet allowedSlots) {
        this.host = host;
        this.allowedSlots = allowedSlots;
    }

    @Override
    public void onCardInfo(int code, CardInfoEntity cardInfoEntity) {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.GENERIC,
                "CardInfoEntity identify...", null);


        // Both singletons drop the previous card's data before this callback's outcome is stored,
        // so a failed read leaves them null.
        PiccState.getInstance().cardInfo = null;
        MagStateHolder.getInstance().trackData = null;

        // The raw callback code is stored as a byte status up front; the swipe branch later
        // overwrites it with 0 and the error branch stores it again.
        MagStateHolder.getInstance().status = (byte) code;
        if (code == 0) {
            if (allowedSlots.iterator().next() == CardSlotTypeEnum.SWIPE) {

                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag,
                        "[START] - MagCard", null);

                // The track object is built on the host and then shared by reference with
                // MagStateHolder, so both point at the same instance.
                host.trackData = new SPTrackData();

                //<editor-fold desc="[ SET DATA TO MAG TRACK ]">
                host.trackData.setTrack1SP(cardInfoEntity.getTk1());
                host.trackData.setTrack2SP(cardInfoEntity.getTk2());
                host.trackData.setTrack3SP(cardInfoEntity.getTk3());
                host.trackData.setResultCodeSP(0);
                //</editor-fold>

                MagStateHolder.getInstance().trackData = host.trackData;
                // pending is raised only after trackData is set, marking a complete swipe result
                // as ready to be read.
                MagStateHolder.getInstance().pending = true;
                MagStateHolder.getInstance().status = 0;

                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag,
                        "[END] - MagCard", null);

                host.searching = false;

            } else if (allowedSlots.iterator().next() == CardSlotTypeEnum.RF) {

                CalmezaAPIProxy.getDeviceEngine().getBeeper().beep((short) 200, (short) 200);


                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,
                        "[START] - PiccCard", null);
                host.piccCardInfo = new SPPiccCardInfo();
                CalmezaAPIProxy.getSPIPicc().getSak();
                // This branch runs only when code is 0, so temp is always {0, 0}; those two bytes
                // follow the length prefix in every "other" block built below.
                byte[] temp = {(byte) code, 0};
                byte[] conOther;
                if (cardInfoEntity.getRfCardType().equals(RfCardTypeEnum.TYPE_A_CPU) || cardInfoEntity.getRfCardType().equals(RfCardTypeEnum.TYPE_B_CPU)) {

                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,
                            "card type emv", null);

                    if (cardInfoEntity.getRfCardType().equals(RfCardTypeEnum.TYPE_A_CPU)) {
                        TypeAInfoEntity typeAInfoEntity = new TypeAInfoEntity();
                        CalmezaAPIProxy.getDeviceEngine().getCardReader().getRfCardInfo(typeAInfoEntity);

                        // Layout: a length byte, then temp, ATQA, SAK and ATS. The prefix counts
                        // everything after itself; with a 2-byte ATQA and a 5-byte ATS it is 2 + 2
                        // + (1 + 5) = 10, giving an 11-byte array.
                        conOther = ByteArrays.concat(new byte[]{(byte) (temp.length + typeAInfoEntity.getAtqa().length + (1 + typeAInfoEntity.getAts().length))}, temp, typeAInfoEntity.getAtqa(), new byte[]{typeAInfoEntity.getSak()}, typeAInfoEntity.getAts());
                        host.piccCardInfo.setOtherSP(conOther);
                    }
                    if (cardInfoEntity.getRfCardType().equals(RfCardTypeEnum.TYPE_B_CPU)) {
                        TypeBInfoEntity typeBInfoEntity = new TypeBInfoEntity();
                        CalmezaAPIProxy.getDeviceEngine().getCardReader().getRfCardInfo(typeBInfoEntity);
                        // Type B layout: a length byte, then temp, ATQB and the ATTRIB response,
                        // with no SAK; for example, an 11-byte ATQB and a 1-byte response give 2 +
                        // 11 + 1 = 14.
                        conOther = ByteArrays.concat(new byte[]{(byte) (temp.length + typeBInfoEntity.getAtqb().length + typeBInfoEntity.getAttrResp().length)}, temp, typeBInfoEntity.getAtqb(), typeBInfoEntity.getAttrResp());
                        host.piccCardInfo.setOtherSP(conOther);
                    }
                    String uid = CalmezaAPIProxy.getDeviceEngine().getCPUCardHandler(CardSlotTypeEnum.RF).readUid();
                    host.piccCardInfo.setSerialInfoSP(HexUtil.hexToBytes(uid));
                    // The card type is stored as the ASCII code of 'A' (65) or 'B' (66).
                    host.piccCardInfo.setCardTypeSP(cardInfoEntity.getRfCardType().equals(RfCardTypeEnum.TYPE_A_CPU) ? (byte) 65 : (byte) 66);
                }
                // This check is separate from the CPU branch above. For an RF type that matches
                // neither branch, serial, type and other data stay unset and only the CID below is
                // filled.
                if (cardInfoEntity.getRfCardType().equals(RfCardTypeEnum.S50) || cardInfoEntity.getRfCardType().equals(RfCardTypeEnum.S70)) {

                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,
                            "detect mifare", null);
                    String uid = CalmezaAPIProxy.getDeviceEngine().getM1CardHandler().readUid();
                    TypeAInfoEntity typeAInfoEntity = new TypeAInfoEntity();
                    CalmezaAPIProxy.getDeviceEngine().getCardReader().getRfCardInfo(typeAInfoEntity);
                    // The MIFARE layout is the type A one without ATS: the prefix is 2 + ATQA
                    // length + 1, so a 2-byte ATQA gives 5.
                    conOther = ByteArrays.concat(new byte[]{(byte) (temp.length + typeAInfoEntity.getAtqa().length + 1)}, temp, typeAInfoEntity.getAtqa(), new byte[]{typeAInfoEntity.getSak()});
                    host.piccCardInfo.setOtherSP(conOther);
                    host.piccCardInfo.setSerialInfoSP(HexUtil.hexToBytes(uid));
                    // 77 is the ASCII code of 'M'.
                    host.piccCardInfo.setCardTypeSP((byte) 77);
                }

                host.piccCardInfo.setCidSP((byte) 0);
                // The object is published last, so PiccState receives it only after all of its
                // fields are set.
                PiccState.getInstance().cardInfo = host.piccCardInfo;
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,
                        "[END] - PiccCard", null);
            }
        } else {
            MagStateHolder.getInstance().status = (byte) code;
            host.searching = false;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.GENERIC,
                    "[ERROR] - StartProcess", new Exception(StringFormatter.appendIndex("Error Code: ", code)));
            // The search flag is cleared and the failure logged before resetProcess runs, so the
            // reset sees searching already false.
            host.resetProcess();
        }
    }

    @Override
    public void onMultipleCards() {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.GENERIC,
                "[ERROR] - onMultipleCards", new Exception(EPiccReturnsSP.PICC_ERR_MULTI_CARD.getRetString()));
        // Only mode changes to 1; this callback leaves the card data in PiccState as it was.
        PiccState.getInstance().mode = 1;
    }


    @Override
    public void onSwipeIncorrect() {
        // A bad swipe raises the same pending flag as a good one, but with status 3 and null
        // trackData, so a reader that checks pending alone gets no track data.
        MagStateHolder.getInstance().status = 3;
        MagStateHolder.getInstance().trackData = null;
        MagStateHolder.getInstance().pending = true;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.GENERIC,
                "[ERROR] - onSwipeIncorrect", new Exception(EMagReturnsSP.OPERATION_FAILED.getRetString()));
        host.searching = false;
    }

}

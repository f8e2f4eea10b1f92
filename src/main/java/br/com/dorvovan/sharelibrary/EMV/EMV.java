/*
 * Drives one card transaction through three caller-facing stages, getCard, goOnChip and
 * finishChip, and accepts each stage only when the status field holds the matching value,
 * answering BC_INVCALL otherwise. Each stage stores its input and output handler here, then builds
 * a GetCard, GoOnChip or FinishChip helper. The helper receives this object and reads that shared
 * state back through the getters. currentCallback records which kernel callback is waiting for an
 * answer, so abort can answer it with a refusal. finishChip blocks on the helper's semaphore until
 * it is released, then returns the helper's result code.
 */
package br.com.dorvovan.sharelibrary.EMV;

import android.util.Log;

import br.com.dorvovan.sharelibrary.BCCallback;
import br.com.dorvovan.sharelibrary.BCOutputHandler;
import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes;
import br.com.dorvovan.sharelibrary.TLV.TLV;
import br.com.dorvovan.sharelibrary.TLV.TLVList;
import br.com.dorvovan.sharelibrary.Tables.Tables;
import br.com.dorvovan.sharelibrary.Util.ArraysKt;
import br.com.dorvovan.sharelibrary.Util.StringKt;

import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.emv.CandidateAppInfoEntity;
import com.dorvovan.oaf.apiv3.emv.EmvHandler2;

import java.util.Arrays;
import java.util.List;

public class EMV {

    /**
     * Names the kernel callback now waiting for an answer; abort maps each value except PROCESSING
     * to its matching refusal response, and PROCESSING falls to the default branch that aborts the
     * kernel.
     */
    public enum emvCurrentCallback {

        BEFORE_GPO,
        SEL_APP,
        CONFIRM_CARD,
        INPUT_PIN,
        SECOND_TAP,
        ON_PROMPT,
        ONLINE_PROC,
        PROCESSING

    }

    /**
     * Gates the public entry points: getCard accepts the first four values, goOnChip only
     * GOONCHIP, finishChip only FINISHCHIP, and abort answers a pending callback in all values but
     * ABORT and COMPLETE.
     */
    public enum emvStatus {

        GETCARD,
        GETCARD_EXP,
        FALLBACK,
        CTLSFALLBACK,
        GOONCHIP,
        FINISHCHIP,
        ABORT,
        COMPLETE
    }

    public enum emvTransStatus {

        EMV_OFFLINE_APPROVE,
        EMV_DECLINED,
        EMV_ONLINE_APPROVE
    }

    private EmvHandler2 emvHandler2;

    private BCCallback callbacks;

    private DeviceEngine deviceEngine;

    private Tables tables;

    private emvCurrentCallback currentCallback;

    private EMVCallbacks emvCallbacks;

    private emvStatus status;

    public GetCard getCard;

    public GetCardInput getCardInput;

    public GoOnChip goOnChip;

    public GoOnChipInput goOnChipInput;

    public FinishChip finishChip;

    public FinishChipInput finishChipInput;

    /**
     * Read by FinishChip.getOutput, where EMV_DECLINED gives a leading "1" and any other value a
     * leading "0".
     */
    private emvTransStatus transStatus;

    public BCOutputHandler bcOutputHandler;

    public emvTransStatus getTransStatus() {

        return this.transStatus;

    }

    public void setTransStatus(emvTransStatus transStatus) {

        this.transStatus = transStatus;

    }

    /**
     * Returns BC_OK once GoOnChip.proceed returns, so the outcome of the chip processing is not
     * part of this value; a repeat call in the same status replaces the earlier helper.
     */
    public int goOnChip(GoOnChipInput goOnChipInput, BCOutputHandler bcOutputHandler) {

        if (this.status != emvStatus.GOONCHIP) {

            return ReturnCodes.INSTANCE.getBC_INVCALL();

        }

        this.goOnChipInput = goOnChipInput;

        this.bcOutputHandler = bcOutputHandler;

        this.goOnChip = new GoOnChip(this);

        this.goOnChip.proceed();

        return ReturnCodes.INSTANCE.getBC_OK();

    }

    /**
     * The output handler stored by an earlier stage is kept, because FinishChip copies it from
     * here in its constructor; the input must be stored before the helper is built for the same
     * reason.
     */
    public int finishChip(FinishChipInput finishChipInput) {

        if (this.status != emvStatus.FINISHCHIP){

            return ReturnCodes.INSTANCE.getBC_INVCALL();

        }

        this.finishChipInput = finishChipInput;

        this.finishChip = new FinishChip(this);

        this.finishChip.proceed();

        try {

            // The semaphore starts with no permits, so this call waits until another thread
            // releases it; an interrupt is rethrown as an unchecked RuntimeException.
            finishChip.getWaitSemaphore().acquire();

        } catch (InterruptedException e) {

            throw new RuntimeException(e);

        }

        // Reads the code held by the helper after the release; it stays BC_OK unless
        // setFinishChipRet changed it.
        return this.finishChip.getFinishChipRet();

    }

    /**
     * Only the GETCARD status stores the new arguments and runs preProcess on a fresh GetCard; in
     * GETCARD_EXP, FALLBACK and CTLSFALLBACK the arguments are ignored and the GetCard from the
     * earlier call is resumed.
     */
    public int getCard(GetCardInput getCardInput, BCOutputHandler bcOutputHandler) {

        /*INITIAL STATUS CHECK*/
        emvStatus[] allowedStatus = {emvStatus.GETCARD, emvStatus.GETCARD_EXP, emvStatus.FALLBACK, emvStatus.CTLSFALLBACK};
        List<emvStatus> emvStatuses = Arrays.asList(allowedStatus);
        if(!emvStatuses.contains(this.status)){
            return ReturnCodes.INSTANCE.getBC_INVCALL();
        }
        /*END*/

        if(this.status == emvStatus.GETCARD) {

            this.getCardInput = getCardInput;

            this.bcOutputHandler = bcOutputHandler;

            this.getCard = new GetCard(this);

            int ret = this.getCard.preProcess();
            // Any failure returns before a search starts; BC_TABEXP also moves to GETCARD_EXP, so
            // the next call skips preProcess and resumeGetCard loads the tables first.
            if(ret != ReturnCodes.INSTANCE.getBC_OK()) {
                if (ret == ReturnCodes.INSTANCE.getBC_TABEXP()){
                    this.status = emvStatus.GETCARD_EXP;
                }
                return ret;
            }

        }

        return resumeGetCard();

    }

    /**
     * Starts in GETCARD with BEFORE_GPO pending, so the first call that can succeed is getCard.
     */
    public EMV (EmvHandler2 emvHandler2, BCCallback callbacks, DeviceEngine deviceEngine, Tables tables) {

        this.emvHandler2 = emvHandler2;

        this.callbacks = callbacks;

        this.deviceEngine = deviceEngine;

        this.tables = tables;

        this.currentCallback = emvCurrentCallback.BEFORE_GPO;

        this.emvCallbacks = new EMVCallbacks(this);

        this.status = emvStatus.GETCARD;

    }

    public GetCard getGetCard() {

        return this.getCard;

    }

    public void setGetCard(GetCard getCard) {

        this.getCard = getCard;

    }

    public GoOnChip getGoOnChip() {

        return this.goOnChip;

    }

    public void setGoOnChip(GoOnChip goOnChip) {

        this.goOnChip = goOnChip;

    }

    public FinishChip getFinishChip() {

        return this.finishChip;

    }

    public void setFinishChip(FinishChip finishChip) {

        this.finishChip = finishChip;

    }

    public emvCurrentCallback getCurrentCallback() {

        return this.currentCallback;

    }

    public void setCurrentCallback(emvCurrentCallback callback) {

        this.currentCallback = callback;

    }

    public EMVCallbacks getEmvCallbacks() {

        return this.emvCallbacks;

    }

    public emvStatus getStatus() {

        return this.status;

    }

    public void setStatus(emvStatus status) {

        this.status = status;

    }

    // ------- GETTERS AND SETTERS -------

    public GetCardInput getGetCardInput() {
        return getCardInput;
    }

    public void setGetCardInput(GetCardInput getCardInput) {
        this.getCardInput = getCardInput;
    }

    public GoOnChipInput getGoOnChipInput() {
        return goOnChipInput;
    }

    public void setGoOnChipInput(GoOnChipInput goOnChipInput) {
        this.goOnChipInput = goOnChipInput;
    }

    public FinishChipInput getFinishChipInput() {
        return finishChipInput;
    }
    

    public void setFinishChipInput(FinishChipInput finishChipInput) {
        this.finishChipInput = finishChipInput;
    }

    public BCOutputHandler getBcOutputHandler() {
        return bcOutputHandler;
    }

    public void setBcOutputHandler(BCOutputHandler bcOutputHandler) {
        this.bcOutputHandler = bcOutputHandler;
    }

    public CardInfoEntity getCardInfo() {
        return cardInfo;
    }

    public void setCardInfo(CardInfoEntity cardInfo) {
        this.cardInfo = cardInfo;
    }

    public List<? extends CandidateAppInfoEntity> getCandidateAidList() {
        return candidateAidList;
    }

    public void setCandidateAidList(List<? extends CandidateAppInfoEntity> candidateAidList) {
        this.candidateAidList = candidateAidList;
    }

    public List<String> getCandidateAidNames() {
        return candidateAidNames;
    }

    public void setCandidateAidNames(List<String> candidateAidNames) {
        this.candidateAidNames = candidateAidNames;
    }

    public int getSelectedAidPos() {
        return selectedAidPos;
    }

    public void setSelectedAidPos(int selectedAidPos) {
        this.selectedAidPos = selectedAidPos;
    }

    public EmvHandler2 getEmvHandler2() {
        return emvHandler2;
    }

    public void setEmvHandler2(EmvHandler2 emvHandler2) {
        this.emvHandler2 = emvHandler2;
    }

    public BCCallback getCallbacks() {
        return callbacks;
    }

    public void setCallbacks(BCCallback callbacks) {
        this.callbacks = callbacks;
    }

    public DeviceEngine getDeviceEngine() {
        return deviceEngine;
    }

    public void setDeviceEngine(DeviceEngine deviceEngine) {
        this.deviceEngine = deviceEngine;
    }

    public Tables getTables() {
        return tables;
    }

    public void setTables(Tables tables) {
        this.tables = tables;
    }

    // ------- HELPER METHODS -------

    public final int changeParameter(String input) {

        // Accepted only in GOONCHIP with the GetCard status at 0. Positions 1 to 2 give the tag
        // list length in characters, and that many characters from position 3 are parsed as TLV
        // data, each element written into the kernel with setTlv. Example: "06" followed by six
        // characters passes the check because 8 is not less than 6 + 2. A non-numeric length makes
        // Integer.parseInt throw NumberFormatException.
        if ((this.status == emvStatus.GOONCHIP) && (this.getCard.getStatus() == 0)) {

            String tagsSize = StringKt.split(input, 1, 2);

            if (input.length() < Integer.parseInt(tagsSize) + 2) {

                return ReturnCodes.INSTANCE.getBC_INVCALL();

            }

            String tagList = StringKt.split(input, 2 + 1, 2 + Integer.parseInt(tagsSize));

            TLVList tlvList = new TLVList(tagList);

            for (TLV tlv : tlvList.tlvAsArray()) {

                this.emvHandler2.setTlv(tlv.getTag(), tlv.getValue());

            }

            Log.d("NEXGOBC", "changeParameter() ret " + ReturnCodes.INSTANCE.getBC_OK());

            return ReturnCodes.INSTANCE.getBC_OK();

        } else {

            Log.d("NEXGOBC", "changeParameter() ret " + ReturnCodes.INSTANCE.getBC_INVCALL());

            return ReturnCodes.INSTANCE.getBC_INVCALL();

        }

    }

    public final void abort() {

        /*Answers the pending EMV callback; otherwise aborts the process and closes the card reader*/

        Log.d("NEXGOBC", "status:" + status);
        // Logs the callback's 1-based position, 0 for PROCESSING
        Log.d("NEXGOBC", "$EnumSwitchMapping$:" + (currentCallback == emvCurrentCallback.PROCESSING ? 0 : currentCallback.ordinal() + 1));

        // In any status but ABORT and COMPLETE, a pending callback is answered and the method
        // returns with the card reader still open; only PROCESSING aborts the kernel and then
        // falls through to the reader shutdown, which ABORT and COMPLETE reach directly.
        if (ArraysKt.contains(new emvStatus[]{emvStatus.GETCARD, emvStatus.GETCARD_EXP, emvStatus.FALLBACK, emvStatus.CTLSFALLBACK, emvStatus.GOONCHIP, emvStatus.FINISHCHIP}, status)) {

            switch (currentCallback) {

                case BEFORE_GPO:

                    this.emvHandler2.onSetTransInitBeforeGPOResponse(false);

                    return;

                case SEL_APP:

                    this.emvHandler2.onSetSelAppResponse(0);

                    return;

                case CONFIRM_CARD:

                    this.emvHandler2.onSetConfirmCardNoResponse(false);

                    return;

                case INPUT_PIN:

                    this.emvHandler2.onSetPinInputResponse(false, true);

                    return;

                case SECOND_TAP:

                    this.emvHandler2.onSetContactlessTapCardResponse(false);

                    return;

                case ON_PROMPT:

                    this.emvHandler2.onSetPromptResponse(false);

                    return;

                case ONLINE_PROC:

                    // Refuses with -1 and no result entity, whereas FinishChip.proceed answers the
                    // same callback with 0 and a filled entity.
                    this.emvHandler2.onSetOnlineProcResponse(-1, null);

                    return;

                default:

                    this.emvHandler2.emvProcessAbort();

                    break;

            }

        }

        // Stops any running search and closes the chip and contactless slots; the swipe slot is
        // not closed here.
        this.deviceEngine.getCardReader().stopSearch();

        this.deviceEngine.getCardReader().close(CardSlotTypeEnum.ICC1);

        this.deviceEngine.getCardReader().close(CardSlotTypeEnum.RF);

    }

    /**
     * Any entry mode other than contact reports -5 with no data through onFinish, aborts the
     * kernel and returns false.
     */
    private final boolean checkEntryMode() {

        if (this.getCard.getEntryMode() != GetCard.EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT) {

            this.emvCallbacks.onFinish(-5, null);

            this.emvHandler2.emvProcessAbort();

            return false;

        }

        return true;

    }

    /**
     * Picks the slots for the next search and returns BC_OK once a search starts. When
     * checkClessTransLimit is false, only swipe and chip are searched. FALLBACK needs the previous
     * attempt to include the chip and then offers swipe only. CTLSFALLBACK needs the previous
     * attempt to include contactless and then offers chip and swipe. A missing previous slot
     * returns BC_CARDINV without searching. After BC_TABEXP the tables stored since are loaded first.
     */
    public final int resumeGetCard() {
        if (this.status == emvStatus.GETCARD_EXP) {
            this.getCard.getTables();
        }
        // Tested before the fallback statuses, so a false result searches swipe and chip even in
        // FALLBACK or CTLSFALLBACK and skips the previous-slot check.
        if (!this.getCard.checkClessTransLimit()) {
            this.getCard.checkCard(new CardSlotTypeEnum[]{CardSlotTypeEnum.SWIPE, CardSlotTypeEnum.ICC1});
        } else if (this.status == emvStatus.FALLBACK) {
            if(!(Arrays.asList(this.getCard.getLastEntries()).contains(CardSlotTypeEnum.ICC1))){
                return ReturnCodes.INSTANCE.getBC_CARDINV();
            }
            this.getCard.checkCard(new CardSlotTypeEnum[]{CardSlotTypeEnum.SWIPE});
        } else if (this.status == emvStatus.CTLSFALLBACK) {
            if(!(Arrays.asList(this.getCard.getLastEntries()).contains(CardSlotTypeEnum.RF))){
                return ReturnCodes.INSTANCE.getBC_CARDINV();
            }
            getCard.checkCard(new CardSlotTypeEnum[]{CardSlotTypeEnum.ICC1, CardSlotTypeEnum.SWIPE});
        } else{
            // GETCARD and GETCARD_EXP fall here and use the no-argument checkCard, leaving the
            // slot choice to GetCard.
            this.getCard.checkCard();
        }
        return ReturnCodes.INSTANCE.getBC_OK();
    }

    // ------- MEMBER VARIABLES -------

    public CardInfoEntity cardInfo;

    public List<? extends CandidateAppInfoEntity> candidateAidList;

    public List<String> candidateAidNames;

    private int selectedAidPos;

}

/*
 * Completes the online step of a chip transaction and formats its reply. proceed turns the stored
 * FinishChipInput into an online result entity and hands it to the kernel. EMV.finishChip
 * meanwhile waits on waitSemaphore for a release and then reads finishChipRet. getOutput builds
 * the reply string from the EMV transaction status and the bit55 data.
 */
package br.com.dorvovan.sharelibrary.EMV;

import br.com.dorvovan.sharelibrary.BCOutputHandler;
import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes;
import br.com.dorvovan.sharelibrary.Util.StringKt;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.emv.EmvOnlineResultEntity;

import java.util.concurrent.Semaphore;

public class FinishChip {

    private EMV emv;

    private int finishChipRet;

    private FinishChipInput finishChipInput;

    private BCOutputHandler bcOutputHandler;

    private Semaphore waitSemaphore;

    public FinishChip(EMV emv) {
        this.emv = emv;
        this.finishChipRet = ReturnCodes.INSTANCE.getBC_OK();
        this.finishChipInput = emv.getFinishChipInput();
        this.bcOutputHandler = emv.getBcOutputHandler();
        // Zero permits and fair ordering: the first acquire blocks until a release, and waiting
        // threads go on in arrival order.
        this.waitSemaphore = new Semaphore(0, true);
    }

    // ------- GETTERS AND SETTERS -------

    public int getFinishChipRet() {
        return finishChipRet;
    }

    public void setFinishChipRet(int finishChipRet) {
        this.finishChipRet = finishChipRet;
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

    public Semaphore getWaitSemaphore() {
        return waitSemaphore;
    }

    public void setWaitSemaphore(Semaphore waitSemaphore) {
        this.waitSemaphore = waitSemaphore;
    }

    public EMV getEmv() {
        return emv;
    }

    public void setEmv(EMV emv) {
        this.emv = emv;
    }

    // ------- HELPER METHODS -------

    public final String getOutput() {
        // Layout: one status character, a three-digit byte count, the bit55 hex text, then a fixed
        // "000" script length. Example: declined with bit55 "9F2701" gives "1" + "003" + "9F2701"
        // + "000"; not declined with an empty bit55 gives "0000000".
        String returnData = "";
        String sizeBit55 = "0";
        String bit55 = "";
        String sizeBit55Script = "000";

        if (getEmv().getTransStatus() == EMV.emvTransStatus.EMV_DECLINED) {
            returnData = returnData + "1";
        } else {
            returnData = returnData + "0";
        }

        this.finishChipInput.getAuthRespCode();

        bit55 = this.finishChipInput.getBit55();

        if (!bit55.isEmpty()) {

            // Two hex characters per byte, so "9F2701" counts as 3; an empty bit55 keeps the count
            // at "0".
            sizeBit55 = bit55.length() / 2 + "";

        }

        returnData = returnData + StringKt.padStart(sizeBit55, 3, '0');

        returnData = returnData + bit55;

        returnData = returnData + sizeBit55Script;

        return returnData;
    }

    public final void proceed() {
        // Set EMV Online Result
        EmvOnlineResultEntity emvOnlineResultEntity = new EmvOnlineResultEntity();
        emvOnlineResultEntity.setAuthCode(finishChipInput.getAuthCode());
        emvOnlineResultEntity.setRejCode(finishChipInput.getAuthRespCode());
        // bit55 is hex text, two characters a byte, as getOutput counts it.
        emvOnlineResultEntity.setRecvField55(ByteUtils.hexString2ByteArray(finishChipInput.getBit55()));
        // Set to PROCESSING before the kernel is answered, so an abort during the remaining kernel
        // work takes abort's default branch and calls emvProcessAbort.
        emv.setCurrentCallback(EMV.emvCurrentCallback.PROCESSING);
        // Set online response to emv
        emv.getEmvHandler2().onSetOnlineProcResponse(0, emvOnlineResultEntity);
    }

}

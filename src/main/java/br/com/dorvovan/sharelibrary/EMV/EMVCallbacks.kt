/*
 * Answers the EMV kernel's process callbacks and the application's menu result for one transaction
 * held in the shared EMV object. Each callback records the current stage in emv.currentCallback,
 * gathers what it needs from getCard or goOnChip, and answers the kernel through emv.emvHandler2.
 * onFinish is called by the kernel, or directly by onConfirmCardNo and onOnlineProc. It maps the
 * kernel's code to a library return code, builds the output from whichever helper matches
 * emv.status, advances the status and reports through bcOutputHandler. In FINISHCHIP it instead
 * releases finishChip's semaphore and leaves the status unchanged.
 */
package br.com.dorvovan.sharelibrary.EMV

import android.util.Log

import br.com.dorvovan.sharelibrary.BCCallback.MenuResult
import br.com.dorvovan.sharelibrary.BCOutput
import br.com.dorvovan.sharelibrary.EMV.EMV.emvCurrentCallback
import br.com.dorvovan.sharelibrary.EMV.EMV.emvStatus
import br.com.dorvovan.sharelibrary.EMV.EMV.emvTransStatus
import br.com.dorvovan.sharelibrary.EMV.GetCard.EmvEntryModeEnum
import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes

import com.dorvovan.common.ByteUtils
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity
import com.dorvovan.oaf.apiv3.emv.CandidateAppInfoEntity
import com.dorvovan.oaf.apiv3.emv.EmvDataSourceEnum
import com.dorvovan.oaf.apiv3.emv.EmvProcessResultEntity
import com.dorvovan.oaf.apiv3.emv.OnEmvProcessListener2
import com.dorvovan.oaf.apiv3.emv.PromptEnum

/**
 * One instance serves two callers: the kernel, through the listener methods, and the menu shown in
 * onSelApp, which answers through setResult.
 */
class EMVCallbacks(val emv: EMV) : OnEmvProcessListener2,
    MenuResult {
    //**********************************************************************************************************************************
    //****************************************** SAMPLE/ SDK CALLBACKS
    //**********************************************************************************************************************************
    override fun onSelApp(
        appNameList: List<String>,
        list: List<CandidateAppInfoEntity?>,
        isFirstSelect: Boolean
    ) {
        // Stores both lists on the shared EMV object so setResult can resolve the chosen index;
        // the kernel gets no answer until setResult calls onSetSelAppResponse.
        emv.currentCallback = emvCurrentCallback.SEL_APP
        emv.candidateAidList = list
        emv.candidateAidNames = appNameList
        emv.callbacks.onShowMenu(
            0,
            "",
            appNameList.toTypedArray(),
            this
        )
    }

    /**
     * data is the zero-based menu position while the kernel's answer counts from 1, so picking the
     * second name (data 1) answers 2; a non-OK ret answers 0 instead.
     */
    override fun setResult(ret: Int, data: Int) {
        emv.selectedAidPos = data
        emv.callbacks.onShowMessage(5, emv.candidateAidNames[emv.selectedAidPos]!!)
        emv.currentCallback = emvCurrentCallback.PROCESSING
        if (ret == ReturnCodes.BC_OK) {
            emv.emvHandler2.onSetSelAppResponse(data + 1)
        } else {
            emv.emvHandler2.onSetSelAppResponse(0)
        }
    }

    override fun onTransInitBeforeGPO() {
        Log.d("NEXGOBC", "onTransInitBeforeGPO()")
        emv.currentCallback = emvCurrentCallback.BEFORE_GPO
        // Tag 4F is read from the kernel's data. Its hex form is matched with contains, so a
        // prefix may match anywhere in the string.
        val aid: ByteArray =
            emv.emvHandler2.getTlv(byteArrayOf(0x4F.toByte()), EmvDataSourceEnum.FROM_KERNEL)
        Log.d("NEXGOBC", "aid:" + ByteUtils.byteArray2HexString(aid))
        Log.d("NEXGOBC", "emv.getGetCard().getEntryMode():" + emv.getCard.entryMode)
        // Only contactless entry inspects the AID, and of the matches only the first changes any
        // configuration; the rest only log.
        if ((emv.getCard.entryMode != null) and (emv.getCard.entryMode == EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACTLESS)) {
            if (aid.isNotEmpty()) {
                if (ByteUtils.byteArray2HexString(aid).uppercase().contains("A000000004")) { //Paypass
                    emv.getCard.configPaypassParameter(aid)
                    Log.d("NEXGOBC", "Paypass")
                } else if (ByteUtils.byteArray2HexString(aid).uppercase()
                        .contains("A000000003")
                ) { //Paywave
                    Log.d("NEXGOBC", "Paywave")
                } else if (ByteUtils.byteArray2HexString(aid).uppercase()
                        .contains("A000000025")
                ) {//Expresspay
                    Log.d("NEXGOBC", "ExpressPay")
                } else if (ByteUtils.byteArray2HexString(aid).uppercase()
                        .contains("A000000541")
                ) {//Pure
                    Log.d("NEXGOBC", "Pure")
                } else if (ByteUtils.byteArray2HexString(aid).uppercase()
                        .contains("A000000065")
                ) {//Jcb
                    Log.d("NEXGOBC", "Jcb")
                }
            }
        }

        // When PIN bypass is requested, tag 9F33 is overwritten with a fixed three-byte value
        // before GPO.
        if (emv.getCardInput.isPinByPass) {
            emv.emvHandler2.setTlv(
                byteArrayOf(0x9F.toByte(), 0x33),
                byteArrayOf(0xE0.toByte(), 0x28, 0xC8.toByte())
            )
        }

        emv.currentCallback = emvCurrentCallback.PROCESSING
        // The kernel is always told to continue; no branch above can stop the transaction here.
        emv.emvHandler2.onSetTransInitBeforeGPOResponse(true)
    }

    override fun onConfirmCardNo(cardInfoEntity: CardInfoEntity) {
        Log.d("NEXGOBC", "onConfirmCardNo")
        emv.currentCallback = emvCurrentCallback.CONFIRM_CARD
        // The card data is kept on EMV and read into getCard. The stage is then ended by calling
        // onFinish directly with ret 0 and no result entity, so the success path takes its output
        // from getCard while the status is still a card-reading one.
        emv.cardInfo = cardInfoEntity
        emv.getCard.readCardInfo()
        emv.getCard.checkAppVersion()
        emv.getCard.status = 0
        onFinish(0, null)
    }

    override fun onCardHolderInputPin(isOnlinePin: Boolean, remainingTries: Int) {
        Log.d("NEXGOBC", "onCardHolderInputPin")
        emv.currentCallback = emvCurrentCallback.INPUT_PIN
        // PIN entry is left to goOnChip; this method sends no response to the kernel itself.
        emv.goOnChip.getPin(isOnlinePin, remainingTries)
    }

    override fun onContactlessTapCardAgain() {
        emv.currentCallback = emvCurrentCallback.SECOND_TAP
        emv.goOnChip.secondTap()
    }

    override fun onOnlineProc() {
        emv.currentCallback = emvCurrentCallback.ONLINE_PROC
        Log.d("NEXGOBC", "call dukptKsnIncrease()")
        // Online processing is treated as a successful end of the stage: onFinish runs with ret 0,
        // so in GOONCHIP the output comes from goOnChip with a null entity and the status moves to
        // FINISHCHIP.
        onFinish(0, null)
    }

    override fun onPrompt(promptEnum: PromptEnum) {
        emv.currentCallback = emvCurrentCallback.ON_PROMPT
        Log.d("NEXGOBC", "onPrompt->$promptEnum")
        // ON_PROMPT is replaced by PROCESSING right away, and every prompt is accepted.
        emv.currentCallback = emvCurrentCallback.PROCESSING
        emv.emvHandler2.onSetPromptResponse(true)
    }

    override fun onRemoveCard() {
        emv.emvHandler2.onSetRemoveCardResponse()
    }

    override fun onFinish(
        ret: Int,
        emvProcessResultEntity: EmvProcessResultEntity?
    ) {
        // Card info is refreshed first. The output string is built from the status as it stands
        // before setNewStatus moves it.
        emv.getCard.readCardInfo()
        var codeString: String = outputString(ret, emvProcessResultEntity)
        var retCode: Int
        Log.d("NEXGOBC", "emvProcess.onFinish ret $ret")
        // Kernel codes map to library codes. -1 marks an outcome that is recorded in the
        // transaction status rather than an error; for example, -8002 sets EMV_OFFLINE_APPROVE and
        // yields -1. A code such as -8021 does both: it sets EMV_DECLINED and yields BC_CARDNAUTH.
        // Any unlisted code becomes BC_CARDINV.
        retCode = when (ret) {
            0 -> {
                emv.setTransStatus(emvTransStatus.EMV_ONLINE_APPROVE)
                ReturnCodes.BC_OK
            }
            -8999 -> {
                ReturnCodes.BC_CTLSSMULTIPLE                    //Multiplos Cartoes detectados
            }
            -8017 -> {
                ReturnCodes.BC_CARDEXPIRED
            }
            -8007, -8002 -> {
                emv.setTransStatus(emvTransStatus.EMV_OFFLINE_APPROVE)
                -1
            }
            -7008 -> {
                ReturnCodes.BC_TABEXP
            }
            -6999, -8029 -> {
                ReturnCodes.BC_NOCARD
            }
            -5999 -> {
                ReturnCodes.BC_MCDATAERR
            }
            -8015 -> {
                ReturnCodes.BC_CARDNAUTH
            }
            -8014 -> {
                ReturnCodes.BC_DUMBCARD
            }
            -8010 -> {
                ReturnCodes.BC_CARDBLOCKED
            }
            -8009 -> {
                ReturnCodes.BC_EXECERR
            }
            -8001 -> {
                ReturnCodes.BC_CTLSFALLBACK
            }
            -5, -4 -> {
                ReturnCodes.BC_INVCALL
            }
            -8030 -> {
                ReturnCodes.BC_ERRFALBACK
            }
            -8028, -8025, -8023, -8022 -> {
                emv.setTransStatus(emvTransStatus.EMV_DECLINED)
                -1
            }
            -8024 -> {
                ReturnCodes.BC_CARDAPPNAV
            }
            -8021 -> {
                emv.setTransStatus(emvTransStatus.EMV_DECLINED)
                ReturnCodes.BC_CARDNAUTH
            }
            -8020 -> {
                ReturnCodes.BC_CANCEL
            }
            else -> ReturnCodes.BC_CARDINV
        }
        // In FINISHCHIP the semaphore is released so the waiting finishChip side can proceed.
        // A recorded outcome (-1) is reported as BC_OK, the decline being flagged in finishChip's
        // output; an error is reported with its code. The early return skips setNewStatus, so
        // the status stays FINISHCHIP. An abort before finishChip was called ends like any other.
        if (emv.status == emvStatus.FINISHCHIP && emv.finishChip != null) {
            Log.d("NEXGOBC", "finishChip() thread ret $retCode $codeString")
            emv.finishChip.finishChipRet = if (retCode == -1) ReturnCodes.BC_OK else retCode
            emv.finishChip.waitSemaphore.release()
            emv.bcOutputHandler.onPinpadResult(BCOutput(emv.finishChip.finishChipRet, codeString))
            return
        } else if (emv.status == emvStatus.GOONCHIP) {
            Log.d("NEXGOBC", "goOnChip() thread ret $retCode $codeString")
        } else {
            Log.d("NEXGOBC", "getCard() thread ret $retCode $codeString")
        }
        setNewStatus(ret)
        // Only a result equal to BC_OK carries the output string; every other code is sent with
        // null data.
        if (retCode == ReturnCodes.BC_OK){
            emv.bcOutputHandler.onPinpadResult(BCOutput(retCode, codeString))
        }
        else{
            emv.bcOutputHandler.onPinpadResult(BCOutput(retCode, null))
        }
    }

    //**********************************************************************************************************************************
    //****************************************** STATUS AND OUTPUT
    //**********************************************************************************************************************************
    private fun setNewStatus(ret:Int){
        // Status advances when ret is 0: GETCARD (or a retry) to GOONCHIP, GOONCHIP to FINISHCHIP,
        // FINISHCHIP to COMPLETE, and any other status to ABORT. In GETCARD or a retry a fallback
        // code moves to FALLBACK or CTLSFALLBACK; any other non-zero ret leaves the status unchanged.
        if ((ret == 0) or (emv.status in arrayOf(emvStatus.GETCARD, emvStatus.GETCARD_EXP, emvStatus.FALLBACK, emvStatus.CTLSFALLBACK))) { //set new STATUS
            // Example: in GETCARD, a ret of -8014 sets getCard.status to 1 and the status to
            // FALLBACK, although onFinish reported it as BC_DUMBCARD. In GOONCHIP the same ret
            // fails the outer test and nothing changes.
            when (emv.status) {
                emvStatus.GETCARD, emvStatus.GETCARD_EXP, emvStatus.FALLBACK, emvStatus.CTLSFALLBACK -> {
                    if ((ret == -8030) or (ret == -8014)) {   //fallback chip
                        emv.getCard.status = 1
                        emv.status = emvStatus.FALLBACK
                    } else if (ret == -8001) {            //fallback ctless
                        emv.getCard.status = 1
                        emv.status = emvStatus.CTLSFALLBACK
                    } else if (ret == 0) {                                      //tudo certo, ftw
                        emv.status = emvStatus.GOONCHIP
                    }
                }
                emvStatus.FINISHCHIP -> {                        //transaçao completa
                    emv.status = emvStatus.COMPLETE
                }
                emvStatus.GOONCHIP -> {                            //requisita termino do chip
                    emv.status = emvStatus.FINISHCHIP
                }
                else -> {
                    emv.status = emvStatus.ABORT
                }
            }
        }
    }

    /**
     * Returns "" for any non-zero ret, and for any status other than the card-reading ones,
     * GOONCHIP and FINISHCHIP.
     */
    private fun outputString(ret:Int, emvProcessResultEntity: EmvProcessResultEntity?): String {
        if (ret == 0) {																	//if status = success
            Log.d("NEXGOBC", ".emv.getStatus():" + emv.status.ordinal)
            // The logged number is 1 to 3 for the three main stages and 0 otherwise; it affects
            // nothing.
            Log.d("NEXGOBC", "WhenMappings.\$EnumSwitchMapping\$1[this.emv.getStatus().ordinal()]:"+when (emv.status) {
                        emvStatus.GETCARD -> 1
                        emvStatus.GOONCHIP -> 2
                        emvStatus.FINISHCHIP -> 3
                        else -> 0
                    })
            when (emv.status) {
                emvStatus.GETCARD, emvStatus.GETCARD_EXP, emvStatus.FALLBACK, emvStatus.CTLSFALLBACK -> return emv.getCard.getOutput()
                // The kernel result is handed to goOnChip before its output is built; FINISHCHIP
                // reuses what goOnChip already holds without replacing the entity.
                emvStatus.GOONCHIP -> {
                    emv.goOnChip.entity = emvProcessResultEntity
                    return emv.goOnChip.getOutput()
                }
                emvStatus.FINISHCHIP -> return emv.goOnChip.getOutput()
                else -> {}
            }
        }
        return ""
    }
}

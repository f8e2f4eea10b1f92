/*
 * Captures a payment card and starts its EMV processing. preProcess loads the AID tables chosen by
 * the input's refund flag and application code. checkCard waits on the reader, and its callback
 * stores cardInfo and entryMode before calling getCardProceed. That method either builds magnetic
 * card data and finishes at once, or configures a transaction and hands it to the kernel, whose
 * outcome comes back through the EMV callbacks. readCardInfo, configPaypassParameter and
 * checkAppVersion depend on cardData having been set first, and read failures are reported through
 * onFinish with negative codes.
 */
package br.com.dorvovan.sharelibrary.EMV

import android.util.Log

import br.com.dorvovan.sharelibrary.BCCallback
import br.com.dorvovan.sharelibrary.BCOutputHandler
import br.com.dorvovan.sharelibrary.Card.CardWait
import br.com.dorvovan.sharelibrary.Card.CardWaitCallback
import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes
import br.com.dorvovan.sharelibrary.Tables.AIDTable
import br.com.dorvovan.sharelibrary.Tables.AppList
import br.com.dorvovan.sharelibrary.Tables.TableId
import br.com.dorvovan.sharelibrary.Util.Constants
import br.com.dorvovan.sharelibrary.Util.StringKt.changeToDigit

import com.dorvovan.common.ByteUtils
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum
import com.dorvovan.oaf.apiv3.emv.EmvDataSourceEnum
import com.dorvovan.oaf.apiv3.emv.EmvProcessFlowEnum
import com.dorvovan.oaf.apiv3.emv.EmvTransConfigurationEntity
import com.dorvovan.oaf.apiv3.emv.UnionPayTransDataEntity

class GetCard(var emv: EMV) {

    /**
     * Taken from emv once, at construction; getCardOutput receives this instance so it can read
     * the fields below when building output.
     */
    var getCardInput: GetCardInput = emv.getGetCardInput()
    var bcOutputHandler: BCOutputHandler = emv.getBcOutputHandler()
    var getCardOutput = GetCardOutput(this)

    /**
     * Starts at -1 and is set to 0 only on the magnetic-stripe path in getCardProceed.
     */
    var status = -1
    var cardData: CardData? = null
    /**
     * Set only in onReadSuccess; null until a read, and after a read that failed.
     */
    var cardInfo: CardInfoEntity? = null
    var entryMode: EmvEntryModeEnum? = null
    /**
     * Keeps the slot list passed to the most recent checkCard call.
     */
    var lastEntries: Array<CardSlotTypeEnum>? = null

    /**
     * Local entry mode, set from the slot the card was found in; getCardProceed maps contact and
     * contactless to the library's enum, while swipe never reaches the kernel.
     */
    enum class EmvEntryModeEnum {
        EMV_ENTRY_MODE_CONTACT,                  // 接触卡
        EMV_ENTRY_MODE_CONTACTLESS,              // 非接卡
        EMV_ENTRY_MODE_SWIPE                     // 刷卡
    }

    /**
     * PRE_PROCESS
     */
    fun preProcess(): Int {
        //Mostra mensagem de qual é o estado dessa máquina
        emv.getCallbacks().onShowMessage(1)
        return getTables()
    }

    /**
     * Get tables
     */
    fun getTables(): Int {
        Log.d("NEXGOBC", "getCardInput.getApplication():" + getCardInput.getApplication())
        Log.d("NEXGOBC", "isRefund:" + getCardInput.isRefund())
        // The refund check comes before the application code. The stored table is loaded under the
        // acquirer string joined to the timestamp, and its result is ignored, so a refund always
        // returns BC_OK.
        if (getCardInput.isRefund()) {
            emv.getTables().loadStoredTable(TableId(getCardInput.getAcquirer() + getCardInput.getTimestamp()))
            return ReturnCodes.BC_OK
        } else if ("99" == getCardInput.getApplication()) {
            // Application "99" loads the stored table as is; any result other than BC_OK becomes
            // BC_TABEXP.
            if (emv.getTables().loadStoredTable(TableId(getCardInput.getAcquirer() + getCardInput.getTimestamp())) != ReturnCodes.BC_OK) {
                return ReturnCodes.BC_TABEXP
            }
        } else if ("00" == getCardInput.getApplication()) {
            // Application "00" also narrows the load to the AppList built from the input's entry
            // list.
            if (emv.getTables().loadStoredTableWithAppList(TableId(
                            getCardInput.getAcquirer() + getCardInput.getTimestamp()), AppList(getCardInput.getListEntries())) != ReturnCodes.BC_OK) {
                return ReturnCodes.BC_TABEXP
            }
        } else { // invalid parameters
            return ReturnCodes.BC_INVPARM
        }
        return ReturnCodes.BC_OK
    }

    fun getCardProceed() {
        // A swiped card skips the kernel entirely: card data is built from cardInfo, and
        // onFinish(0, null) is called right away.
        if (entryMode == EmvEntryModeEnum.EMV_ENTRY_MODE_SWIPE) { //如果是磁条卡
            status = 0
            cardData = CardDataMagnetic(emv, cardInfo)
            emv.getEmvCallbacks().onFinish(0,null)
        } else {
            emv.getCallbacks().onShowMessage(1)
            val emvTransConfigurationEntity = EmvTransConfigurationEntity()
            Log.d("NEXGOBC", "getAmount: " + getCardInput.getAmount())
            Log.d("NEXGOBC", "getCashbackAmount: " + getCardInput.getCashbackAmount())
            Log.d("NEXGOBC", "isRefund: " + getCardInput.isRefund())
            Log.d("NEXGOBC", "isPinByPass: " + getCardInput.isPinByPass())
            emvTransConfigurationEntity.setTransAmount(getCardInput.getAmount())
            emvTransConfigurationEntity.setCashbackAmount(getCardInput.getCashbackAmount())
            // The transaction type is 0x20 for a refund and 0x00 otherwise.
            emvTransConfigurationEntity.setEmvTransType((if (getCardInput.isRefund()) 0x20 else 0x00).toByte())
            emvTransConfigurationEntity.setCountryCode(Constants.getInstance().getCOUNTRY_CODE())
            emvTransConfigurationEntity.setCurrencyCode(Constants.getInstance().getCURRENCY_CODE())
            emvTransConfigurationEntity.setTransDate(getCardInput.getDate())
            emvTransConfigurationEntity.setTransTime(getCardInput.getTime())
            emvTransConfigurationEntity.setEmvProcessFlowEnum(EmvProcessFlowEnum.EMV_PROCESS_FLOW_STANDARD)
            // The else branch also catches a null entryMode, as when this runs before any read has
            // set it, and falls back to contact.
            when (entryMode) {
                EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT -> {
                    // 插接触式IC卡
                    emvTransConfigurationEntity.setEmvEntryModeEnum(com.dorvovan.oaf.apiv3.emv.EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT)
                }
                EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACTLESS -> {
                    // 射频卡走流程
                    emvTransConfigurationEntity.setEmvEntryModeEnum(com.dorvovan.oaf.apiv3.emv.EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACTLESS)
                }
                else -> {
                    //默认进接触式走流程
                    emvTransConfigurationEntity.setEmvEntryModeEnum(com.dorvovan.oaf.apiv3.emv.EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT)
                }
            }
            val unionPayTransDataEntity: UnionPayTransDataEntity = UnionPayTransDataEntity()
            unionPayTransDataEntity.setQpbocForGlobal(true)
            unionPayTransDataEntity.setSupportCDCVM(true)
            emvTransConfigurationEntity.setUnionPayTransDataEntity(unionPayTransDataEntity)
            // The return value is only logged; the result of the EMV flow arrives through
            // emv.getEmvCallbacks().
            val result = emv.getEmvHandler2().emvProcess(emvTransConfigurationEntity, emv.getEmvCallbacks())
            Log.d("NEXGOBC", "result: $result")
        }
    }

    /**
     * Generate output
     */
    fun getOutput(): String {
        return getCardOutput.generateOutput()
    }

    //配置PayPass参数
    fun configPaypassParameter(selectedAID: ByteArray) {
        // This local name hides the field and is read from whatever GetCard emv.getGetCard()
        // returns; nothing is written when there is no card data or no table record.
        val cardData = emv.getGetCard().cardData
        if (cardData != null) {
            if (cardData.getTableRecordUsed() != null) {
                var aidVersion: String? = null
                aidVersion = cardData.getTableRecordUsed().getPaypassVersionNum()
                // The record's PayPass version is a hex string that becomes the value of tag 9F6D.
                emv.getEmvHandler2().setTlv(ByteUtils.hexString2ByteArray("9F6D"), ByteUtils.hexString2ByteArray(aidVersion))
            }
        }
    }

    /**
     * Checks whether any AID with contactless support "0" has a contactless
     * transaction limit greater than the transaction amount.
     *
     * @return true if such an AID exists
     */
    fun checkClessTransLimit(): Boolean {
        // Iterates a clone of the AID list. The limit is parsed as base 16 after changeToDigit,
        // but the amount is parsed as base 10, so a limit whose digits are "1000" counts as 4096
        // and passes for amount "2000". A non-numeric value throws NumberFormatException.
        val list = emv.getTables().getListAid().clone() as ArrayList<AIDTable>
        val aidTables = ArrayList<AIDTable>()
        for (table in list) {
            if ("0" == table.getContactlessSupport()
                    && java.lang.Long.parseLong(changeToDigit(table!!.getContactlessTransLimit()),16)
                    > java.lang.Long.parseLong(getCardInput.getAmount())) {
                aidTables.add(table)
            }
        }

        // aidTables is only checked for emptiness, so one matching AID is enough for true.
        return if (aidTables.isEmpty()) {
            Log.d("NEXGOBC", "checkClessTransLimit return false;")
            false
        } else {
            Log.d("NEXGOBC", "checkClessTransLimit return true;")
            true
        }
    }

    /**
     * AID版本核对
     */
    fun checkAppVersion() {
        // Reads tag 9F08 from the kernel as a hex string. If it equals the record's first version,
        // nothing changes.
        val terminalAppVersion = ByteUtils.byteArray2HexString(emv.getEmvHandler2()
                .getTlv(ByteUtils.hexString2ByteArray("9F08"), EmvDataSourceEnum.FROM_KERNEL))
        // Throws if cardData is still null; a null record simply skips the check.
        val record = emv.getGetCard().cardData!!.getTableRecordUsed()
        if (record != null && terminalAppVersion != record.getAppVersionNum1()) {
            // The first matching branch wins. A match on the second or third version is written to
            // tag 9F09; with no match, nothing is set.
            when (terminalAppVersion) {
                //是否等于第二终端版本
                record.getAppVersionNum2() -> {
                    emv.getEmvHandler2().setTlv(ByteUtils.hexString2ByteArray("9F09"), ByteUtils.hexString2ByteArray(record.getAppVersionNum2()))

                }
                //是否等于第三终端版本
                record.getAppVersionNum3() -> {
                    emv.getEmvHandler2().setTlv(ByteUtils.hexString2ByteArray("9F09"), ByteUtils.hexString2ByteArray(record.getAppVersionNum3()))
                }
            }
        }
    }

    /**
     * Builds generic card data from the cardInfo stored by the most recent read.
     */
    fun readCardInfo() {
        cardData = CardData(emv, cardInfo)
    }


    @JvmOverloads
    fun checkCard(lastEntries: Array<CardSlotTypeEnum> = arrayOf(CardSlotTypeEnum.SWIPE, CardSlotTypeEnum.ICC1, CardSlotTypeEnum.RF)) {
        this.lastEntries = lastEntries
        val cardWait = CardWait(emv.getDeviceEngine(), object : CardWaitCallback {
            override fun onReadSuccess(retCode: Int, cardInfo: CardInfoEntity?) {
                Log.d("NEXGOBC", "retCode:" + retCode)
                // Stored before retCode is checked; a failed read may bring no card info.
                this@GetCard.cardInfo = cardInfo
                //刷卡错误
                if(retCode != 0){
                    // A nonzero retCode is reported as -6999, and no entry mode is set.
                    emv.getEmvCallbacks().onFinish(-6999, null);
                    return;
                }
                var cardExistSlot: CardSlotTypeEnum? = cardInfo!!.getCardExistslot()
                // RF maps to contactless and SWIPE to swipe; any other slot, including null, is
                // treated as contact.
                entryMode = if (cardExistSlot == CardSlotTypeEnum.RF) {
                    EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACTLESS
                } else if (cardExistSlot == CardSlotTypeEnum.SWIPE) {
                    EmvEntryModeEnum.EMV_ENTRY_MODE_SWIPE
                } else {
                    EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT
                }
                getCardProceed()
            }

            override fun onReadFail(reason: CardWaitCallback.FailReason?) {
                // An incorrect swipe is reported as -5999; every other reason, including null, is
                // reported as -8999.
                if (reason === CardWaitCallback.FailReason.SWIPE_INCORRECT) {
                    emv.getEmvCallbacks().onFinish(-5999, null)
                    return
                }
                emv.getEmvCallbacks().onFinish(-8999, null)
            }
        })
        // The prompt depends only on the slot count: message 2 for exactly two slots, otherwise
        // message 3. It is shown before waiting begins.
        if (lastEntries.size == 2) {
            emv.getCallbacks().onShowMessage(2)
        } else {
            emv.getCallbacks().onShowMessage(3)
        }
        // Starts waiting only after the callback is built; the result reaches onReadSuccess or
        // onReadFail, not this method.
        cardWait.checkCard(lastEntries)
    }

}

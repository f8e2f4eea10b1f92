/*
 * Prepares the EMV kernel to continue a transaction after the card has been read, and answers the
 * kernel's later requests for PIN entry and for a second contactless tap. proceed writes amount,
 * risk-management, terminal, merchant, currency, category and TDOL tags into emv.emvHandler2, then
 * confirms the card number so the kernel resumes. When the kernel needs a PIN, getPin installs a
 * PinCallback that updates the masked prompt and reports the result back. secondTap does the same
 * for a second RF tap. The constructor must run first, since it fills goOnChipInput, masterKeyInd
 * and the KSN that the PIN path uses.
 */
package br.com.dorvovan.sharelibrary.EMV

import android.util.Log

import br.com.dorvovan.sharelibrary.BCOutputHandler
import br.com.dorvovan.sharelibrary.Card.CardWait
import br.com.dorvovan.sharelibrary.Card.CardWaitCallback
import br.com.dorvovan.sharelibrary.KeyManagement.KeyManagement
import br.com.dorvovan.sharelibrary.Pin.Pin
import br.com.dorvovan.sharelibrary.Pin.PinCallback

import com.dorvovan.common.ByteUtils
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum
import com.dorvovan.oaf.apiv3.emv.EmvDataSourceEnum
import com.dorvovan.oaf.apiv3.emv.EmvProcessResultEntity

/**
 * Holds the shared state for one chip transaction: the emv session, the PIN prompt text and digit
 * count, the PIN block and key index, and the PIN attempt counters.
 */
class GoOnChip(emv : EMV) {

    var  emv = emv
    var pinText = ""
    var goOnChipInput : GoOnChipInput
    var bcOutputHandler : BCOutputHandler
    var goOnChipOutput : GoOnChipOutput
    var keyManagement : KeyManagement
    var pin: Pin
    /**
     * Receives the first 8 bytes of the PIN pad result in onInputResult; the init block replaces
     * this initial array.
     */
    var pinData: ByteArray? = ByteArray(8)
    /**
     * Replaced in init by the pin pad's current KSN for masterKeyInd.
     */
    var dukptKSN: ByteArray? = ByteArray(10)
    var masterKeyInd : Int = 0
    /**
     * Number of masked digits shown in the prompt; proceed resets it, but getPin and the 0xFE
     * reset key do not.
     */
    var digits = 0
    @get:JvmName("isPinOnline") var pinOnline = false
    var leftTimes =0
    /**
     * Counts failed offline PIN results only, and is reset to 0 at each getPin call.
     */
    var pinErrors = 0
    @get:JvmName("isPinBlocked") var pinBlocked : Boolean = false
    var entity : EmvProcessResultEntity?= null


    /**
     * Order matters here: goOnChipInput is copied before masterKeyInd is derived from it, and pin
     * exists before its pin pad is asked for the KSN.
     */
    init {
        pinText = ""
        goOnChipInput = emv.goOnChipInput
        bcOutputHandler = emv.bcOutputHandler
        goOnChipOutput = GoOnChipOutput(this)
        keyManagement = KeyManagement(emv.deviceEngine)
        pin = Pin(emv.deviceEngine)
        pinData = ByteArray(8)
        dukptKSN = ByteArray(10)
        // Only the first BCD byte of the configured index is used, minus 0x48; for example a first
        // byte of 0x49 gives index 1.
        masterKeyInd = (ByteUtils.str2Bcd(goOnChipInput.masterKeyInd)[0] - 0x48)
        dukptKSN = pin.pinPad.dukptCurrentKsn(masterKeyInd)

    }

    /**
     * Each set* call writes tags into the kernel before the confirm response on the last line lets
     * the kernel move on, so the tags are in place when processing resumes.
     */
    fun proceed(){
        pinText = ""
        digits = 0

        setAmountValidationParams()
        setTVR()
        setTermCapabilities()
        setMerchantInfo()
        setCurrency()
        setTrxInfo()
        setTDOL()
        // The state is set to PROCESSING before the response is sent, as the PIN and tap callbacks
        // also do.
        emv.currentCallback = EMV.emvCurrentCallback.PROCESSING
        emv.emvHandler2.onSetConfirmCardNoResponse(true)
    }



    private fun setAmountValidationParams(){

        //Validate Amount
       Log.d("NEXGOBC","emv.getGetCardInput().getAmount():" + emv.getCardInput.amount)
       Log.d("NEXGOBC","goOnChipInput.getAmount():" + goOnChipInput.amount)

        // Tag 9F02 is only overwritten when both amount strings are exactly equal; "1000" and
        // "000000001000" differ, and then the kernel keeps its current amount.
        if (goOnChipInput.amount.equals(emv.getCardInput.amount)){
            emv.emvHandler2.setTlv(ByteUtils.hexString2ByteArray("9F02"), ByteUtils.hexString2ByteArray(goOnChipInput.amount))
        }

        // Floor limit and the BRS threshold and percentage tags are only set for contact entry.
        // The two percentages are converted to hex text first, for example "25" becomes 25, then
        // "19", then one byte 0x19.
        if (emv.getCard.entryMode == GetCard.EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT) {
            //Floor Limit
            emv.emvHandler2.setTlv(
                ByteUtils.hexString2ByteArray("9F1B"),
                ByteUtils.hexString2ByteArray(goOnChipInput.termFloorLimit)
            )

            //Threshold BRS
            emv.emvHandler2.setTlv(
                ByteUtils.hexString2ByteArray("FF810A"),
                ByteUtils.hexString2ByteArray(goOnChipInput.thresholdBRS)
            )

            //Max % BRS
            emv.emvHandler2.setTlv(
                ByteUtils.hexString2ByteArray("FF810B"),
                ByteUtils.hexString2ByteArray(Integer.toString(goOnChipInput.maxPercentBRS.toInt(), 16))
            )

            //% BRS
            emv.emvHandler2.setTlv(
                ByteUtils.hexString2ByteArray("FF810C"),
                ByteUtils.hexString2ByteArray(Integer.toString(goOnChipInput.percentBRS.toInt(), 16))
            )
        }

        //Cashback Ammount
        if (goOnChipInput.cashbackAmount.toLong() > 0) {
            // Written only when the cashback amount parses to more than zero; a non-numeric string
            // makes toLong throw.
            emv.emvHandler2.setTlv(ByteUtils.hexString2ByteArray("9F03"), ByteUtils.hexString2ByteArray(goOnChipInput.cashbackAmount))
        }

    }

    /**
     * Reads the kernel's TVR (tag 95), sets bits taken from goOnChipInput, and writes the changed
     * value back.
     */
    private fun setTVR(){
        var tvr = emv.emvHandler2.getTlv(
            byteArrayOf(
                0x95.toByte()
            ), EmvDataSourceEnum.FROM_KERNEL
        )
            if (tvr.isNotEmpty()){
                if ("1" == goOnChipInput.blackList) {
                    // Sets bit 0x10 in the first TVR byte when blackList is "1"; for example 0x00
                    // becomes 0x10.
                    tvr[0] = (tvr[0].toInt() or 0x10).toByte() //Black List
                }
                if ("1" == goOnChipInput.onlineTrx) {
                    // Sets bit 0x08 in the fourth TVR byte when onlineTrx is "1"; this index needs
                    // at least four bytes.
                    tvr[3] = (tvr[3].toInt() or 0x08).toByte() //Online forced
                }
                if (!tvr.contentEquals("00000000".toByteArray())){
                    emv.emvHandler2.setTlv(ByteUtils.hexString2ByteArray("95"), tvr)
                }
            }
    }

    /**
     * All values come from cardData.tableRecordUsed; the !! throws if cardData is null, as in the
     * other set* methods.
     */
    private fun setTermCapabilities() {
        // Terminal capabilities
        var termID = emv.getCard.cardData!!.tableRecordUsed.termId
        var termType = emv.getCard.cardData!!.tableRecordUsed.termType
        var termCapabilities = emv.getCard.cardData!!.tableRecordUsed.termCapabilities
        var addTermCapabilities = emv.getCard.cardData!!.tableRecordUsed.addTermCapabilities

        //If contactless, check if is present capabilities for contactless
        if ("0" == emv.getCard.cardData!!.tableRecordUsed.contactlessSupport) {
            if (emv.getCard.cardData!!.tableRecordUsed.contactlessTermCapabilities.isNotEmpty()) {
                termCapabilities = emv.getCard.cardData!!.tableRecordUsed.contactlessTermCapabilities
            }
            if (emv.getCard.cardData!!.tableRecordUsed.contactlessAddTermCapabilities.isNotEmpty()) {
                addTermCapabilities =
                    emv.getCard.cardData!!.tableRecordUsed.contactlessAddTermCapabilities
            }
        }

        // The terminal ID is sent as ASCII bytes, while type and capabilities are parsed as hex
        // strings.
        emv.emvHandler2.setTlv(
            ByteUtils.hexString2ByteArray("9F1C"),
            ByteUtils.string2ASCIIByteArray(termID)
        ) //Terminal IDentification
        emv.emvHandler2.setTlv(
            ByteUtils.hexString2ByteArray("9F35"),
            ByteUtils.hexString2ByteArray(termType)
        ) //Terminal Type

        emv.emvHandler2.setTlv(
            ByteUtils.hexString2ByteArray("9F33"),
            ByteUtils.hexString2ByteArray(termCapabilities)
        ) //Terminal Capabilities
        emv.emvHandler2.setTlv(
            ByteUtils.hexString2ByteArray("9F40"),
            ByteUtils.hexString2ByteArray(addTermCapabilities)
        ) //Additional Terminal Capabilities

    }

    private fun setMerchantInfo() {
        // Merchant info
        var merchID = emv.getCard.cardData!!.tableRecordUsed.merchId
        var merchCategCode = emv.getCard.cardData!!.tableRecordUsed.merchCatCode

        // The merchant ID is sent as ASCII text; the category code is parsed as hex.
        emv.emvHandler2.setTlv(
            ByteUtils.hexString2ByteArray("9F16"),
            ByteUtils.string2ASCIIByteArray(merchID)
        ) //Merchant Identifier
        emv.emvHandler2.setTlv(
            ByteUtils.hexString2ByteArray("9F15"),
            ByteUtils.hexString2ByteArray(merchCategCode)
        ) //Merchant Categoty Code
    }

    private fun setCurrency() {
        // Currency
        var termCountryCode =
            emv.getCard.cardData!!.tableRecordUsed.termCountryCode    //Teterminal Country Code
        var transCurrencyCode =
            emv.getCard.cardData!!.tableRecordUsed.transCurrencyCode //Transaction Currency Code
        var transCurrencyExp =
            emv.getCard.cardData!!.tableRecordUsed.transCurrencyExp //Transaction Currency Exponent

        // A 3-digit code is left-padded to 4 so the hex parse yields two bytes; for example "986"
        // becomes "0986", giving 0x09 0x86.
        if (termCountryCode.length == 3) {
            termCountryCode = "0${termCountryCode}"
        }
        if (transCurrencyCode.length == 3) {
            transCurrencyCode = "0${transCurrencyCode}"
        }

        Log.d("NEXGOBC", "setCurrency termCountryCode:" + termCountryCode)
        Log.d("NEXGOBC", "setCurrency transCurrencyCode:" + transCurrencyCode)
        Log.d("NEXGOBC", "setCurrency transCurrencyExp:" + transCurrencyExp)

        emv.emvHandler2.setTlv(
            ByteUtils.hexString2ByteArray("9F1A"),
            ByteUtils.hexString2ByteArray(termCountryCode)
        )
        emv.emvHandler2.setTlv(
            ByteUtils.hexString2ByteArray("5F2A"),
            ByteUtils.hexString2ByteArray(transCurrencyCode)
        )
        emv.emvHandler2.setTlv(
            ByteUtils.hexString2ByteArray("5F36"),
            ByteUtils.hexString2ByteArray(transCurrencyExp)
        )
    }

    private fun setTrxInfo() {
        var transCategoryCode =
            emv.getCard.cardData!!.tableRecordUsed.transCategoryCode //Transaction Category Code

        emv.emvHandler2.setTlv(
            ByteUtils.hexString2ByteArray("9F53"),
            ByteUtils.hexString2ByteArray(transCategoryCode)
        )
    }

    private fun setTDOL() {
            //TDOL
            var tdol = emv.getCard.cardData!!.tableRecordUsed.tdol
            // The TDOL string from the table record is parsed as hex and written unchanged as tag
            // 97.
            emv.emvHandler2.setTlv(ByteUtils.hexString2ByteArray("97"), ByteUtils.hexString2ByteArray(tdol))
    }



    /**
     * Stores the attempt state, shows the first prompt, installs the key and result callback, and
     * then starts PIN entry on the pin pad.
     */
    fun getPin(pinOnline: Boolean, leftTimes: Int) {
        var cardInfoEntity = emv.cardInfo
        var cardNoStr = cardInfoEntity.cardNo

        this.leftTimes = leftTimes
        this.pinErrors = 0
        this.pinOnline = pinOnline

        var finalPinTextBase = ""

        // The remaining-attempts line is only added for offline PIN with fewer than 2 tries left;
        // leftTimes 1 gives "RESTAM 1 TENTATIVAS\n", and online PIN keeps the base empty.
        if (!pinOnline) {
            if (leftTimes < 2) {
                finalPinTextBase = "RESTAM ${leftTimes} TENTATIVAS\n"
            }
        }
        pinText = finalPinTextBase

        emv.callbacks.onShowPinEntry(pinText, goOnChipInput.amount.toLong(), digits)
        // The card number string is turned into bytes with Kotlin's UTF-8 toByteArray before it is
        // passed to the pin pad.
        var cardNo = cardNoStr.toByteArray()

       pin.setPinCallback(object : PinCallback{
            override fun onSendKey(key : Byte) {
                // add '*' to the pin-text
                if (key == 0xFE.toByte()) {      //key -2 resets the pin text
                    pinText = finalPinTextBase
                } else {
                    // Each other key adds one "* " and one digit; after three keys the text is
                    // base + "* * * " and digits is 3.
                    pinText = pinText + "* "
                    digits++
                }
                val callbacks = emv.callbacks
                if (callbacks != null) {
                    callbacks.onShowPinEntry(pinText, goOnChipInput.amount.toLong(), digits)
                } else {
                    Log.d("NEXGOBC", "callbacks is null")
                }

            }

            override fun onInputResult(retCode: Int, data: ByteArray) {
                Log.d("NEXGOBC", "onInputResult retCode=" + retCode)

                emv.currentCallback =  EMV.emvCurrentCallback.PROCESSING

                /* these return codes are okay for further processing */
                if (retCode == 0 || retCode == -7003 || retCode == -7004) {
                    System.arraycopy(data, 0, pinData, 0, 8);
                    // The DUKPT KSN only advances when the code is 0, not on -7003 or -7004.
                    if (retCode == 0) {
                        /* increase the ksn */
                        pin.pinPad.dukptKsnIncrease(masterKeyInd);
                    }
                    // The first flag is true unless the code is -7004, and the second is true only
                    // for -7003; so 0 sends (true, false).
                    emv.emvHandler2.onSetPinInputResponse(retCode != -7004, retCode == -7003);
                } else {
                    // Any other code is answered with (false, false); only offline PIN also counts
                    // the error and shows message 7.
                    if (!this@GoOnChip.pinOnline) {
                        pinErrors = pinErrors+1

                        /* count the failed attempt and report the error */
                        emv.callbacks?.onShowMessage(7)
                        emv.emvHandler2.onSetPinInputResponse(false, false);
                    } else {
                        emv.emvHandler2.onSetPinInputResponse(false, false);
                    }
                }
            }
        })

        // pin.pinCallback is the callback set just above, so setPinCallback must run before this
        // call.
        pin.getPin(pinOnline, cardNo, masterKeyInd, goOnChipInput.workingKey, pin.pinCallback)

    }


    /**
     * Waits for a card on the RF slot only and tells the kernel whether the second tap succeeded.
     */
    public fun secondTap(){
        CardWait(this.emv.deviceEngine, object : CardWaitCallback {
            override fun onReadSuccess(retCode: Int, cardInfo: CardInfoEntity?) {

                emv.currentCallback =  EMV.emvCurrentCallback.PROCESSING

                // Only retCode 0 counts as a successful tap; any other code, like onReadFail, is
                // answered with false.
                if (retCode == 0){

                    emv.emvHandler2.onSetContactlessTapCardResponse(true)
                }else{
                    emv.emvHandler2.onSetContactlessTapCardResponse(false)
                }

            }

            override fun onReadFail(reason: CardWaitCallback.FailReason?) {
                emv.currentCallback =  EMV.emvCurrentCallback.PROCESSING

                emv.emvHandler2.onSetContactlessTapCardResponse(false)
            }

        }).checkCard(arrayOf(CardSlotTypeEnum.RF))

    }

    /**
     * The output text is built by the GoOnChipOutput that the constructor created with this
     * instance, so it reads this object's current state.
     */
    public fun getOutput() : String{
        return goOnChipOutput.generateOutput()
    }


}

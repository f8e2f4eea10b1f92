/*
 * Handles the check-event request: it parses four flags from the request string, then either waits
 * for a chip card to be removed or starts a card search on the chosen slots. The result is
 * reported through a BCOutputHandler. A successful read becomes a CheckEventOutput whose text is
 * the output data, and each failure becomes a return code. Removal waits run on a background
 * thread that polls the chip slot and reports "20" once the card is gone, so a result can arrive
 * after the call has returned.
 */
package br.com.dorvovan.sharelibrary.CheckEvent

import android.util.Log

import br.com.dorvovan.sharelibrary.BCOutput
import br.com.dorvovan.sharelibrary.BCOutputHandler
import br.com.dorvovan.sharelibrary.Card.CardWait
import br.com.dorvovan.sharelibrary.Card.CardWaitCallback
import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes
import br.com.dorvovan.sharelibrary.Util.StringKt.split

import com.dorvovan.oaf.apiv3.DeviceEngine
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity
import com.dorvovan.oaf.apiv3.device.reader.CardReader
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum

import kotlin.concurrent.thread

//**********************************************************************************************************************************
//****************************************** ABECS CHECK EVENT
//**********************************************************************************************************************************
class CheckEvent(var deviceEngine: DeviceEngine) {
    /**
     * breakString fills these four flags from the request string and checkEvent reads them; they
     * persist between calls, so an empty request leaves the previous values in place.
     */
    var key: Int = 0
    var magnetic: Int = 0
    var emv: Int = 0
    var ctless: Int = 0
    /**
     * Taken once at construction; removeCard and isChipCardPresent fetch their own reader from the
     * engine instead.
     */
    var cardReader: CardReader = deviceEngine.cardReader

    //******************************************************************************************************************
    //************ CHECK EVENT
    //******************************************************************************************************************
    fun breakString(str: String) {
        // Each position is parsed with toInt, so a non-numeric character throws
        // NumberFormatException; an empty string changes nothing.
        if (str.isNotEmpty()) {
            key = split(str, 1, 1).toInt()
            magnetic = split(str, 2, 2).toInt()
            emv = split(str, 3, 3).toInt()
            ctless = split(str, 4, 4).toInt()
        }
    }

    fun cardInserted(): Boolean {
        return cardReader.isCardExist(CardSlotTypeEnum.ICC1)
    }

    fun abortSearch() {
        cardReader.stopSearch()
    }

    fun checkEvent(input: String, callback: BCOutputHandler) {
        // The callback is built before the request is parsed, but it is only used if the search
        // reaches checkCard; an emv value of 2 returns earlier.
        val CardWait = CardWait(deviceEngine, object : CardWaitCallback {
            override fun onReadSuccess(ret: Int, cardInfoEntity: CardInfoEntity?) {
                // A zero ret expects a non-null entity, whose fields become the output string; any
                // other ret is reported as BC_ERRCARD with empty data.
                if (ret == 0) {
                    val e = createEventOutput(cardInfoEntity!!)
                    Log.d("NEXGOBC", "checkEvent() ret " + ReturnCodes.BC_OK)
                    callback.onPinpadResult(BCOutput(ReturnCodes.BC_OK, e.toString()))
                } else {
                    Log.d("NEXGOBC", "checkEvent() ret " + ReturnCodes.BC_ERRCARD)
                    callback.onPinpadResult(BCOutput(ReturnCodes.BC_ERRCARD, ""))
                }
            }

            override fun onReadFail(failReason: CardWaitCallback.FailReason) {
                // Only an incorrect swipe gets its own code; every other failure reason is
                // reported as BC_CTLSSMULTIPLE.
                if (failReason == CardWaitCallback.FailReason.SWIPE_INCORRECT) {
                    Log.d("NEXGOBC", "onReadFail checkEvent() ret " + ReturnCodes.BC_MCDATAERR)
                    callback.onPinpadResult(BCOutput(ReturnCodes.BC_MCDATAERR, ""))
                } else {
                    Log.d("NEXGOBC", "onReadFail checkEvent() ret " + ReturnCodes.BC_CTLSSMULTIPLE)
                    callback.onPinpadResult(BCOutput(ReturnCodes.BC_CTLSSMULTIPLE, ""))
                }
            }
        })

        breakString(input)

        // An emv value of 2 means wait for removal instead of searching. With a chip present, the
        // result comes later from the polling thread; otherwise "20" with BC_OK is reported at
        // once. No slot is searched in either case.
        if (emv == 2) {
            if (cardInserted()) {
                threadWaitCardRemoval(cardReader, input, callback)
            } else callback.onPinpadResult(BCOutput(ReturnCodes.BC_OK, "20"))
            return
        }

        // Only flags equal to 1 add a slot, in the order swipe, chip, contactless; for example,
        // magnetic 1, emv 1 and ctless 0 yield [SWIPE, ICC1].
        val slotTypes = ArrayList<CardSlotTypeEnum>(3)
        if (magnetic == 1) {
            slotTypes.add(CardSlotTypeEnum.SWIPE)
        }
        if (emv == 1) {
            slotTypes.add(CardSlotTypeEnum.ICC1)
        }
        if (ctless == 1) {
            slotTypes.add(CardSlotTypeEnum.RF)
        }
        CardWait.checkCard(slotTypes.toTypedArray())
    }

    //******************************************************************************************************************
    //************ REMOVE CARD UTILS
    //******************************************************************************************************************
    //verify if a chip card is inserted, if yes, create a paralel thread to wait for the removal, if not, report "20" and return OK
    fun removeCard(input: String, handler: BCOutputHandler): Int {
        // Unlike checkEvent, this also returns a code: BC_PROCESSING means the outcome will arrive
        // later through handler from the background thread, and BC_OK means it was already
        // delivered.
        var cardReader: CardReader = deviceEngine.cardReader
        if (cardReader.isCardExist(CardSlotTypeEnum.ICC1)) {
            threadWaitCardRemoval(cardReader, input, handler)
            return ReturnCodes.BC_PROCESSING
        } else {
            handler.onPinpadResult(BCOutput(ReturnCodes.BC_OK, "20"))
            return ReturnCodes.BC_OK
        }
    }

    //if a chip card exists return OK, if not return BC_NOCARD
    fun isChipCardPresent(): Int {
        var cardReader: CardReader = deviceEngine.cardReader
        if (cardReader.isCardExist(CardSlotTypeEnum.ICC1))
            return ReturnCodes.BC_OK
        return ReturnCodes.BC_NOCARD
    }

    //polls in a background thread until the chip card is removed, then reports OK
    private fun threadWaitCardRemoval(cardReader: CardReader, input: String, handler: BCOutputHandler) {
        // Checks the chip slot every 200 ms, so the handler is called on this worker thread, not
        // the caller's.
        thread {
            while (cardReader.isCardExist(CardSlotTypeEnum.ICC1))
                try {
                    Thread.sleep(200)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                }
            handler.onPinpadResult(BCOutput(ReturnCodes.BC_OK, "20"))
        }
    }

    //******************************************************************************************************************
    //************ FORMAT DATA
    //******************************************************************************************************************
    fun createEventOutput(cardInfo: CardInfoEntity): CheckEventOutput {
        val ret = CheckEventOutput()

        // Each track is copied only when the reader marks it valid and it is non-null; the other
        // fields only need to be non-null, and anything skipped keeps CheckEventOutput's default.
        if (cardInfo.isTk1Valid && cardInfo.tk1!=null) {
            ret.track1 = cardInfo.tk1
        }
        if (cardInfo.isTk2Valid && cardInfo.tk2!=null) {
            ret.track2 = cardInfo.tk2
        }
        if (cardInfo.isTk3Valid && cardInfo.tk3!=null) {
            ret.track3 = cardInfo.tk3
        }
        if (cardInfo.cardNo!=null) {
            ret.pan = cardInfo.cardNo
        }
        if (cardInfo.serviceCode!=null) {
            ret.serviceCode = cardInfo.serviceCode
        }
        if (cardInfo.expiredDate!=null) {
            ret.expiredDate = cardInfo.expiredDate
        }
        if (cardInfo.rfCardType!=null) {
            ret.rfCardType = cardInfo.rfCardType.toString()
        }

        // The id reflects the slot the card was read from: contactless gives "3", chip gives "2",
        // and any other slot value falls to "1".
        if (cardInfo.cardExistslot == CardSlotTypeEnum.RF) {
            ret.id = "3"
        } else if (cardInfo.cardExistslot == CardSlotTypeEnum.ICC1) {
            ret.id = "2"
        } else {
            ret.id = "1"
        }

        return ret
    }
}

/*
 * Runs a DUKPT PIN entry on the pinpad and reports the PIN block plus the key serial number
 * through a BCOutputHandler. getPin stores the handler, copies the request into fields through
 * getParamsFromInput and starts entry through the base class with the inner callback. That
 * callback masks each key press for the display and, when entry ends, maps the pinpad result code
 * to a ReturnCodes value.
 */
package br.com.dorvovan.sharelibrary.Pin

import br.com.dorvovan.sharelibrary.BCCallback
import br.com.dorvovan.sharelibrary.BCOutput
import br.com.dorvovan.sharelibrary.BCOutputHandler
import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes
import com.dorvovan.common.ByteUtils
import com.dorvovan.oaf.apiv3.DeviceEngine

class GetPin(val deviceEngine: DeviceEngine, var callbacks: BCCallback? = null) :
    Pin(deviceEngine) {

    private var keyType = 0
    var pinInput: PinInput? = null
    var masterKeyInd = 0
    var bcOutputHandler: BCOutputHandler? = null

    /**
     * Shares pinText and digits with getParamsFromInput, which resets both before each entry.
     */
    private val pinCallback  = object: PinCallback {
        override fun onSendKey(keyCode: Byte) {
            android.util.Log.d("NEXGOBC", "onSendKey() ${keyCode}")
            // key code -2 clears the digits entered so far
            if (keyCode == (-2).toByte()) {
                pinText = ""
                digits = 0;
            }  else {
                pinText += "* "
                digits++
            }
            // Skipped when callbacks is null; the display receives the masked text and never the
            // digits themselves.
            callbacks?.onShowPinEntry(
                pinText,
                0,
                digits
            )



        }

        override fun onInputResult(retCode: Int, data: ByteArray?) {
            android.util.Log.d("NEXGOBC", "onInputResult retCode:$retCode")
            var returnCode = ReturnCodes.BC_OK
            // A failed entry still reports sixteen zero characters, so the output keeps the same
            // shape as a real block.
            var pinBlock = if (retCode == 0) ByteUtils.byteArray2HexString(data) else "0000000000000000"
            // The KSN is read before the increase below, so a successful result carries the KSN as
            // it stood before this entry's increase.
            var ksn = "${ByteUtils.byteArray2HexString(pin.pinPad.dukptCurrentKsn(masterKeyInd))}"
            // Codes not listed here are reported as BC_INTERR.
            when(retCode) {
                0 -> {
                    pin.pinPad.dukptKsnIncrease(masterKeyInd)
                }
                -7009 -> {
                    returnCode = ReturnCodes.BC_TIMEOUT
                }
                -7008, -7003, -7002, -7001 -> {
                    returnCode = ReturnCodes.BC_INVPARM
                }
                -7999, -7011, -7010 -> {
                    returnCode = ReturnCodes.BC_INTERR
                }
                -7004 -> {
                    returnCode = ReturnCodes.BC_CANCEL
                }
                else -> {
                    returnCode = ReturnCodes.BC_INTERR
                }
            }
            pinBlock += ksn
            android.util.Log.d("NEXGOBC", "getPIN() ret $returnCode")
            // Requires getPin to have set the handler first, otherwise this line throws.
            bcOutputHandler!!.onPinpadResult(BCOutput(returnCode, pinBlock))

        }
    }

    private var pinText = ""
    var digits = 0
    var text = ""
    var workingKey = ""
    var pinLen = listOf<Int>(4,5,6,7,8,9,10,11,12)
    var cardNo = ByteArray(19)
    var pin: Pin = Pin(deviceEngine)

    fun getParamsFromInput(input: PinInput) {
        pinText = ""
        digits = 0
        pin.pinCallback = pinCallback

        keyType = input.cryptography.toInt()
        text = input.message +"\n"
        digits = 0
        // Takes the first BCD byte of the master key string and subtracts 0x48 to get the key
        // index, which the KSN calls above also use.
        masterKeyInd = ByteUtils.str2Bcd(input.masterKey)[0] - 0x48
        workingKey = input.key
        // This filters the full set of lengths, so each call gets the range it asks for.
        pinLen = listOf<Int>(4,5,6,7,8,9,10,11,12).filter { ((it <= input.maxPinSize.toInt()) &&  (it >= input.minPinSize.toInt())) }
        pinLengths = pinLen.toIntArray()
        // substring throws if panSize is larger than the PAN length.
        cardNo = ByteUtils.string2ASCIIByteArray(input.pan.substring(0, input.panSize.toInt()))
    }

    fun getPin(input: PinInput, bcOutputHandler: BCOutputHandler) {
        this.bcOutputHandler = bcOutputHandler
        getParamsFromInput(input)
        // This keeps the PAN trimmed to panSize.
        cardNo = ByteUtils.string2ASCIIByteArray(input.pan.substring(0, input.panSize.toInt()))
        android.util.Log.d("NEXGOBC", "getPin() $keyType masterKeyInd $masterKeyInd")
        super.getPin(true, cardNo, masterKeyInd, workingKey, pin.pinCallback)

    }
}

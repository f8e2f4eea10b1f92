/*
 * Exposes one facade over a payment terminal. build() wires a device engine and EMV handler into
 * shared Tables, EMV, CheckEvent and ChipDirect helpers held in the companion, and most instance
 * methods forward to them. Callers build first, then open, load tables with tableLoadInit,
 * tableLoadRec and tableLoadEnd, and run a card flow through getCard, goOnChip and finishChip,
 * with getPIN, checkEvent and abort alongside. Refund, cash and PIN-bypass values set beforehand
 * are packed into getCard's extra input and then reset, and most flow methods throw if run on the
 * main thread.
 */
package br.com.dorvovan.sharelibrary

import android.content.Context
import android.os.Looper
import android.util.Log

import br.com.dorvovan.sharelibrary.CPU.ChipDirect
import br.com.dorvovan.sharelibrary.CheckEvent.CheckEvent
import br.com.dorvovan.sharelibrary.EMV.EMV
import br.com.dorvovan.sharelibrary.EMV.FinishChipInput
import br.com.dorvovan.sharelibrary.EMV.GetCardInput
import br.com.dorvovan.sharelibrary.EMV.GoOnChipInput
import br.com.dorvovan.sharelibrary.Encrypt.Encrypt
import br.com.dorvovan.sharelibrary.Encrypt.EncryptInput
import br.com.dorvovan.sharelibrary.KeyManagement.KeyManagement
import br.com.dorvovan.sharelibrary.Pin.GetPin
import br.com.dorvovan.sharelibrary.Pin.PinInput
import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes
import br.com.dorvovan.sharelibrary.Tables.Tables
import br.com.dorvovan.sharelibrary.TerminalInfo.TerminalInfo
import br.com.dorvovan.sharelibrary.common.PssCmdUtil

import com.dorvovan.common.LogUtils
import com.dorvovan.oaf.apiv3.APIProxy
import com.dorvovan.oaf.apiv3.DeviceEngine
import com.dorvovan.oaf.apiv3.emv.EmvHandler2

import java.io.InputStreamReader
import java.util.Locale

open class BC {
    /**
     * Pending per-transaction values, read and reset by the next getCard so they apply to that one
     * call only.
     */
    private var pinByPass = "0"
    private var isRefundTransaction = "0"
    private var cashAmount = "000000000000"
    /**
     * Companion state is shared by every BC instance, so each build() replaces the helpers for all
     * of them. Methods that use these lateinit fields throw UninitializedPropertyAccessException
     * until build() has run.
     */
    companion object {
        @JvmField
        var INSTANCE = BC()
        private lateinit var context :Context
        private lateinit var callbacks :BCCallback
        const val TAG = "NEXGOBC"
        const val PARAM_REGION = "region"
        const val PARAM_CONTEXT = "context"
        const val PARAM_KAP = "kap"
        const val PARAM_KEYMAP = "keymap"
        /**
         * Starts true. Only open reads it, and close sets it back; no other method checks it.
         */
        private var isClosed = true
        private lateinit var deviceEngine: DeviceEngine
        private lateinit var emvHandler2: EmvHandler2
        private lateinit var emv: EMV
        private lateinit var tables: Tables
        private lateinit var checkEvent: CheckEvent
        private lateinit var chipDirect: ChipDirect

        @JvmStatic
        fun build(param: Map<String, Any?>, callbacks: BCCallback): BC {
            if (param[BC.PARAM_CONTEXT] != null) {
                context = param[BC.PARAM_CONTEXT] as Context
                this.callbacks = callbacks
                deviceEngine = APIProxy.getDeviceEngine(context)
                emvHandler2 = deviceEngine.getEmvHandler2("app2")

                tables = Tables(context, emvHandler2, this.callbacks)
                checkEvent = CheckEvent(deviceEngine)
                // EMV receives the tables instance, so Tables must be created before it.
                emv = EMV(emvHandler2, this.callbacks, deviceEngine, tables)
                chipDirect = ChipDirect(deviceEngine)

                emvHandler2.emvDebugLog(false)

                LogUtils.setDebugEnable(true)

            } else {
                throw IllegalArgumentException("Invalid context parameter.")
            }

            if (BC.INSTANCE == null) {
                BC.INSTANCE = BC()
            }

            return BC.INSTANCE
        }
    }



    /**
     * Compares the current thread's looper with the main looper. A worker thread without a looper
     * gets null and passes; on the main thread it throws IllegalStateException naming the calling
     * method.
     */
    private fun checkMainThread() {
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) {
            val callerMethodName =
                Thread.currentThread().stackTrace[3].methodName // index 3 gets the caller
            throw IllegalStateException("$callerMethodName cannot be called in main thread.")
        }
    }

    /**
     * Always leaves the state open. A second open without close returns BC_ALREADYOPEN instead of
     * BC_OK.
     */
    fun open(): Int {
        checkMainThread()
        Log.d(TAG, "open()")
        var ret: Int = ReturnCodes.BC_OK
        if (!isClosed) {
            ret = ReturnCodes.BC_ALREADYOPEN
        }
        isClosed = false
        Log.d(TAG, "open() ret $ret")
        return ret
    }

    fun close() {
        checkMainThread()
        isClosed = true
        Log.d(TAG, "close()")
    }

    /**
     * Returns BC_OK whatever loadInit does; only tableLoadRec and tableLoadEnd pass through a
     * result from Tables.
     */
    fun tableLoadInit(region: String): Int {
        Log.d(TAG, "tableLoadInit($region)")

        tables.loadInit(region)
        Log.d(TAG, "tableLoadInit() ${ReturnCodes.BC_OK}")

        return ReturnCodes.BC_OK
    }

    fun tableLoadRec(tlv: String): Int {
        Log.d(TAG, "tableLoadRec($tlv)")

        val ret = tables.loadRec(tlv)
        Log.d(TAG, "tableLoadRec() ret $ret")
        return ret
    }

    fun tableLoadEnd(): Int {
        Log.d(TAG, "tableLoadEnd()")
        val ret = tables.loadEnd()
        Log.d(TAG, "tableLoadEnd() ret $ret")
        return ret
    }

    fun getTimeStamp(tagList: String): BCOutput {
        Log.d(TAG, "getTimeStamp($tagList)")

        return BCOutput(ReturnCodes.BC_OK, tables.getTimestamp(tagList))

    }

    fun tableLoadFromFile(inputWrapper: InputStreamReader): Int {
        Log.d(TAG, "tableLoadFromFile($inputWrapper)")
        return tables.loadFromFile(inputWrapper);
    }

    /**
     * The extra input is 31 zeros, the 12-digit cash amount, the refund flag and the PIN-bypass
     * flag. For example, cash 1234 with refund set and bypass off gives 31 zeros, then
     * "000000001234", "1" and "0".
     */
    fun getCard(tlv: String, outputCallback: BCOutputHandler): Int {
        Log.d("NEXGOBC", "shareLibrary version: 1.3.4.250819")
        checkMainThread()

        Log.d(TAG, "getCard()")
        val buffer = StringBuilder()
        buffer.append("0000000000000000000000000000000")
            .append(cashAmount)
            .append(isRefundTransaction)
            .append(pinByPass)
        Log.d(TAG, "input extra:"+buffer.toString())
        //Resetando
        pinByPass = "0"
        isRefundTransaction = "0"
        cashAmount = "000000000000"
        val ret=emv.getCard(GetCardInput(tlv,buffer.toString()),outputCallback)
        Log.d(TAG, "getCard() ret $ret")
        return ret
    }

    /**
     * The issuer scripts default to null. Because output follows the defaulted parameters, Kotlin
     * callers who omit the scripts must pass output by name.
     */
    fun goOnChip(responseCode:String,issuerScript1: String? = null,issuerScript2: String? = null,output: BCOutputHandler):Int{
        checkMainThread()
        Log.d(TAG, "goOnChip()")
        val ret = emv.goOnChip(GoOnChipInput(responseCode,issuerScript1,issuerScript2),output)
        Log.d(TAG, "goOnChip() ret $ret")
        return ret
    }

    fun finishChip(tlv: String): BCOutput {
        checkMainThread()
        Log.d(TAG, "finishChip()")
        val finishChip=emv.finishChip(FinishChipInput(tlv,null,2))
        Log.d(TAG, "finishChip() ret $finishChip")

        // The output is read from emv.finishChip after the call, so it reflects this call's
        // result; before a first finishChip there is none.
        return BCOutput(finishChip,emv.finishChip?.output,0)
    }

    /**
     * A new GetPin is built on each call. BC_OK is returned at once, and the PIN result reaches
     * the caller only through output.
     */
    fun getPIN(tlv: String, output: BCOutputHandler): Int {
        checkMainThread()
        Log.d(TAG, "getPIN()")
        val getPin= GetPin(deviceEngine,callbacks)
        //TODO VALIDAR ATRIBUTOS PARA DEIXAR COMO INSTANCIA UNICA CASO POSSIVEL
        getPin.getPin(PinInput(tlv), output)
        return ReturnCodes.BC_OK
    }

    /**
     * Always returns BC_OK; the event outcome is delivered through output.
     */
    fun checkEvent(event: String, output: BCOutputHandler): Int {
        checkMainThread()
        Log.d(TAG, "checkEvent($event)")
        //TODO VALIDAR ATRIBUTOS PARA DEIXAR COMO INSTANCIA UNICA CASO POSSIVEL
        checkEvent.checkEvent(event,output)
        return ReturnCodes.BC_OK
    }

    fun isChipCardPresent(): Int {
        checkMainThread()
        Log.d(TAG, "isChipCardPresent()")
        return checkEvent.isChipCardPresent()
    }

    fun removeCard(event: String, output: BCOutputHandler): Int {
        checkMainThread()
        Log.d(TAG, "removeCard($event)")
        checkEvent.removeCard(event, output)
        return ReturnCodes.BC_OK
    }

    fun changeParameter(tableType: String): Int {
        checkMainThread()
        Log.d(TAG, "changeParameter($tableType)")

        return emv.changeParameter(tableType)
    }

    /**
     * The EMV status is checked before the main-thread check, so any state other than GETCARD_EXP
     * returns BC_INVCALL even on the main thread.
     */
    fun resumeGetCard(): Int {
        var ret: Int
        Log.d(TAG, "resumeGetCard()")
        if (emv.status != EMV.emvStatus.GETCARD_EXP) {
            ret = ReturnCodes.BC_INVCALL
            Log.d(TAG, "resumeGetCard() ret $ret")
            return ret
        }
        checkMainThread()
        emv.resumeGetCard()
        ret = ReturnCodes.BC_OK
        Log.d(TAG, "resumeGetCard() ret $ret")
        return ret
    }

    /**
     * Has no main-thread check, so it can be called from any thread. It stops the card search
     * first, then the EMV flow, and then forces the status to ABORT, so a later resumeGetCard
     * returns BC_INVCALL.
     */
    fun abort() {
        Log.d(TAG, "abort()")
        checkEvent.abortSearch()
        emv.abort()
        emv.status = EMV.emvStatus.ABORT

    }

    /**
     * The code must be exactly two characters; "0" or "001" returns BC_INVPARM with an empty
     * string.
     */
    fun getInfo(code: String): BCOutput {
        checkMainThread()
        Log.d(TAG, "getInfo($code)")

        if (code.length != 2)
            return BCOutput(ReturnCodes.BC_INVPARM, "")

        // The TerminalInfo is queried twice, once for the log line and once for the returned
        // value.
        val terminalInfo = TerminalInfo(emv,code)
        Log.d(TAG, "getInfo() ret" + " " + ReturnCodes.BC_OK + " " + terminalInfo.getInfo())
        return BCOutput(ReturnCodes.BC_OK, terminalInfo.getInfo())
    }

    fun defineWKPAN(keyMap: String, output: BCOutputHandler): Int {
        checkMainThread()
        Log.d(TAG, "defineWKPAN($keyMap)")
        // Not supported on this terminal model
        Log.d(TAG, "defineWKPAN() ret ${ReturnCodes.BC_INVMODEL}")
        return ReturnCodes.BC_INVMODEL
    }


    /**
     * Builds a fresh Encrypt from the stored context, engine and handler each time and returns its
     * result code directly.
     */
    fun encryptBuffer(hexBuffer: String, output: BCOutputHandler): Int {
        checkMainThread()

        Log.d(TAG, "encryptBuffer()")
        val encrypt = Encrypt(context, deviceEngine, emvHandler2)
        return encrypt.encryptBuffer(EncryptInput(hexBuffer), output)
    }

    fun getDUKPT(initialKsn: String, output: BCOutputHandler): Int {
        checkMainThread()

        Log.d(TAG, "getDUKPT($initialKsn)")
        val keyManagement = KeyManagement(deviceEngine)
        return keyManagement.getDUKPT(0,output)
    }

    fun chipDirect(tlv: String, output: BCOutputHandler) {
        checkMainThread()
        Log.d(TAG, "chipDirect()")
        // Replaces the ChipDirect created in build() with a new instance on every call.
        chipDirect = ChipDirect(deviceEngine)
        chipDirect.process(tlv,output)
    }

    fun pinBypass(enable:Boolean) {
        pinByPass = if (enable) "1" else "0"
    }

    fun setIsRefund(isRefund:Boolean){
        isRefundTransaction = if (isRefund) "1" else "0"
    }
    fun setCashAmount(cashAmount:Long?){
        // Locale.ROOT keeps "." as the decimal separator so the replace strips it. For example,
        // 1234 becomes "12.34", then "1234", then "000000001234". padStart never shortens, so
        // amounts longer than 12 digits stay longer.
        this.cashAmount = String.format(Locale.ROOT, "%.2f", cashAmount!! / 100.0).replace(".", "").padStart(12, '0')
    }

    /**
     * Sends the flag as a general platform command built by PssCmdUtil. The command's result is
     * only logged, never returned.
     */
    open fun setSettingsNeedPasswordSP(enable: Boolean) {
        LogUtils.debug("setSettingsNeedPasswordSP enable:{}", enable)
        val valueStr = if (enable) "1" else "0"
        val datas: ByteArray = PssCmdUtil.assemble(valueStr)
        val out: ByteArray = ByteArray(0)
        val bsOut: Array<Any?> =
            arrayOfNulls<Any>(1)
        // Fetches the device engine again from the stored context rather than using the engine
        // kept by build().
        bsOut[0] = APIProxy.getDeviceEngine(context).platform.executeGeneralMethod(
            PssCmdUtil.CMD_FORCE_SETTINGS_PWD,
            datas,
            out,
            ByteArray(0)
        )
        LogUtils.debug("executeGeneralMethod ret:{}", *bsOut)
        if (!enable) {
            // reset need password value when disable
            setApplicationNeedPasswordSP("")
        }
    }
    /**
     * Always targets the system settings package, whatever app is calling. The command result is
     * logged and not returned.
     */
    open fun setApplicationNeedPasswordSP(password: String) {
        val packageName: String = "com.android.settings"
        LogUtils.debug(
            "setApplicationNeedPasswordSP packageName:{}",
            packageName
        )
        val datas: ByteArray =
            PssCmdUtil.assemble(packageName, password)
        val bsOut: Array<Any?> =
            arrayOfNulls<Any>(1)
        bsOut[0] = APIProxy.getDeviceEngine(context).platform.executeGeneralMethod(
            PssCmdUtil.CMD_APP_PASSWORD_VERIFY,
            datas,
            ByteArray(0),
            ByteArray(0)
        )
        LogUtils.debug("executeGeneralMethod ret:{}", bsOut[0])
    }
}

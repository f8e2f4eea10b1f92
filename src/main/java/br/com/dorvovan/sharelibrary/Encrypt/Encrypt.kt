/*
 * Encrypts a caller's data under a pinpad master key and passes the result back as hex through a
 * callback. The constructor switches the pinpad to DUKPT mode. encryptBuffer then checks the
 * master key index, injects the working key and encrypts, and it stops at the first step that
 * fails.
 */
package br.com.dorvovan.sharelibrary.Encrypt

import android.content.Context
import br.com.dorvovan.sharelibrary.BCOutput
import br.com.dorvovan.sharelibrary.BCOutputHandler
import br.com.dorvovan.sharelibrary.KeyManagement.KeyManagement
import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes
import com.dorvovan.common.ByteUtils
import com.dorvovan.oaf.apiv3.DeviceEngine
import com.dorvovan.oaf.apiv3.device.pinpad.AlgorithmModeEnum
import com.dorvovan.oaf.apiv3.device.pinpad.PinPad
import com.dorvovan.oaf.apiv3.emv.EmvHandler2
import java.util.Arrays

class Encrypt(
    private val context: Context,
    private val deviceEngine: DeviceEngine,
    private val emvHandler2: EmvHandler2
) {

    private val mainKeyData = ByteArray(16)
    private val workKeyData = ByteArray(16)
    private val pinpad: PinPad = deviceEngine.pinPad
    private val keyManagement = KeyManagement(deviceEngine)
    init {
        pinpad.setAlgorithmMode(AlgorithmModeEnum.DUKPT)
        Arrays.fill(mainKeyData, '1'.toByte())
        Arrays.fill(workKeyData, '1'.toByte())
    }

    fun encryptBuffer(input: EncryptInput, handler: BCOutputHandler): Int {
        // Each failure path returns BC_INVPARM without calling the handler, so the handler only
        // receives successful results.
        if (!keyManagement.verifyMasterKey(input.masterKey.toInt())) {
            return ReturnCodes.BC_INVPARM
        }
        if (keyManagement.injectWorkingKey(input.key) != 0) {
            return ReturnCodes.BC_INVPARM
        }
        // The master key index checked above selects the key, and the data is passed as its string
        // bytes together with the string length.
        val binaryRera = pinpad.encryptByMKey(
            input.masterKey.toInt(),
            input.data.toByteArray(),
            input.data.length
        )
        if (binaryRera == null) {
            return ReturnCodes.BC_INVPARM
        }
        android.util.Log.d("NEXGOBC", "encryptBuffer() ret ${ReturnCodes.BC_OK}")
        handler.onPinpadResult(BCOutput(ReturnCodes.BC_OK, ByteUtils.byteArray2HexString(binaryRera)))
        return ReturnCodes.BC_OK
    }

}

/*
 * Wraps the native card library's Ultralight commands behind the UltralightCardHandler interface,
 * with one method per card command. Each method logs, checks its arguments where it does so,
 * allocates a fixed or derived output buffer, calls the matching method on the CardsJni singleton
 * and treats a native return of 1 as success. Byte-array methods return the filled buffer or null;
 * int methods return 0 on success, -1 on native failure or a caught throwable, and -2 for rejected
 * arguments. The class keeps no state of its own, so call order is left to the native layer and
 * the card. Only exchangeCmd sends raw bytes and sizes its result from the native return value.
 */
package com.dorvovan.oaf.apiv3.card.ultralight;

import android.content.Context;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.libcards.CardsJni;

/**
 * Ultralight card handler impl
 *
 */

public class UltralightCardHandlerImpl implements UltralightCardHandler {

    /**
     * The context is accepted but not stored, and nothing in this class uses it.
     */
    UltralightCardHandlerImpl(Context context) {}

    /**
     * Copies only the outLen[0] bytes that the native call reports into a right-sized array, so a
     * reported length of 8 yields an 8-byte result taken from the 256-byte buffer.
     */
    @Override
    public byte[] getCardVersion() {

        LogUtils.debug("getCardVersion--");

        try {
            int[] outLen = new int[2];
            byte[] outData = new byte[256];

            int ret = CardsJni.getInstance().sdkRFMFUltralightGetVesion(outData, outLen);
            LogUtils.debug("sdkRFMFUltralightGetVesion ret:{} outLen:{}", ret, outLen[0]);
            // Any native result other than 1 returns null before outLen is read.
            if (ret != 1) {
                return null;
            }

            // If the reported length is negative or above 256, the array creation or the copy
            // throws, and the catch below turns that into null.
            byte[] bytes = new byte[outLen[0]];
            System.arraycopy(outData, 0, bytes, 0, bytes.length);

            return bytes;

        } catch (UnsatisfiedLinkError | Exception e) {
            // Catching UnsatisfiedLinkError as well covers a native library that failed to load,
            // so a missing library yields null instead of an error reaching the caller.
            LogUtils.error("getCardVersion error", e);
        }

        return null;
    }

    /**
     * Maps native success 1 to 0; any other result or a throwable yields -1, and the key is passed
     * to the native call without any length or null check.
     */
    @Override
    public int authorityForUltralightC(byte[] key) {

        LogUtils.debug("authorityForUltralightC--");

        try {
            int ret = CardsJni.getInstance().sdkRFMFUltralightCPWDAuth(key);
            LogUtils.debug("sdkRFMFUltralightCPWDAuth ret:{}", ret);
            if (ret == 1) {
                return 0;
            }

        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("authorityForUltralightC error", e);
        }

        return -1;
    }

    @Override
    public byte[] authorityForUltralightEV1(byte[] password) {

        LogUtils.debug("authorityForUltralightEV1--");

        try {
            // The EV1 call fills a two-byte buffer, which is returned as is on success and only
            // logged otherwise.
            byte[] outData = new byte[2];

            int ret = CardsJni.getInstance().sdkRFMFUltralightEV1PWDAuth(password, outData);
            LogUtils.debug("sdkRFMFUltralightEV1PWDAuth ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            if (ret == 1) {
                return outData;
            }

        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("authorityForUltralightEV1 error", e);
        }

        return null;
    }

    @Override
    public byte[] read(byte address) {

        LogUtils.debug("read--address:{}", address);

        try {
            // The sixteen-byte buffer is returned whole on success, with no slicing by address.
            byte[] outData = new byte[16];

            // The address is not range-checked here, so a negative byte sign-extends in the char
            // cast, with -1 becoming 0xFFFF.
            int ret = CardsJni.getInstance().sdkRFMFUltralightRead((char) address, outData);
            LogUtils.debug("sdkRFMFUltralightRead ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            if (ret == 1) {
                return outData;
            }

        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("read error", e);
        }

        return null;
    }

    @Override
    public byte[] fastRead(byte startAddress, byte endAddress) {

        LogUtils.debug("fastRead--startAddress:{} endAddress:{}", startAddress, endAddress);

        try {

            // Rejecting negative addresses keeps the char casts below in 0..127, and requiring end
            // >= start guarantees at least one page, since a reversed range would give a zero or
            // negative buffer size.
            if (startAddress < 0 || endAddress < startAddress) {
                LogUtils.error("parameters invalid");
                return null;
            }

            // The buffer holds four bytes per page in the span: startAddress 4 and endAddress 7
            // give (7 - 4 + 1) * 4 = 16 bytes. Equal addresses give a single page.
            byte[] outData = new byte[(endAddress - startAddress + 1) * 4];

            int ret = CardsJni.getInstance().sdkRFMFUltralightFastRead((char) startAddress, (char) endAddress, outData);
            LogUtils.debug("sdkRFMFUltralightFastRead ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            if (ret == 1) {
                return outData;
            }

        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("fastRead error", e);
        }

        return null;
    }

    @Override
    public int write(byte address, byte[] data) {

        LogUtils.debug("write--address:{}", address);

        try {

            // Invalid arguments return -2, distinct from -1, so callers can tell a rejected call
            // from a failed card operation; the data length is not compared with any page size
            // here.
            if (address < 0 || data == null || data.length == 0) {
                LogUtils.error("parameters invalid");
                return -2;
            }

            int ret = CardsJni.getInstance().sdkRFMFUltralightWrite((char) address, data);
            LogUtils.debug("sdkRFMFUltralightWrite ret:{}", ret);
            if (ret == 1) {
                return 0;
            }

        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("write error", e);
        }

        return -1;
    }

    @Override
    public int writeWithCompatibility(byte address, byte[] data) {

        LogUtils.debug("writeWithCompatibility--address:{}", address);

        try {

            // Uses the same argument rules and return codes as write; only the native command
            // differs.
            if (address < 0 || data == null || data.length == 0) {
                LogUtils.error("parameters invalid");
                return -2;
            }

            int ret = CardsJni.getInstance().sdkRFMFUltralightCompatibilityWrite((char) address, data);
            LogUtils.debug("sdkRFMFUltralightCompatibilityWrite ret:{}", ret);
            if (ret == 1) {
                return 0;
            }

        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("writeWithCompatibility error", e);
        }

        return -1;
    }

    @Override
    public byte[] readCNT(byte address) {

        LogUtils.debug("readCNT--address:{}", address);

        try {
            // The counter comes back as three bytes, returned unchanged on success.
            byte[] outData = new byte[3];

            int ret = CardsJni.getInstance().sdkRFMFUltralightReadCNT((char) address, outData);
            LogUtils.debug("sdkRFMFUltralightReadCNT ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            if (ret == 1) {
                return outData;
            }

        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("readCNT error", e);
        }

        return null;
    }

    @Override
    public int increaseCNT(byte address, int value) {

        LogUtils.debug("increaseCNT--address:{} value:{}", address, value);

        try {

            // Both the counter address and the increment must be non-negative; a value of 0 passes
            // and is sent as is.
            if (address < 0 || value < 0) {
                LogUtils.error("parameters invalid");
                return -2;
            }

            int ret = CardsJni.getInstance().sdkRFMFUltralightIncrCNT((char) address, value);
            LogUtils.debug("sdkRFMFUltralightIncrCNT ret:{}", ret);
            if (ret == 1) {
                return 0;
            }

        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("increaseCNT error", e);
        }

        return -1;
    }

    @Override
    public byte[] readSIG() {

        LogUtils.debug("readSIG--");

        try {
            // On success the whole 32-byte buffer is returned, and the length reported in outLen
            // is only logged, so bytes past that length keep whatever the native call left, which
            // is zero if it did not write them.
            byte[] outData = new byte[32];
            byte[] outLen = new byte[1];

            int ret = CardsJni.getInstance().sdkRFMFUltralightReadSig(outData, outLen);
            LogUtils.debug("sdkRFMFUltralightReadSig ret:{} outLen:{}", ret, outLen[0]);
            if (ret == 1) {

                return outData;
            }

        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("readSIG error", e);
        }

        return null;
    }

    @Override
    public byte[] checkTearingEvent(byte address) {

        LogUtils.debug("checkTearingEvent--");

        try {
            // Holds a single status byte for the given address; as in read, the address is not
            // range-checked.
            byte[] outData = new byte[1];

            int ret = CardsJni.getInstance().sdkRFMFUltralightCheckTearingEvent((char) address, outData);
            LogUtils.debug("sdkRFMFUltralightCheckTearingEvent ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));
            if (ret == 1) {

                return outData;
            }

        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("checkTearingEvent error", e);
        }

        return null;
    }

    @Override
    public byte[] commandVCSL(byte[] commandCode, byte[] request) {

        LogUtils.debug("commandVCSL--");

        try {

            // Both arrays must be non-null and non-empty, otherwise null is returned before the
            // native call.
            if (commandCode == null || request == null || commandCode.length == 0 || request.length == 0) {
                LogUtils.error("Parameters invalid");
                return null;
            }

            // The native call writes one response byte, which is returned on success.
            byte[] response = new byte[1];

            int ret = CardsJni.getInstance().sdkRFMFUltralightVCSL(commandCode, request, response);
            LogUtils.debug("sdkRFMFUltralightVCSL ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(response));
            if (ret == 1) {

                return response;
            }

        } catch (UnsatisfiedLinkError | Exception e) {
            LogUtils.error("commandVCSL error", e);
        }

        return null;
    }

    @Override
    public byte[] exchangeCmd(byte[] sendData) {

        LogUtils.debug("exchangeCmd send:{}", ByteUtils.byteArray2HexString(sendData));

        // The reply buffer and the limit passed to the native call are both 256, so a reply can
        // never exceed 256 bytes.
        byte[] receiveData = new byte[256];
        // This call sits outside any try block, so an error thrown from the native layer reaches
        // the caller instead of becoming null.
        int resultCode = CardsJni.getInstance().sdkRFCmdPassThrought(1, sendData, sendData.length, receiveData, 256);
        LogUtils.debug("exchangeCmd sdkRFCmdPassThrought ret:{} outLen:{}", resultCode);
        // A positive result is the reply length, so a result of 5 copies the first 5 bytes of
        // receiveData; a zero or negative result gives null.
        if (!(resultCode <= 0)) {
            byte[] respData = new byte[resultCode];
            System.arraycopy(receiveData, 0, respData, 0, resultCode);
            LogUtils.debug("exchangeCmd receive:{}", ByteUtils.byteArray2HexString(respData));
            return respData;
        }
        return null;
    }
}

/*
 * Wraps a remote IMifarePlus service for MIFARE Plus authentication, block, value and card-info
 * operations, copying each remote response object into an SDK-side CardInfoResponse or
 * ReadValueResponse. The static manager field is shared by all calls: getInstance overwrites it,
 * and each operation fetches it again only while it is still null, so a non-null manager is reused
 * until getInstance runs again. Every operation converts the manager's binder through
 * Stub.asInterface on each call. Failures to connect are reported through errorCode in a new
 * response, while a caught exception makes most operations return null.
 */
package com.jaltedex.smartpos.Impl;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.cardreader.ICardInfoResponse;
import com.jaltedex.service.aidl.cardreader.IMifarePlus;
import com.jaltedex.service.aidl.cardreader.IReadValueResponse;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.mifareplus.CardInfoResponse;
import com.jaltedex.smartpos.mifareplus.MifarePlus;
import com.jaltedex.smartpos.mifareplus.ReadValueResponse;

/**
 * Apart from its two static fields the class holds no state; callers must handle a filled
 * response, a response carrying only the not-connected errorCode, and a null return.
 */
public class MifarePlusImpl implements MifarePlus {

    /**
     * Singleton created on the first getInstance call under the class lock.
     */
    private static MifarePlusImpl instance = null;
    /**
     * Shared by every operation and refreshed both by getInstance and by the lazy null checks,
     * without synchronization in the latter.
     */
    private static IServiceManager iServiceManager = null;

    /**
     * The manager is refreshed before the instance check, on every call, and may be set to null,
     * which the operations then retry.
     */
    public static MifarePlusImpl getInstance() {
        synchronized (MifarePlusImpl.class) {
            iServiceManager = JalteDexSdk.getServiceManager();
            if (instance == null) {
                instance = new MifarePlusImpl();
            }
            return instance;
        }
    }

    /**
     * Authenticate with the specified key.
     *
     * @param blockNo   blockNo
     * @param keyType   key type
     * @param key       key
     * @return CardInfoResponse cardInfoResponse
     */
    @Override
    public CardInfoResponse authenticate(int blockNo, int keyType, byte[] key) {
        // Created before the try so every early return can set errorCode on the same object.
        CardInfoResponse cardInfoResponse = new CardInfoResponse();
        try {
            // Fetches only when the field is null; a non-null manager from an earlier call is kept
            // even if it is no longer current.
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            // Second check after the retry: if JalteDexSdk still has no manager, the caller gets
            // the not-connected code instead of an exception.
            if (iServiceManager == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            // getMifarePlus is a binder call; any exception it throws falls into the broad catch
            // and yields null.
            IMifarePlus iMifarePlus = IMifarePlus.Stub.asInterface(iServiceManager.getMifarePlus());
            if (iMifarePlus == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            // blockNo, keyType and key reach the service unchecked; no local validation of ranges
            // or key length.
            ICardInfoResponse auth = iMifarePlus.authenticate(blockNo, keyType, key);
            // A null remote result is not treated as an error: the response goes back with the
            // defaults of a new CardInfoResponse.
            if (auth != null) {
                cardInfoResponse.errorCode = auth.errorCode;
                cardInfoResponse.statusCode = auth.statusCode;
                // cardResponse is assigned, so the caller gets the same reference the remote
                // response object holds.
                cardInfoResponse.cardResponse = auth.cardResponse;
            }
            return cardInfoResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrement the value block.
     *
     * @param blockNo     The block number
     * @param accumulate  If need accumulation
     * @param decValue    Decrement value
     * @return CardInfoResponse cardInfoResponse
     */
    @Override
    public CardInfoResponse decrement(int blockNo, boolean accumulate, int decValue) {
        // Same connection handling as authenticate; the amount and the accumulate flag go through
        // unchanged.
        CardInfoResponse cardInfoResponse = new CardInfoResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            IMifarePlus iMifarePlus = IMifarePlus.Stub.asInterface(iServiceManager.getMifarePlus());
            if (iMifarePlus == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            ICardInfoResponse decrement = iMifarePlus.decrement(blockNo, accumulate, decValue);
            // Only errorCode and statusCode are copied, so cardResponse keeps its default value
            // for decrement results.
            if (decrement != null) {
                cardInfoResponse.errorCode = decrement.errorCode;
                cardInfoResponse.statusCode = decrement.statusCode;
            }
            return cardInfoResponse;
        } catch (Exception e) {
            e.printStackTrace();
            // A null return here, not a response object, is the only sign of a transport or
            // runtime failure.
            return null;
        }
    }



    /**
     * 取卡信息
     * @return CardInfoResponse cardInfoResponse
     */
    @Override
    public CardInfoResponse getCardInfo() {
        // Unlike the other operations, every path here returns this object, so getCardInfo never
        // returns null.
        CardInfoResponse cardInfoResponse = new CardInfoResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            IMifarePlus iMifarePlus = IMifarePlus.Stub.asInterface(iServiceManager.getMifarePlus());
            if (iMifarePlus == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            // Takes no arguments; the result depends only on the card the service currently holds.
            ICardInfoResponse cardInfo = iMifarePlus.getCardInfo();
            if (cardInfo != null) {
                cardInfoResponse.errorCode = cardInfo.errorCode;
                cardInfoResponse.statusCode = cardInfo.statusCode;
                cardInfoResponse.cardResponse = cardInfo.cardResponse;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return cardInfoResponse;
    }

    /**
     * Increment the value block.
     *
     * @param blockNo          The block number
     * @param accumulate       If accumulate
     * @param incrementValue   Increment value
     * @return CardInfoResponse cardInfoResponse
     */
    @Override
    public CardInfoResponse increment(int blockNo, boolean accumulate, int incrementValue) {
        // Same flow as decrement with the direction reversed; incrementValue is not range-checked
        // locally.
        CardInfoResponse cardInfoResponse = new CardInfoResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            IMifarePlus iMifarePlus = IMifarePlus.Stub.asInterface(iServiceManager.getMifarePlus());

            if (iMifarePlus == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            ICardInfoResponse increment = iMifarePlus.increment(blockNo, accumulate, incrementValue);
            // As with decrement, cardResponse is not copied for increment results.
            if (increment != null) {
                cardInfoResponse.errorCode = increment.errorCode;
                cardInfoResponse.statusCode = increment.statusCode;
            }
            return cardInfoResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Read normal data block.
     *
     * @param blockNo       The block number
     * @param plainComm     If plain communication
     * @param legacy        If use legacy auth
     * @param transmission  If plain transmission mode
     * @return CardInfoResponse cardInfoResponse
     */
    @Override
    public CardInfoResponse readBlock(int blockNo, boolean plainComm, boolean legacy, boolean transmission) {
        // The three flags are forwarded in the order plainComm, legacy, transmission; swapping
        // them changes the remote call's meaning without any error here.
        CardInfoResponse cardInfoResponse = new CardInfoResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            IMifarePlus iMifarePlus = IMifarePlus.Stub.asInterface(iServiceManager.getMifarePlus());

            if (iMifarePlus == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            ICardInfoResponse readBlock = iMifarePlus.readBlock(blockNo, plainComm, legacy, transmission);
            if (readBlock != null) {
                cardInfoResponse.errorCode = readBlock.errorCode;
                cardInfoResponse.statusCode = readBlock.statusCode;
                // readBlock is one of the three operations that also copy cardResponse, which
                // carries the block content back to the caller.
                cardInfoResponse.cardResponse = readBlock.cardResponse;
            }
            return cardInfoResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Read value block.
     *
     * @param blockNo          The block number
     * @param keyType          KeyA or KeyB
     * @param useKeyFile       If use key file
     * @param plainCommunicaton If plain communication mode
     * @return ReadValueResponse readValueResponse
     */
    @Override
    public ReadValueResponse readValue(int blockNo, boolean keyType, boolean useKeyFile, boolean plainCommunicaton) {
        // Returns a ReadValueResponse rather than a CardInfoResponse, but follows the same
        // connect, call and copy sequence.
        ReadValueResponse response = new ReadValueResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager == null) {
                response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return response;
            }
            IMifarePlus iMifarePlus = IMifarePlus.Stub.asInterface(iServiceManager.getMifarePlus());
            if (iMifarePlus == null) {
                response.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return response;
            }
            // keyType is a boolean in this call, unlike authenticate where it is an int; the
            // service defines which value selects which key.
            IReadValueResponse readValue = iMifarePlus.readValue(blockNo, keyType, useKeyFile, plainCommunicaton);
            if (readValue != null) {
                response.errorCode = readValue.errorCode;
                response.statusCode = readValue.statusCode;
                // value is copied only when the remote response is non-null; otherwise it keeps
                // the default of a new ReadValueResponse.
                response.value = readValue.value;
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Restore the value block.
     *
     * @param blockNo         The block number
     * @param incrementButNoRestore  Restore option flag
     * @return CardInfoResponse cardInfoResponse
     */
    @Override
    public CardInfoResponse restore(int blockNo, boolean incrementButNoRestore) {
        // incrementButNoRestore is forwarded as is; local code attaches no meaning to it.
        CardInfoResponse cardInfoResponse = new CardInfoResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            IMifarePlus iMifarePlus = IMifarePlus.Stub.asInterface(iServiceManager.getMifarePlus());
            if (iMifarePlus == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            ICardInfoResponse restore = iMifarePlus.restore(blockNo, incrementButNoRestore);
            // Only the two codes are copied; a null remote result leaves both at their defaults.
            if (restore != null) {
                cardInfoResponse.errorCode = restore.errorCode;
                cardInfoResponse.statusCode = restore.statusCode;
            }
            return cardInfoResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Transfer the content to the card.
     *
     * @param blockNo          The block number
     * @param transferWithMic   If transfer with mac
     * @return CardInfoResponse cardInfoResponse
     */
    @Override
    public CardInfoResponse transfer(int blockNo, boolean transferWithMic) {
        // transferWithMic is forwarded untouched; the flag's effect lies entirely with the
        // service.
        CardInfoResponse cardInfoResponse = new CardInfoResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            IMifarePlus iMifarePlus = IMifarePlus.Stub.asInterface(iServiceManager.getMifarePlus());
            if (iMifarePlus == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            // The block number is not checked locally, so a negative value reaches the service.
            ICardInfoResponse transfer = iMifarePlus.transfer(blockNo, transferWithMic);
            if (transfer != null) {
                cardInfoResponse.errorCode = transfer.errorCode;
                cardInfoResponse.statusCode = transfer.statusCode;
            }
            return cardInfoResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Update the block content.
     *
     * @param blockNo          The block number
     * @param keyType        If use keyType
     * @param useKeyFile       If use key file
     * @param data             Write data
     * @return CardInfoResponse cardInfoResponse
     */
    @Override
    public CardInfoResponse writeBlock(int blockNo, boolean keyType, boolean useKeyFile, byte[] data) {
        // data is forwarded without a null or length check; the service decides whether it fits
        // the block.
        CardInfoResponse cardInfoResponse = new CardInfoResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            IMifarePlus iMifarePlus = IMifarePlus.Stub.asInterface(iServiceManager.getMifarePlus());
            if (iMifarePlus == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            ICardInfoResponse writeBlock = iMifarePlus.writeBlock(blockNo, keyType, useKeyFile, data);
            if (writeBlock != null) {
                cardInfoResponse.errorCode = writeBlock.errorCode;
                cardInfoResponse.statusCode = writeBlock.statusCode;
                // Besides errorCode and statusCode, writeBlock also copies cardResponse, so
                // callers can inspect the card's reply to the write.
                cardInfoResponse.cardResponse = writeBlock.cardResponse;
            }
            return cardInfoResponse;

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Update the value block.
     *
     * @param blockNo           The block number
     * @param keyType           KeyA or KeyB
     * @param useKeyFile        If use key file
     * @param value             Set Block Value
     * @return CardInfoResponse cardInfoResponse
     */
    @Override
    public CardInfoResponse writeValue(int blockNo, boolean keyType, boolean useKeyFile, int value) {
        // The int value is sent unchanged; only the two codes come back, so callers re-read with
        // readValue to see the stored value.
        CardInfoResponse cardInfoResponse = new CardInfoResponse();
        try {
            if (iServiceManager == null) {
                iServiceManager = JalteDexSdk.getServiceManager();
            }
            if (iServiceManager == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            IMifarePlus iMifarePlus = IMifarePlus.Stub.asInterface(iServiceManager.getMifarePlus());
            if (iMifarePlus == null) {
                cardInfoResponse.errorCode = JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
                return cardInfoResponse;
            }
            // Exceptions from this call, including RemoteException, end in the catch and a null
            // return.
            ICardInfoResponse writeValue = iMifarePlus.writeValue(blockNo, keyType, useKeyFile, value);
            if (writeValue != null) {
                cardInfoResponse.errorCode = writeValue.errorCode;
                cardInfoResponse.statusCode = writeValue.statusCode;
            }
            return cardInfoResponse;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

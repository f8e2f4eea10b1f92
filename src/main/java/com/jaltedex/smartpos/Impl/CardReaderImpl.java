/*
 * Adapts the SDK's CardReader interface to a remote card reader service. Each reader operation
 * gets the service manager from JalteDexSdk, turns its card reader binder into an ICardReader with
 * Stub.asInterface, and forwards the call. The openCard, openMemoryCard, openFelica and
 * openEmvCard methods register an AIDL stub whose callbacks copy remote response objects into SDK
 * types and pass them to the caller's listener. The synchronous calls fill caller-supplied holders
 * such as ResponseData and ApduResponse only when the service returns 0. Int-returning calls
 * report a missing service as ERR_SDK_SERVICE_NOT_CONNECTED and a RemoteException as -1.
 */
package com.jaltedex.smartpos.Impl;

import android.os.Bundle;
import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.cardreader.ICardListener;
import com.jaltedex.service.aidl.cardreader.ICardReader;
import com.jaltedex.service.aidl.cardreader.IEmvCardListener;
import com.jaltedex.service.aidl.cardreader.IFelicaListener;
import com.jaltedex.service.aidl.cardreader.IMagCardResponse;
import com.jaltedex.service.aidl.cardreader.IMemCardListener;
import com.jaltedex.service.aidl.cardreader.IRfCardResponse;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.cardreader.ApduResponse;
import com.jaltedex.smartpos.cardreader.CardListener;
import com.jaltedex.smartpos.cardreader.CardReader;
import com.jaltedex.smartpos.cardreader.EmvCardListener;
import com.jaltedex.smartpos.cardreader.MagCardResponse;
import com.jaltedex.smartpos.cardreader.ResponseData;
import com.jaltedex.smartpos.cardreader.RfCardResponse;
import com.jaltedex.smartpos.cardreader.felica.FelicaListener;
import com.jaltedex.smartpos.cardreader.mem.MemoryCardListener;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.memorycard.MemoryCard;
import com.jaltedex.smartpos.mifareClassic.MifareClassic;
import com.jaltedex.smartpos.mifareUltralight.MifareUltralight;
import com.jaltedex.smartpos.mifareplus.MifarePlus;

import java.util.ArrayList;
import java.util.List;

/**
 * Each reader operation obtains the service through JalteDexSdk at the moment it is called instead
 * of holding a service reference between calls.
 */
public class CardReaderImpl implements CardReader {

    /**
     * Shared instance handed out by getInstance, created on the first call.
     */
    private static CardReaderImpl instance;
    /**
     * Re-read from JalteDexSdk each time getInstance runs.
     */
    private static IServiceManager iServiceManager;

    /**
     * Creation runs under the class lock, so concurrent first callers receive the same object.
     * Every later call returns that instance and stores the service manager again.
     */
    public static CardReaderImpl getInstance() {
        synchronized (CardReaderImpl.class) {
            if (instance == null) {
                instance = new CardReaderImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    /**
     * Builds an uppercase hex string, two characters per byte, from the first length bytes. A
     * length larger than the array is clamped to the array size. For {0x0A, 0xFF} with length 2,
     * 0x0A gives "a", which is padded and uppercased to "0A", and 0xFF gives "FF", so the result
     * is "0AFF". A null or empty array gives null.
     */
    private static String byte2HexStr(byte[] b, int length) {
        String stmp;
        StringBuilder sb = new StringBuilder("");
        if (b != null && b.length > 0) {
            if(length > b.length){
                length = b.length;
            }
            for (int n = 0; n < length; n++) {
                // Masking with 0xFF keeps negative bytes in the range 00-FF instead of a
                // sign-extended value such as ffffffff.
                stmp = Integer.toHexString(b[n] & 0xFF);
                // Values below 0x10 yield one hex digit, so a leading zero keeps every byte two
                // characters wide.
                if (stmp.length() < 2) {
                    sb.append(0);
                }
                sb.append((stmp.toUpperCase()));
            }
            return sb.toString();
        }
        return null;
    }

    /**
     * Starts a card search of cardType for up to secondsTimeout. The method returns once the
     * request is handed to the service; results arrive later through cardListener, called from the
     * binder callback.
     */
    @Override
    public void openCard(int cardType, int secondsTimeout, CardListener cardListener) throws JalteDexException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            // A missing service is thrown before any stub is registered, so no listener method
            // runs in that case.
            if (serviceManager == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);

            // Errors and IC detection pass their values straight through; only mag and RF events
            // are converted.
            instance.openCard(cardType, secondsTimeout, new ICardListener.Stub() {
                @Override
                public void onError(int errCode) throws RemoteException {
                    cardListener.onError(errCode);
                }

                @Override
                public void onIcDetected(String ATRstring) throws RemoteException {
                    cardListener.onIcDetected(ATRstring);
                }

                @Override
                public void onMagCardDetected(IMagCardResponse iMagCardResponse) throws RemoteException {
                    // A new MagCardResponse is built for every event, so an object the listener
                    // keeps is not overwritten by a later detection. openEmvCard behaves
                    // differently here.
                    MagCardResponse magCardResponse = new MagCardResponse();
                    magCardResponse.setTrackStandard(iMagCardResponse.getTrackStandard());
                    magCardResponse.setTrack1Status(iMagCardResponse.getTrack1Status());
                    magCardResponse.setTrack1Data(iMagCardResponse.getTrack1Data());
                    magCardResponse.setTrack2Status(iMagCardResponse.getTrack2Status());
                    magCardResponse.setTrack2Data(iMagCardResponse.getTrack2Data());
                    magCardResponse.setTrack3Status(iMagCardResponse.getTrack3Status());
                    magCardResponse.setTrack3Data(iMagCardResponse.getTrack3Data());
                    cardListener.onMagCardDetected(magCardResponse);
                }

                @Override
                public void onRfCardDetected(IRfCardResponse iRfCardResponse) throws RemoteException {
                    // Every RF field, including type and subtype, is copied one by one from the
                    // remote object into a new SDK object.
                    RfCardResponse rfCardResponse = new RfCardResponse();
                    rfCardResponse.setATQA(iRfCardResponse.getATQA());
                    rfCardResponse.setATQB(iRfCardResponse.getATQB());
                    rfCardResponse.setATS(iRfCardResponse.getATS());
                    rfCardResponse.setATTRIBResp(iRfCardResponse.getATTRIBResp());
                    rfCardResponse.setPUPI(iRfCardResponse.getPUPI());
                    rfCardResponse.setSAK(iRfCardResponse.getSAK());
                    rfCardResponse.setType(iRfCardResponse.getType());
                    rfCardResponse.setUID(iRfCardResponse.getUID());
                    rfCardResponse.setSubType(iRfCardResponse.getSubType());
                    cardListener.onRfCardDetected(rfCardResponse);
                }
            });
        } catch (RemoteException e) {
            // A RemoteException is printed and reported as a JalteDexException with code -1; no
            // listener method is called.
            e.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    /**
     * Asks the service to cancel the pending operation and returns its code unchanged. Connection
     * problems come back as codes and are not thrown.
     */
    @Override
    public int cancelOperation() {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return instance.cancelOperation();
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Opens a memory card of cardType powered at cardInitVoltage. On success the listener gets
     * SW1, SW2 and the ATR string as the service sent them.
     */
    @Override
    public void openMemoryCard(int cardType, int cardInitVoltage, MemoryCardListener memoryCardListener) throws JalteDexException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            instance.openMemoryCard(cardType, cardInitVoltage, new IMemCardListener.Stub() {
                @Override
                public void onError(int err) throws RemoteException {
                    memoryCardListener.onError(err);
                }

                @Override
                public void onSuccess(int SW1, int SW2, String ATRstring) throws RemoteException {
                    memoryCardListener.onSuccess(SW1, SW2, ATRstring);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    /**
     * Polls for a FeliCa card in the given slot with the given polling time, frequency and bit
     * rate. The listener receives either an error code or a flag byte with the data array.
     */
    @Override
    public void openFelica(int slot, int pollingTime, int pollingFrequency, int pollingBps, FelicaListener felicaListener) throws JalteDexException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            instance.openFelica(slot, pollingTime, pollingFrequency, pollingBps, new IFelicaListener.Stub() {
                @Override
                public void onError(int errorCode) throws RemoteException {
                    felicaListener.onError(errorCode);
                }

                @Override
                public void onSuccess(byte flag, byte[] data) throws RemoteException {
                    felicaListener.onSuccess(flag, data);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    /**
     * The four handler getters return the singletons of the matching Impl classes and do not check
     * the service connection.
     */
    @Override
    public MifareClassic getMifareClassicHandler() {
        return MifareClassicImpl.getInstance();
    }

    @Override
    public MifarePlus getMifarePlusHandler() {
        return MifarePlusImpl.getInstance();
    }

    @Override
    public MifareUltralight getMifareUltralightHandler() {
        return MifareUltralightImpl.getInstance();
    }

    @Override
    public MemoryCard getMemoryCardHandler() {
        return MemoryCardImpl.getInstance();
    }

    /**
     * Works like openCard, but the two response objects are allocated once per call and
     * overwritten on each detection. A listener that keeps a reference will see values from later
     * detections.
     */
    @Override
    public void openEmvCard(int cardType, int timeout, EmvCardListener emvCardListener) throws JalteDexException {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            // These final locals are captured by the stub below and shared by every callback of
            // this open request.
            final RfCardResponse rfCardResponse = new RfCardResponse();
            final MagCardResponse magCardResponse = new MagCardResponse();
            instance.openEmvCard(cardType, timeout, new IEmvCardListener.Stub() {
                @Override
                public void onError(int errorCode) throws RemoteException {
                    emvCardListener.onError(errorCode);
                }

                @Override
                public void onIcDetected(String ATRString) throws RemoteException {
                    emvCardListener.onIcDetected(ATRString);
                }

                @Override
                public void onMagCardDetected(IMagCardResponse iMagCardResponse) throws RemoteException {
                    magCardResponse.setTrackStandard(iMagCardResponse.getTrackStandard());
                    magCardResponse.setTrack1Status(iMagCardResponse.getTrack1Status());
                    magCardResponse.setTrack1Data(iMagCardResponse.getTrack1Data());
                    magCardResponse.setTrack2Status(iMagCardResponse.getTrack2Status());
                    magCardResponse.setTrack2Data(iMagCardResponse.getTrack2Data());
                    magCardResponse.setTrack3Status(iMagCardResponse.getTrack3Status());
                    magCardResponse.setTrack3Data(iMagCardResponse.getTrack3Data());
                    emvCardListener.onMagCardDetected(magCardResponse);
                }

                @Override
                public void onRfCardDetected(IRfCardResponse iRfCardResponse) throws RemoteException {
                    rfCardResponse.setATQA(iRfCardResponse.getATQA());
                    rfCardResponse.setATQB(iRfCardResponse.getATQB());
                    rfCardResponse.setATS(iRfCardResponse.getATS());
                    rfCardResponse.setATTRIBResp(iRfCardResponse.getATTRIBResp());
                    rfCardResponse.setPUPI(iRfCardResponse.getPUPI());
                    rfCardResponse.setSAK(iRfCardResponse.getSAK());
                    rfCardResponse.setType(iRfCardResponse.getType());
                    rfCardResponse.setUID(iRfCardResponse.getUID());
                    rfCardResponse.setSubType(iRfCardResponse.getSubType());
                    emvCardListener.onRfCardDetected(rfCardResponse);
                }
            });
        } catch (RemoteException e) {
            e.printStackTrace();
            throw new JalteDexException(-1);
        }
    }

    /**
     * Powers up PSAM slot psamNo. On a zero return, responseData gets a copy of the output trimmed
     * to the reported length. A nonzero code is returned as is and leaves responseData untouched.
     */
    @Override
    public int openPsamCard(int psamNo, ResponseData responseData) {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            if (responseData == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
            // The service writes into this 32-byte buffer and puts the byte count in
            // outDataLen[0]. The one-element array serves as the out parameter for the length.
            byte[] outData = new byte[32];
            int[] outDataLen = new int[1];
            int ret = instance.openPsamCard(psamNo, outData, outDataLen);
            if (ret != 0) return ret;
            // Only the reported number of bytes is copied. With a length of 10, out holds bytes 0
            // to 9 of the buffer.
            byte[] out = new byte[outDataLen[0]];
            System.arraycopy(outData, 0, out, 0, outDataLen[0]);
            responseData.setOutData(out);
            responseData.setOutLen(outDataLen[0]);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Powers off the card of cardType and returns the service's code.
     */
    @Override
    public int powerOff(int cardType) {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            return instance.powerOff(cardType);
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Sends cmdlen bytes of command to the card of cardType and waits up to timeout for the reply,
     * which can fill at most the 2048-byte receive buffer.
     */
    @Override
    public int sendApdu(int cardType, byte[] command, int cmdlen, int timeout, ApduResponse apduResponse) {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            if (apduResponse == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
            byte[] outData = new byte[2048];
            int[] outDataLen = new int[1];
            int ret = instance.sendApdu(cardType, command, cmdlen, outData, outDataLen, timeout);
            if (ret != 0) return ret;
            byte[] out = new byte[outDataLen[0]];
            System.arraycopy(outData, 0, out, 0, outDataLen[0]);
            apduResponse.setOutData(out);
            apduResponse.setOutLen(outDataLen[0]);
            // The last two reply bytes are taken as status words. For a reply length of 4, SW1 is
            // outData[2] and SW2 is outData[3]. Both bytes also stay at the end of the OutData
            // copy.
            apduResponse.setSw1(outData[outDataLen[0] - 2]);
            apduResponse.setSw2(outData[outDataLen[0] - 1]);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Sends a batch of APDUs in one remote call. Each command goes to the service as a hex string.
     * On a zero return, each result Bundle becomes an ApduResponse appended to respApdu in list
     * order. respApdu is added to, not cleared.
     */
    @Override
    public int sendMultiApdu(int cardType, List<byte[]> reqApdu, List<ApduResponse> respApdu) {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            if (respApdu == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
            List<String> sreq = new ArrayList<>();
            for (byte[] byteArray : reqApdu) {
                // Passing the full array length encodes the whole command.
                sreq.add(byte2HexStr(byteArray, byteArray.length));
            }
            List<Bundle> list = new ArrayList<>();
            // The service fills list as an out parameter, with one Bundle per response.
            int ret = instance.sendMultiApdu(cardType, sreq, list);
            if (ret == 0) {
                for (Bundle item : list) {
                    ApduResponse apduResponse = new ApduResponse();
                    // The keys outlen, outdata, sw1 and sw2 must match the ones the service
                    // writes. sw1 and sw2 arrive as ints and are narrowed to bytes.
                    apduResponse.setOutLen(item.getInt("outlen"));
                    apduResponse.setOutData(item.getByteArray("outdata"));
                    apduResponse.setSw1((byte) item.getInt("sw1"));
                    apduResponse.setSw2((byte) item.getInt("sw2"));
                    respApdu.add(apduResponse);
                }
            }
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Reads magnetic track data after a contactless attempt. The service fills a local
     * IMagCardResponse, and its fields are copied into mcResp only on a zero return.
     */
    @Override
    public int readMagCardAfterRfFail(MagCardResponse mcResp) {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            IMagCardResponse iMagCardResponse = new IMagCardResponse();
            int ret = instance.readMagCardAfterRfFail(iMagCardResponse);
            if (ret != 0) return ret;
            mcResp.setTrackStandard(iMagCardResponse.getTrackStandard());
            mcResp.setTrack1Status(iMagCardResponse.getTrack1Status());
            mcResp.setTrack1Data(iMagCardResponse.getTrack1Data());
            mcResp.setTrack2Status(iMagCardResponse.getTrack2Status());
            mcResp.setTrack2Data(iMagCardResponse.getTrack2Data());
            mcResp.setTrack3Status(iMagCardResponse.getTrack3Status());
            mcResp.setTrack3Data(iMagCardResponse.getTrack3Data());
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Sends inLen bytes of inBuf as a FeliCa command. The reply is trimmed to its reported length,
     * as in openPsamCard, and stored in response only on success.
     */
    @Override
    public int felicaSendCmd(byte[] inBuf, int inLen, ResponseData response) {
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            if (response == null) return JalteDexErrorCode.ERR_SDK_INVALID_PARAMETER;
            byte[] outData = new byte[2048];
            int[] outDataLen = new int[1];
            int ret = instance.felicaSendCmd(inBuf, inLen, outData, outDataLen);
            if (ret != 0) return ret;
            byte[] out = new byte[outDataLen[0]];
            System.arraycopy(outData, 0, out, 0, outDataLen[0]);
            response.setOutData(out);
            response.setOutLen(outDataLen[0]);
            return ret;
        } catch (RemoteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * Returns the service's presence Bundle for the given timeout. A missing service is thrown,
     * but a RemoteException returns the empty Bundle created here instead of throwing.
     */
    @Override
    public Bundle checkCardPresence(int timeout) throws JalteDexException {
        Bundle bundle = new Bundle();
        try {
            IServiceManager serviceManager = JalteDexSdk.getServiceManager();
            if (serviceManager == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            ICardReader instance = ICardReader.Stub.asInterface(serviceManager.getCardReader());
            if (instance == null) throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            bundle = instance.checkCardPresence(timeout);
            return bundle;
        } catch (RemoteException e) {
            e.printStackTrace();
            return bundle;
        }
    }
}

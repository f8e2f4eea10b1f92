/*
 * Hands out typed card reader objects. It asks the card reader system service for a binder per
 * reader type and casts that binder's local interface. Every getter goes through getReader, which
 * looks the service up again on each call. getReader logs and returns null when the service is
 * absent, and returns null on a RemoteException or a null binder. The singleton holds no state.
 */
package com.calmeza.pos.sdk.cardreader;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

/**
 * Hands out the terminal's card readers, each found through the "com.pos.service.cardreader"
 * system service by its type. A reader the service does not have is null.
 */
public class POICardManager {
    private static final String TAG = "POICardManager";
    public static final String SERVICE_NAME = "com.pos.service.cardreader";
    /**
     * Type numbers sent to getCardReaderByType. Each getter pairs one of them with its reader's
     * descriptor.
     */
    public static final int CARD_READER_MAG = 1;
    public static final int CARD_READER_ICC = 2;
    public static final int CARD_READER_PICC = 3;
    public static final int CARD_READER_MIFARE = 4;
    public static final int CARD_READER_FELICA = 5;

    private static POICardManager sInstance;

    private POICardManager() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance. The context argument
     * is not stored.
     */
    public static synchronized POICardManager getDefault(Context context) {
        if (sInstance == null) {
            sInstance = new POICardManager();
        }
        return sInstance;
    }

    /**
     * Looked up on each call, so a restarted service is found again.
     */
    private IPosCardReaderService getService() {
        return IPosCardReaderService.Stub.asInterface(ServiceManager.getService(SERVICE_NAME));
    }

    private IInterface getReader(int type, String descriptor) {
        IPosCardReaderService service = getService();
        if (service == null) {
            Log.w(TAG, "card reader service unavailable");
            return null;
        }
        try {
            IBinder binder = service.getCardReaderByType(type);
            // queryLocalInterface returns an object only when the reader lives in this process
            // under that descriptor. Otherwise the typed getter yields null.
            return binder == null ? null : binder.queryLocalInterface(descriptor);
        } catch (RemoteException e) {
            e.printStackTrace();
            return null;
        }
    }

    public PosMagCardReader getMagCardReader() {
        return (PosMagCardReader) getReader(CARD_READER_MAG, PosMagCardReader.DESCRIPTOR);
    }

    public PosIccCardReader getIccCardReader() {
        return (PosIccCardReader) getReader(CARD_READER_ICC, PosIccCardReader.DESCRIPTOR);
    }

    public PosPiccCardReader getPiccCardReader() {
        return (PosPiccCardReader) getReader(CARD_READER_PICC, PosPiccCardReader.DESCRIPTOR);
    }

    public PosMifareCardReader getMifareCardReader() {
        return (PosMifareCardReader) getReader(CARD_READER_MIFARE, PosMifareCardReader.DESCRIPTOR);
    }

    public PosFelicaCardReader getFelicaCardReader() {
        return (PosFelicaCardReader) getReader(CARD_READER_FELICA, PosFelicaCardReader.DESCRIPTOR);
    }
}

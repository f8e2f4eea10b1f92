/*
 * Declares the printer service calls: initialization, state, raw bytes, line wrapping and feed,
 * gray level, font path, letter spacing, encoding, and printing text or bitmaps with an attribute
 * map. Every method takes an IPrinterCallback. The print calls come in pairs, a WithStart variant
 * beside a WithAttributes one, and printLineWrapWithStart sits beside printWrap. Stub attaches
 * DESCRIPTOR in its constructor, and asInterface returns null for a null binder or for a local
 * interface that is not an IPrinterService.
 */
package com.printer.printerservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * The terminal's printer service. Each call reports through the given callback.
 * Stub.asInterface hands back the service's local binder object; calls are not marshalled.
 */
public interface IPrinterService extends IInterface {
    void printerInit(IPrinterCallback callback) throws RemoteException;

    /**
     * This is the only call here that returns a value, an int state; the rest are void.
     */
    int printerState(IPrinterCallback callback) throws RemoteException;

    void sendRAWData(byte[] data, IPrinterCallback callback) throws RemoteException;

    void printStart(IPrinterCallback callback) throws RemoteException;

    void setLineWrapStep(int pixels, IPrinterCallback callback) throws RemoteException;

    void printLineWrapWithStart(int lines, IPrinterCallback callback) throws RemoteException;

    void printWrap(int lines, IPrinterCallback callback) throws RemoteException;

    void setGray(int level, IPrinterCallback callback) throws RemoteException;

    void setFontPath(String path, IPrinterCallback callback) throws RemoteException;

    void setLetterSpace(float space, IPrinterCallback callback) throws RemoteException;

    void setPrintEncode(String charsetName, IPrinterCallback callback) throws RemoteException;

    void printTextWithStart(String text, Map<String, Integer> attributes, IPrinterCallback callback) throws RemoteException;

    void printTextWithAttributes(String text, Map<String, Integer> attributes, IPrinterCallback callback) throws RemoteException;

    void printBitmapWithStart(Bitmap bitmap, Map<String, Integer> attributes, IPrinterCallback callback) throws RemoteException;

    void printBitmapWithAttributes(Bitmap bitmap, Map<String, Integer> attributes, IPrinterCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterService {
        /**
         * The constructor attaches this same string and asInterface queries it, so an object is
         * found only under this exact name.
         */
        public static final String DESCRIPTOR = "com.printer.printerservice.IPrinterService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IPrinterService ? (IPrinterService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

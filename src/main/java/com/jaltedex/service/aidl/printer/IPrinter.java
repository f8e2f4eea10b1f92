package com.jaltedex.service.aidl.printer;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * AIDL interface of the POS service's printer: content is added to a page, then startPrinting prints it. Codes: 0 is success.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface IPrinter extends IInterface {
    int printerInit() throws RemoteException;

    Bundle getPrinterStatus() throws RemoteException;

    int setPrintFont(Bundle font) throws RemoteException;

    int setLineSpacing(int pixel) throws RemoteException;

    int feedPaper(int pixel) throws RemoteException;

    int addPicture(int printType, Bitmap bitmap) throws RemoteException;

    int addSingleText(Bundle text) throws RemoteException;

    int addMultiText(List<Bundle> texts) throws RemoteException;

    int startPrinting(Bundle config, IPrinterListener listener) throws RemoteException;

    int clearPrinterMileage() throws RemoteException;

    int getPrinterMileage(int[] mileage) throws RemoteException;

    int setGrayLevel(int level) throws RemoteException;

    int addQrCode(int width, int errorLevel, String content) throws RemoteException;

    int addBarCode(int type, int width, int height, String content) throws RemoteException;

    int setDefaultAlignment(Bundle alignment) throws RemoteException;

    abstract class Stub extends Binder implements IPrinter {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.printer.IPrinter";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinter asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IPrinter ? (IPrinter) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

package com.sunmi.peripheral.printer;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the printer library's service interface (vendor AIDL, absent here): the calls the project makes. */
public interface SunmiPrinterService extends IInterface {
    /**
     * Unlike an interface generated from AIDL, which always nests a Stub with asInterface, this
     * stub declares none, so nothing here turns a printer service binder into this type.
     */
    void printerInit(InnerResultCallback callback) throws RemoteException;
    void enterPrinterBuffer(boolean clean) throws RemoteException;
    void exitPrinterBufferWithCallback(boolean commit, InnerResultCallback callback) throws RemoteException;
    void printText(String text, InnerResultCallback callback) throws RemoteException;
    void printBitmap(Bitmap bitmap, InnerResultCallback callback) throws RemoteException;
    void printBitmapCustom(Bitmap bitmap, int type, InnerResultCallback callback) throws RemoteException;
    void sendRAWData(byte[] data, InnerResultCallback callback) throws RemoteException;
    void setAlignment(int alignment, InnerResultCallback callback) throws RemoteException;
    void setFontName(String typeface, InnerResultCallback callback) throws RemoteException;
    void setFontSize(float size, InnerResultCallback callback) throws RemoteException;
    void setPrinterStyle(int key, int value) throws RemoteException;
    void lineWrap(int lines, InnerResultCallback callback) throws RemoteException;
    void cutPaper(InnerResultCallback callback) throws RemoteException;
    int updatePrinterState() throws RemoteException;
    boolean getDrawerStatus() throws RemoteException;
    int getOpenDrawerTimes() throws RemoteException;
    void openDrawer(InnerResultCallback callback) throws RemoteException;
}

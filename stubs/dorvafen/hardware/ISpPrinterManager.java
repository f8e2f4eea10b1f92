/*
 * Stand-in for the Dorvafen terminal's printer manager binder interface (package dorvafen.hardware), written
 * from the calls of com.dorvafen.spiralis. Stub.asInterface returns the local implementation attached
 * to the binder that ShadowServiceManager registers.
 */
package dorvafen.hardware;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;
import java.util.Map;

public interface ISpPrinterManager extends IInterface {

    abstract class Stub extends Binder implements ISpPrinterManager {
        public static ISpPrinterManager asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(ISpPrinterManager.class.getCanonicalName());
            return local instanceof ISpPrinterManager ? (ISpPrinterManager) local : null;
        }
    }

    int initSP() throws RemoteException;

    int getStatusSP() throws RemoteException;

    int getDotLinesp() throws RemoteException;

    int printStrSP(String str, String path) throws RemoteException;

    void printStrDirectlySP(String str) throws RemoteException;

    void printBitmapSP(Bitmap bmp) throws RemoteException;

    void printBitmapWithMonoThresholdSP(Bitmap bmp, String mode) throws RemoteException;

    void printSP(Bitmap bmp) throws RemoteException;

    void printCutModeSP(Bitmap bmp, int cutMode) throws RemoteException;

    void startPrint() throws RemoteException;

    void setAlignmentSP(String alignment) throws RemoteException;

    void setFontPathSP(String fontPath) throws RemoteException;

    void setGraySP(int gray) throws RemoteException;

    void setPrinterStyleSP(String style, boolean state) throws RemoteException;

    void setPrinterStyleIntSP(String style, int value) throws RemoteException;

    void doubleHeightSP(boolean on) throws RemoteException;

    void doubleWidthSP(boolean on) throws RemoteException;

    void spInvert(boolean on) throws RemoteException;

    void spLeftIndent(int dots) throws RemoteException;

    void spSpaceSet(int lineSpace, int charSpace) throws RemoteException;

    void lineWrapSP(int lines) throws RemoteException;

    void stepSP(int dots) throws RemoteException;
}

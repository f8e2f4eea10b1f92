/*
 * Stand-in for the Dorvafen terminal's phone manager binder interface (package dorvafen.hardware), written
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

public interface ISpPhoneManager extends IInterface {

    abstract class Stub extends Binder implements ISpPhoneManager {
        public static ISpPhoneManager asInterface(IBinder binder) {
            IInterface local = binder == null ? null : binder.queryLocalInterface(ISpPhoneManager.class.getCanonicalName());
            return local instanceof ISpPhoneManager ? (ISpPhoneManager) local : null;
        }
    }

    void enableAirplaneMode(boolean enable) throws RemoteException;

    boolean isAirPlaneModeEnabel() throws RemoteException;

    void forgetSavedWifi() throws RemoteException;

    Map<String, String> getCellNetworkScanResults(int subId) throws RemoteException;

    boolean getDataRoamingEnabled(int subId) throws RemoteException;

    void setDataRoamingEnabled(int subId, boolean enable) throws RemoteException;

    int[] getSubId(int slotIndex) throws RemoteException;

    boolean isDualSim() throws RemoteException;

    boolean isSimCardLock(int subId) throws RemoteException;

    void setDefaultDataSubId(int subId) throws RemoteException;
}

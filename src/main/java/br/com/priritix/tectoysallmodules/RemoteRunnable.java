/*
 * A single-method task type whose run may throw Android's checked RemoteException.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

public interface RemoteRunnable {
     void run() throws RemoteException;
}

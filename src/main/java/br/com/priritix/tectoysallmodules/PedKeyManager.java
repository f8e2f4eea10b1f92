/*
 * Deletes a key from the security module through SecurityOptV2 and logs the start of the call and
 * any failure. A nonzero return from deleteKey is logged with the key index and turned into an
 * SPPedException through SpReturnCodes.pedResult. A RemoteException from the remote call becomes
 * PED_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.EPedReturnsSP;

import com.sunmi.pay.hardware.aidlv2.security.SecurityOptV2;

public final class PedKeyManager {

    public final SecurityOptV2 securityOpt;

    public PedKeyManager(SecurityOptV2 securityOpt) {
        this.securityOpt = securityOpt;
    }

    public final void eraseKey(int keyIndex, byte keyType) throws SPPedException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "eraseKeyInternal started", null);

        try {
            int deleteKeyResponse = securityOpt.deleteKey(keyIndex, keyType);

            // Zero is the only value taken as success; a return of -1, for example, is logged with
            // its key index and then passed to SpReturnCodes.pedResult.
            if (deleteKeyResponse != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "eraseKeyInternal", new Exception("The manufacturer's method had an unexpected return: " + " deleteKey { " + deleteKeyResponse + " }  keyIndex: " + keyIndex));
                throw new SPPedException(SpReturnCodes.pedResult(deleteKeyResponse));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "eraseKeyInternal", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }
}

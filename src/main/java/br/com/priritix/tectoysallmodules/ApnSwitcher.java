/*
 * Builds an APN entry from a carrier, an APN name and credentials, and asks the CommManager to
 * switch to it, turning each failure into an SPCommManagerException. switchApn checks in a fixed
 * order: manager present, all four strings non-empty, API level 30 or higher, and only then calls
 * switchAPN. Each step logs through the CalmezaFileLogger singleton, and anything thrown, checked
 * or not, leaves through sneakyThrow without a throws clause.
 */
package br.com.priritix.tectoysallmodules;

import android.os.Build;
import android.text.TextUtils;

import br.com.brariren.commmanager.APN;
import br.com.brariren.commmanager.ApnInfo;
import br.com.brariren.commmanager.CommManagerException;
import br.com.brariren.commmanager.impl.CommManager;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;

public final class ApnSwitcher {
    /**
     * May be null; it is checked on each switchApn call, not in the constructor.
     */
    public final CommManager commManager;

    public ApnSwitcher(CommManager commManager) {
        this.commManager = commManager;
    }

    public int switchApn(String apnCarrier, String apnName, String user, String password, int authType) {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "switchAPNSP started", null);
            if (commManager == null) {
                CommParamLogger.throwServiceUnavailable("switchAPNSP");
                // Ends the branch for the compiler; if throwServiceUnavailable returned normally,
                // throw null would raise a NullPointerException instead.
                throw null;
            }
            // TextUtils.isEmpty is true for null or zero length, so an empty user or password
            // fails here too; authType is not checked.
            if (TextUtils.isEmpty(apnCarrier) || TextUtils.isEmpty(apnName) || TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "switchAPNSP", new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
            ApnInfo info = new ApnInfo();
            info.setApnCarrier(apnCarrier);
            info.setApn(apnName);
            info.setUser(user);
            info.setPassword(password);
            info.setAuthtype(authType);
            APN apnExemple = new APN(info);
            // The ApnInfo is built before this check, so on API 29 or lower it is dropped and
            // GENERIC_ERROR is thrown.
            if (Build.VERSION.SDK_INT < 30) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "switchAPNSP", new Exception("Necessita api 30 do android"));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("Necessita api 30 do android"));
            }
            try {
                // The int from switchAPN is returned as is; a CommManagerException is logged and
                // rewrapped with GENERIC_ERROR, keeping only its message.
                return commManager.switchAPN(apnExemple);
            } catch (CommManagerException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "switchAPNSP", new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on the method.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it never fails; the RuntimeException return type
        // only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

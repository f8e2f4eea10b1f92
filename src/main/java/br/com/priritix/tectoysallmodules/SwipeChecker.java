/*
 * Reports whether a magnetic card has been swiped, after two guards: Sunmi services must be
 * available, and MagStateHolder must be valid, otherwise DEVICES_ERR_CONNECT is logged and thrown.
 * The check runs CardProcess.checkSwipedCard with a callback that starts card processing for the
 * magnetic card type, and a false result clears MagStateHolder.pending.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.mag.SPMagException;
import br.com.calmeza.mag.enums.EMagReturnsSP;

import com.sunmi.pay.hardware.aidl.AidlConstants;

import lombok.SneakyThrows;

public abstract class SwipeChecker {

    @SneakyThrows
    public static boolean isSwiped() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag,"[START] - IsSwiped", null);

        if (!SunmiServices.getInstance().available) {
            MagErrorThrower.throwServiceUnavailable("IsSwiped");
            // unreachable: serviceUnavailable throws
            throw null;
        }

        if (!MagStateHolder.getInstance().valid) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "IsSwiped", new SPMagException(EMagReturnsSP.DEVICES_ERR_CONNECT));
            throw new SPMagException(EMagReturnsSP.DEVICES_ERR_CONNECT);
        }

        try {

            boolean result = CardProcess.getInstance().checkSwipedCard(() ->
                    CardProcess.getInstance().checkCardProcess(AidlConstants.CardType.MAGNETIC.getValue())
            );

            // A true result leaves pending as it was; only a negative check resets it.
            if (!result) {
                MagStateHolder.getInstance().pending = false;
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[END] - IsSwiped", null);

            return result;

        } catch (Exception e) {
            // Any exception raised inside the try is wrapped as OPERATION_FAILED with the original
            // kept as cause. The guard exceptions above are thrown outside the try and pass
            // through unchanged.
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[EXCEPTION] - IsSwiped", new Exception(e.getMessage()));
            throw new SPMagException(EMagReturnsSP.OPERATION_FAILED.getCod(), EMagReturnsSP.OPERATION_FAILED.getRetString(), e);
        }
    }
}

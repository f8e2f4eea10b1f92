/*
 * Reports whether a magnetic card has been swiped, limiting the card process to the SWIPE slot. It
 * first checks the shared MagStateHolder flag. Every failure inside the try ends up rethrown as a
 * GENERIC_ERROR SPMagException that wraps the cause.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.mag.SPMagException;
import br.com.calmeza.mag.enums.EMagReturnsSP;

import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

import java.util.HashSet;

public abstract class CardSwipeChecker {

    public static boolean isSwiped() throws SPMagException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[START] - IsSwiped", null);

            if(!MagStateHolder.getInstance().valid) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "IsSwiped", new SPMagException(EMagReturnsSP.DEVICES_ERR_CONNECT));
                // This throw is inside the try, so the catch below rewraps it. Callers therefore
                // see GENERIC_ERROR with this connect error only as the cause.
                throw new SPMagException(EMagReturnsSP.DEVICES_ERR_CONNECT);
            }

            HashSet<CardSlotTypeEnum> slotType = new HashSet<>();
            slotType.add(CardSlotTypeEnum.SWIPE);
            // startProcess is passed as a lambda rather than called here, so checkSwipedCard
            // decides when the SWIPE-only process runs.
            return CardProcess.getInstance().checkSwipedCard(() ->
                    CardProcess.getInstance().startProcess(slotType)
            );

        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[EXCEPTION] - IsSwiped", new Exception(e.getMessage()));
            throw new SPMagException(EMagReturnsSP.GENERIC_ERROR.getCod(), EMagReturnsSP.GENERIC_ERROR.getRetString(), e);
        }
    }

}

/*
 * Checks for a chip card by clearing the shared ready flag, reopening the reader if the module was
 * paused, and then returning the result of CardProcess's check.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;

import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

import java.util.HashSet;

public abstract class SlotDetector {

    public static boolean detectCardSlot(byte slot) {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[START] - detectSP", null);
            // The slot argument is only written to the log; the reader and the process below
            // always use ICC1.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Param sent by user: \n" + "slot: " + slot, null);

            if (ModuleState.getInstance().ready){
                ModuleState.getInstance().ready = false;
            }

            // The paused flag is cleared only after the open call returns, so a throwing open
            // leaves paused set.
            if (ModuleState.getInstance().paused){
                SingletonHolder.getInstance();
                CalmezaAPIProxy.getDeviceEngine().getCardReader().open(CardSlotTypeEnum.ICC1);
                ModuleState.getInstance().paused = false;
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[END] - detectSP",null);

            // The callback starts card processing on a set holding just ICC1; whether and when it
            // runs is up to checkIccCard.
            return CardProcess.getInstance().checkIccCard(()-> {
                HashSet<CardSlotTypeEnum> cardSlotTypeEnums = new HashSet<>();
                cardSlotTypeEnums.add(CardSlotTypeEnum.ICC1);
                CardProcess.getInstance().startProcess(cardSlotTypeEnums);
            });
        } catch (Exception e) {
            // Every exception is logged and reported as false, the same result as when no card is
            // found.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[EXCEPTION] - detectSP", new Exception(e));
            return false;
        }
    }

}

/*
 * Builds a manufacturer APDUEntity from a library SPApduSendInfo and logs the result. The first
 * four bytes of the command array become the header (CLA, INS, P1, P2), and Lc, Le and the data
 * are copied across unchanged.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPApduSendInfo;

import com.dorvovan.oaf.apiv3.card.cpu.APDUEntity;

import java.util.Arrays;

public abstract class ApduEntityConverter {

    public static APDUEntity createApduEntity(SPApduSendInfo spApduSendInfo){
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Creating apdu entity", null);
        APDUEntity apduEntity = new APDUEntity();
        // A null spApduSendInfo throws NullPointerException here, because the log call above does
        // not read it.
        apduEntity.setLe(spApduSendInfo.getLeSP());
        apduEntity.setLc(spApduSendInfo.getLcSP());
        apduEntity.setDataIn(spApduSendInfo.getDataInSP());
        // The command array is read as index 0 CLA, 1 INS, 2 P1, 3 P2. Any array shorter than four
        // bytes throws ArrayIndexOutOfBoundsException.
        apduEntity.setCla(spApduSendInfo.getCommandSP()[0]);
        apduEntity.setP1(spApduSendInfo.getCommandSP()[2]);
        apduEntity.setP2(spApduSendInfo.getCommandSP()[3]);
        apduEntity.setIns(spApduSendInfo.getCommandSP()[1]);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,
                "APDU ENTITY\n" +
                "CLA: " + apduEntity.getCla() + "\n" +
                "INS: " + apduEntity.getIns() + "\n" +
                "P1: " + apduEntity.getP1() + "\n" +
                "P2: " + apduEntity.getP2() + "\n" +
                "LC: " + apduEntity.getLc() + "\n" +
                "DATA: " + Arrays.toString(apduEntity.getDataIn()) + "\n" +
                "LE: " + apduEntity.getLe(), null);
        return apduEntity;
    }
}

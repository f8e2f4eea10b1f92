/*
 * Converts an SPApduSendInfo into an APDUEntity, copying Le, Lc and input data and splitting the
 * command bytes into header fields.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPApduSendInfo;

import com.dorvovan.oaf.apiv3.card.cpu.APDUEntity;

public abstract class ApduEntityFactory {

    public static APDUEntity toApduEntity(SPApduSendInfo apduSend) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Creating apdu entity", (Exception) null);
        APDUEntity apdu = new APDUEntity();

        apdu.setLe(apduSend.getLeSP());
        apdu.setLc(apduSend.getLcSP());
        apdu.setDataIn(apduSend.getDataInSP());

        // Command bytes 0, 2, 3 and 1 become CLA, P1, P2 and INS, so the command array needs at
        // least four bytes; a shorter one throws ArrayIndexOutOfBoundsException.
        apdu.setCla(apduSend.getCommandSP()[0]);
        apdu.setP1(apduSend.getCommandSP()[2]);
        apdu.setP2(apduSend.getCommandSP()[3]);

        apdu.setIns(apduSend.getCommandSP()[1]);
        return apdu;
    }
}

package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.dal.enums.EModuleLogger;

import ixritec.device.sdk.wiscommmanager.ApnInfo;

public abstract class ApnInfoConverter4 {

    // Convert ixritec ApnInfo → SPApnInfo
    public static SPApnInfo toSPApnInfo(ApnInfo input) {
        // String.concat throws NullPointerException on a null argument, so a null in any field
        // except the password aborts the conversion before anything is copied.
        String logMessage = "Apn Infos: {"
                .concat(input.getApnCarrier()).concat("\n")
                .concat(input.getApn()).concat("\n")
                .concat(input.getProxy()).concat("\n")
                .concat(input.getPort()).concat("\n")
                .concat(input.getUser()).concat("\n")
                .concat(input.getPassword() == null ? "null" : "****").concat("\n")
                .concat(input.getServer()).concat("\n")
                .concat(input.getMmsc()).concat("\n")
                .concat(input.getMmsProxy()).concat("\n")
                .concat(input.getMmsPort()).concat("\n")
                .concat(input.getMcc()).concat("\n")
                .concat(input.getMnc()).concat("\n")
                .concat(input.getType()).concat("\n")
                .concat(input.getProtocol()).concat("\n")
                .concat(input.getRoamingProtocol()).concat("\n")
                .concat(String.valueOf(input.getAuthType())).concat("\n")
                .concat(input.getId()) + "}";

        // The whole record, with the password masked, is logged before copying, so each converted
        // entry appears in the log.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getApnList Value sent by manufacturer: " + " - " + logMessage, null);
        SPApnInfo output = new SPApnInfo();
        output.setApnCarrierSP(input.getApnCarrier());
        output.setApnSP(input.getApn());
        output.setProxySP(input.getProxy());
        output.setPortSP(input.getPort());
        output.setUserSP(input.getUser());
        output.setPasswordSP(input.getPassword());
        output.setServerSP(input.getServer());
        output.setMmscSP(input.getMmsc());
        output.setMmsProxySP(input.getMmsProxy());
        output.setMmsportSP(input.getMmsPort());
        output.setMccSP(input.getMcc());
        output.setMncSP(input.getMnc());
        output.setTypeSP(input.getType());
        output.setProtocolSP(input.getProtocol());
        output.setRoamingProtocolSP(input.getRoamingProtocol());
        output.setAuthtypeSP(input.getAuthType());
        output.setId(input.getId());
        return output;
    }

}

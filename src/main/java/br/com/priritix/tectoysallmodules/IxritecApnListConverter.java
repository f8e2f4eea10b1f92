/*
 * Turns one manufacturer ApnInfo into an SPApnInfo and records each conversion in the
 * SPCommManager file log. The log text is built and written before any field is copied. The method
 * keeps no state, so every call stands alone.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.dal.enums.EModuleLogger;

import ixritec.device.sdk.wiscommmanager.ApnInfo;

/**
 * Holds only a static method, so callers use it without creating an instance.
 */
public abstract class IxritecApnListConverter {

    // Convert ixritec ApnInfo → SPApnInfo
    public static SPApnInfo toSPApnInfo(ApnInfo input) {
        // String.concat throws NullPointerException on a null argument, so each field is passed
        // through String.valueOf and an unset field is logged as "null".
        String logMessage = "Apn Infos: {"
                .concat(String.valueOf(input.getApnCarrier())).concat("\n")
                .concat(String.valueOf(input.getApn())).concat("\n")
                .concat(String.valueOf(input.getProxy())).concat("\n")
                .concat(String.valueOf(input.getPort())).concat("\n")
                .concat(String.valueOf(input.getUser())).concat("\n")
                .concat(input.getPassword() == null ? "null" : "****").concat("\n")
                .concat(String.valueOf(input.getServer())).concat("\n")
                .concat(String.valueOf(input.getMmsc())).concat("\n")
                .concat(String.valueOf(input.getMmsProxy())).concat("\n")
                .concat(String.valueOf(input.getMmsPort())).concat("\n")
                .concat(String.valueOf(input.getMcc())).concat("\n")
                .concat(String.valueOf(input.getMnc())).concat("\n")
                .concat(String.valueOf(input.getType())).concat("\n")
                .concat(String.valueOf(input.getProtocol())).concat("\n")
                .concat(String.valueOf(input.getRoamingProtocol())).concat("\n")
                .concat(String.valueOf(input.getAuthType())).concat("\n")
                .concat(String.valueOf(input.getId())) + "}";

        // The whole record, with the password masked, is logged before copying, so each converted
        // entry appears in the log.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getApnList Value sent by manufacturer: " + " - " + logMessage, null);
        // By this point input has been dereferenced while building the log, so a null input has
        // already thrown NullPointerException.
        SPApnInfo output = new SPApnInfo();
        output.setApnCarrierSP(input.getApnCarrier());
        output.setApnSP(input.getApn());
        output.setProxySP(input.getProxy());
        output.setPortSP(input.getPort());
        output.setUserSP(input.getUser());
        // Masking applies only to the log text, so the real password is copied into the result.
        output.setPasswordSP(input.getPassword());
        output.setServerSP(input.getServer());
        output.setMmscSP(input.getMmsc());
        output.setMmsProxySP(input.getMmsProxy());
        // The two APIs spell this field with different case (getMmsPort and setMmsportSP); a
        // rename on either side must keep this pairing.
        output.setMmsportSP(input.getMmsPort());
        output.setMccSP(input.getMcc());
        output.setMncSP(input.getMnc());
        output.setTypeSP(input.getType());
        output.setProtocolSP(input.getProtocol());
        output.setRoamingProtocolSP(input.getRoamingProtocol());
        output.setAuthtypeSP(input.getAuthType());
        // The id is copied as well, so the result keeps the manufacturer's identifier.
        output.setId(input.getId());
        return output;
    }

}

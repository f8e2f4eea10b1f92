/*
 * Writes the parameters of an APN, modem or UART setup to the CalmezaFileLogger under the
 * SPCommManager module, and raises the service-unavailable error for that module. Each log method
 * reads the fields into a StringBuilder and writes a single entry with no exception attached.
 * throwServiceUnavailable first logs the given message with an exception carrying the
 * SERVICE_UNAVAILABLE text. It then throws an SPCommManagerException built from the same code and
 * text, and never returns normally.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.APN;
import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.SPModemParam;
import br.com.calmeza.commmanager.SPUartParam;
import br.com.calmeza.dal.enums.EModuleLogger;

public abstract class CommParamLogger {
    /**
     * Every field is read through apn.getApnInfoSP(), so a null apn or a null info object raises
     * NullPointerException before anything is logged. Fields are separated by newlines inside one
     * brace-delimited entry.
     */
    public static void logApnParams(APN apn) {
        StringBuilder apnParams = new StringBuilder("apnAddSP Param sent by user: ");
        apnParams.append(" { getId ").append(apn.getApnInfoSP().getId());
        apnParams.append("\n getApnCarrierSP ").append(apn.getApnInfoSP().getApnCarrierSP());
        apnParams.append("\n getApnSP ").append(apn.getApnInfoSP().getApnSP());
        apnParams.append("\n getProxySP ").append(apn.getApnInfoSP().getProxySP());
        apnParams.append("\n getPortSP ").append(apn.getApnInfoSP().getPortSP());
        apnParams.append("\n getUserSP ").append(apn.getApnInfoSP().getUserSP());
        // The password is masked so it never reaches the log.
        apnParams.append("\n getPasswordSP ").append("****");
        apnParams.append("\n getServerSP ").append(apn.getApnInfoSP().getServerSP());
        apnParams.append("\n getMmscSP ").append(apn.getApnInfoSP().getMmscSP());
        apnParams.append("\n getMmsProxySP ").append(apn.getApnInfoSP().getMmsProxySP());
        apnParams.append("\n getMmsportSP ").append(apn.getApnInfoSP().getMmsportSP());
        apnParams.append("\n getMccSP ").append(apn.getApnInfoSP().getMccSP());
        apnParams.append("\n getMncSP ").append(apn.getApnInfoSP().getMncSP());
        apnParams.append("\n getTypeSP ").append(apn.getApnInfoSP().getTypeSP());
        apnParams.append("\n getProtocolSP ").append(apn.getApnInfoSP().getProtocolSP());
        apnParams.append("\n getRoamingProtocolSP ").append(apn.getApnInfoSP().getRoamingProtocolSP());
        apnParams.append("\n getAuthtypeSP ").append(apn.getApnInfoSP().getAuthtypeSP());
        apnParams.append(" } ");
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, apnParams.toString(), null);
    }

    /**
     * Unlike the APN entry, each label follows the previous value directly with no newline or
     * space. For example, an extension of 9 and a first number of 123 log as "getExtNumSP:
     * 9getTelNo1SP: 123". A null spModemParam raises NullPointerException.
     */
    public static void logModemParams(SPModemParam spModemParam) {
        StringBuilder modemParams = new StringBuilder("GetModemComm Param sent by user: ");
        modemParams.append(" { getExtNumSP: ").append(spModemParam.getExtNumSP());
        modemParams.append("getTelNo1SP: ").append(spModemParam.getTelNo1SP());
        modemParams.append("getTelNo2SP: ").append(spModemParam.getTelNo2SP());
        modemParams.append("getTelNo3SP: ").append(spModemParam.getTelNo3SP());
        modemParams.append("getChdtSP: ").append(spModemParam.getChdtSP());
        modemParams.append("getAsyncModeSP: ").append(spModemParam.getAsyncModeSP());
        modemParams.append("getDelayTimeSp: ").append(spModemParam.getDelayTimeSp());
        modemParams.append("getDpSP: ").append(spModemParam.getDpSP());
        modemParams.append("getDt1SP: ").append(spModemParam.getDt1SP());
        modemParams.append("getDt2SP: ").append(spModemParam.getDt2SP());
        modemParams.append("getHtSP: ").append(spModemParam.getHtSP());
        modemParams.append("getLevelSP ").append(spModemParam.getLevelSP());
        modemParams.append("getRedialTimesSP ").append(spModemParam.getRedialTimesSP());
        modemParams.append("getSetupSP ").append(spModemParam.getSetupSP());
        modemParams.append("getTimeoutSP ").append(spModemParam.getTimeoutSP());
        modemParams.append("getWtSP ").append(spModemParam.getWtSP());
        modemParams.append(" } ");
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, modemParams.toString(), null);
    }

    /**
     * Logs the attribute and the port of the UART setup in one entry, with a newline between them.
     */
    public static void logUartParams(SPUartParam spUartParam) {
        StringBuilder uartParams = new StringBuilder("createUartCommSP Param sent by user: ");
        uartParams.append(" { getAttrSP ").append(spUartParam.getAttrSP());
        uartParams.append("\n getUartPortSP ").append(spUartParam.getUartPortSP());
        uartParams.append(" } ");
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, uartParams.toString(), null);
    }

    public static void throwServiceUnavailable(String mensagem) {
        EGenericsReturnsSP spReturn = EGenericsReturnsSP.SERVICE_UNAVAILABLE;
        // The log entry carries a new Exception whose message is the SERVICE_UNAVAILABLE text, so
        // both the caller's message and the error text reach the log before the throw.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, mensagem, new Exception(spReturn.getRetString()));
        // sneakyThrow always throws, so the outer throw never runs. It only lets the compiler
        // treat the statement as ending the method, while the SPCommManagerException leaves
        // without a throws clause.
        throw sneakyThrow(new SPCommManagerException(spReturn.getCode(), spReturn.getRetString(), new Exception(spReturn.getRetString())));
    }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so it never fails and the same Throwable
        // object is thrown. The declared RuntimeException return value is never produced.
        throw (T) thrown;
    }
}

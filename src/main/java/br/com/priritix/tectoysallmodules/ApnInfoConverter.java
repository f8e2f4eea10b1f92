/*
 * Converts APN settings in both directions between the manufacturer's SPApnInfo and the library's
 * SPApnInfo. Each method logs its input, copies the same seventeen fields one setter at a time
 * into a new object, logs that object, and returns it. Both logs print the password as a fixed
 * mask while every other field appears in clear text. Neither method validates or fills in
 * defaults, so empty or null fields arrive on the other side exactly as the source getters return
 * them.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.dal.enums.EModuleLogger;

public abstract class ApnInfoConverter {

    /**
     * Converte a APN do fabricante para a entidade SPApnInfo da biblioteca.
     * @param manufacturerApnEntity APN no formato do fabricante
     * @return SPApnInfo preenchido com os dados recebidos
     */
    public static SPApnInfo fromDorvovanApn(br.com.dorvovan.commmanger.SPApnInfo manufacturerApnEntity) {
        // A fresh library object is created on each call, and the manufacturer input is only read,
        // never written.
        SPApnInfo apn = new SPApnInfo();

        // If manufacturerApnEntity is null, this log call throws NullPointerException before
        // anything is created or copied. Only the password is replaced by "****", so keep it
        // masked here whenever fields are added.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Apn from dorvovan to convert to acme entity: \n" +
                "id: " + manufacturerApnEntity.getId() + "\n" +
                "apnCarrierSP: " + manufacturerApnEntity.getApnCarrier() + "\n" +
                "apnSP: " + manufacturerApnEntity.getApn() + "\n" +
                "proxySP: " + manufacturerApnEntity.getProxy() + "\n" +
                "PortSP: " + manufacturerApnEntity.getPort() + "\n" +
                "userSP: " + manufacturerApnEntity.getUser() + "\n" +
                "passwordSP: ****" + "\n" +
                "serverSP: " + manufacturerApnEntity.getServer() + "\n" +
                "mmscSP " + manufacturerApnEntity.getMmsc() + "\n" +
                "mmsProxySP " + manufacturerApnEntity.getMmsproxy() + "\n" +
                "mmsportSP " + manufacturerApnEntity.getMmsport() + "\n" +
                "mccSP " + manufacturerApnEntity.getMcc() + "\n" +
                "mncSP " + manufacturerApnEntity.getMnc() + "\n" +
                "typeSP " + manufacturerApnEntity.getType() + "\n" +
                "protocolSP " + manufacturerApnEntity.getProtocol() + "\n" +
                "roamingProtocolSP " + manufacturerApnEntity.getRoamingProtocol() + "\n" +
                "authTypeSP " + manufacturerApnEntity.getAuthType(), null);


        // This is a one-to-one copy with no type or format conversion. For example, an input whose
        // port is "8080" and whose mcc is "724" yields an output with the same port and mcc
        // values.
        apn.setId(manufacturerApnEntity.getId());
        apn.setApnCarrierSP(manufacturerApnEntity.getApnCarrier());
        apn.setApnSP(manufacturerApnEntity.getApn());
        apn.setProxySP(manufacturerApnEntity.getProxy());
        apn.setPortSP(manufacturerApnEntity.getPort());
        apn.setUserSP(manufacturerApnEntity.getUser());
        // The real password is carried into the result even though both log messages hide it.
        apn.setPasswordSP(manufacturerApnEntity.getPassword());
        apn.setServerSP(manufacturerApnEntity.getServer());
        apn.setMmscSP(manufacturerApnEntity.getMmsc());
        apn.setMmsProxySP(manufacturerApnEntity.getMmsproxy());
        apn.setMmsportSP(manufacturerApnEntity.getMmsport());
        apn.setMccSP(manufacturerApnEntity.getMcc());
        apn.setMncSP(manufacturerApnEntity.getMnc());
        apn.setTypeSP(manufacturerApnEntity.getType());
        apn.setProtocolSP(manufacturerApnEntity.getProtocol());
        apn.setRoamingProtocolSP(manufacturerApnEntity.getRoamingProtocol());
        apn.setAuthtypeSP(manufacturerApnEntity.getAuthType());

        // This logs the built object through its own getters. Comparing it with the input log
        // shows field by field whether any value was lost in the copy.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Apn converted to acme: \n" +
                "id: " + apn.getId() + "\n" +
                "apnCarrierSP: " + apn.getApnCarrierSP() + "\n" +
                "apnSP: " + apn.getApnSP() + "\n" +
                "proxySP: " + apn.getProxySP() + "\n" +
                "PortSP: " + apn.getPortSP() + "\n" +
                "userSP: " + apn.getUserSP() + "\n" +
                "passwordSP: ****" + "\n" +
                "serverSP: " + apn.getServerSP() + "\n" +
                "mmscSP " + apn.getMmscSP() + "\n" +
                "mmsProxySP " + apn.getMmsProxySP() + "\n" +
                "mmsportSP " + apn.getMmsportSP() + "\n" +
                "mccSP " + apn.getMccSP() + "\n" +
                "mncSP " + apn.getMncSP() + "\n" +
                "typeSP " + apn.getTypeSP() + "\n" +
                "protocolSP " + apn.getProtocolSP() + "\n" +
                "roamingProtocolSP " + apn.getRoamingProtocolSP() + "\n" +
                "authTypeSP " + apn.getAuthtypeSP(), null);

        // The caller receives a new object that shares no setter state with the input.
        return apn;
    }

    /**
     * Converte a entidade SPApnInfo da biblioteca para a APN do fabricante.
     * @param apnEntity APN no formato da biblioteca
     * @return APN do fabricante preenchida com os dados recebidos
     */
    public static br.com.dorvovan.commmanger.SPApnInfo toDorvovanApn(SPApnInfo apnEntity) {

        // Same rules as fromDorvovanApn: a null apnEntity throws at this log call, and the password
        // stays masked.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Apn from acme to dorvovan apn entity: \n" +
                "id: " + apnEntity.getId() + "\n" +
                "apnCarrierSP: " + apnEntity.getApnCarrierSP() + "\n" +
                "apnSP: " + apnEntity.getApnSP() + "\n" +
                "proxySP: " + apnEntity.getProxySP() + "\n" +
                "PortSP: " + apnEntity.getPortSP() + "\n" +
                "userSP: " + apnEntity.getUserSP() + "\n" +
                "passwordSP: ****" + "\n" +
                "serverSP: " + apnEntity.getServerSP() + "\n" +
                "mmscSP " + apnEntity.getMmscSP() + "\n" +
                "mmsProxySP " + apnEntity.getMmsProxySP() + "\n" +
                "mmsportSP " + apnEntity.getMmsportSP() + "\n" +
                "mccSP " + apnEntity.getMccSP() + "\n" +
                "mncSP " + apnEntity.getMncSP() + "\n" +
                "typeSP " + apnEntity.getTypeSP() + "\n" +
                "protocolSP " + apnEntity.getProtocolSP() + "\n" +
                "roamingProtocolSP " + apnEntity.getRoamingProtocolSP() + "\n" +
                "authTypeSP " + apnEntity.getAuthtypeSP(), null);

        // A fresh manufacturer object is created on each call, and apnEntity is only read.
        br.com.dorvovan.commmanger.SPApnInfo apnInfo = new br.com.dorvovan.commmanger.SPApnInfo();

        // Mirror of the copy in fromDorvovanApn with getters and setters swapped. Keep both lists in
        // the same field order so they can be checked against each other.
        apnInfo.setId(apnEntity.getId());
        apnInfo.setApnCarrier(apnEntity.getApnCarrierSP());
        apnInfo.setApn(apnEntity.getApnSP());
        apnInfo.setProxy(apnEntity.getProxySP());
        apnInfo.setPort(apnEntity.getPortSP());
        apnInfo.setUser(apnEntity.getUserSP());
        // The unmasked password goes into the manufacturer object, and only the log lines hide it.
        apnInfo.setPassword(apnEntity.getPasswordSP());
        apnInfo.setServer(apnEntity.getServerSP());
        apnInfo.setMmsc(apnEntity.getMmscSP());
        apnInfo.setMmsproxy(apnEntity.getMmsProxySP());
        apnInfo.setMmsport(apnEntity.getMmsportSP());
        apnInfo.setMcc(apnEntity.getMccSP());
        apnInfo.setMnc(apnEntity.getMncSP());
        apnInfo.setType(apnEntity.getTypeSP());
        apnInfo.setProtocol(apnEntity.getProtocolSP());
        apnInfo.setRoamingProtocol(apnEntity.getRoamingProtocolSP());
        apnInfo.setAuthType(apnEntity.getAuthtypeSP());

        // This logs the finished manufacturer object through its getters, with the password masked
        // as above. Its text matches the opening log of fromDorvovanApn, so telling the two apart
        // depends on where each appears in the log sequence.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Apn from dorvovan to convert to acme entity: \n" +
                "id: " + apnInfo.getId() + "\n" +
                "apnCarrierSP: " + apnInfo.getApnCarrier() + "\n" +
                "apnSP: " + apnInfo.getApn() + "\n" +
                "proxySP: " + apnInfo.getProxy() + "\n" +
                "PortSP: " + apnInfo.getPort() + "\n" +
                "userSP: " + apnInfo.getUser() + "\n" +
                "passwordSP: ****" + "\n" +
                "serverSP: " + apnInfo.getServer() + "\n" +
                "mmscSP " + apnInfo.getMmsc() + "\n" +
                "mmsProxySP " + apnInfo.getMmsproxy() + "\n" +
                "mmsportSP " + apnInfo.getMmsport() + "\n" +
                "mccSP " + apnInfo.getMcc() + "\n" +
                "mncSP " + apnInfo.getMnc() + "\n" +
                "typeSP " + apnInfo.getType() + "\n" +
                "protocolSP " + apnInfo.getProtocol() + "\n" +
                "roamingProtocolSP " + apnInfo.getRoamingProtocol() + "\n" +
                "authTypeSP " + apnInfo.getAuthType(), null);

        // The new manufacturer object is returned, and the library input is left as it was.
        return apnInfo;
    }
}

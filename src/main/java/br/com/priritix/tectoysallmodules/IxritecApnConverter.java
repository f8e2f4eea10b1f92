/*
 * Converts APN settings between the manufacturer's APN/ApnInfo types and this SDK's SPApnInfo,
 * copying each field through its getter and setter. The two static methods copy the same 17 fields
 * in opposite directions. The class holds no state, so the methods can be called in any order.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.SPApnInfo;

import ixritec.device.sdk.wiscommmanager.APN;
import ixritec.device.sdk.wiscommmanager.ApnInfo;

public abstract class IxritecApnConverter {

    /**
     * Reads every field from apn.getApnInfo(), which is called once per field. A null apn, or a
     * null ApnInfo inside it, ends in a NullPointerException at the first copy.
     */
    public static SPApnInfo toSpApnInfo(APN apn) {
        SPApnInfo spApnInfo = new SPApnInfo();

        spApnInfo.setApnCarrierSP(apn.getApnInfo().getApnCarrier());
        spApnInfo.setApnSP(apn.getApnInfo().getApn());
        spApnInfo.setProxySP(apn.getApnInfo().getProxy());
        spApnInfo.setPortSP(apn.getApnInfo().getPort());
        spApnInfo.setUserSP(apn.getApnInfo().getUser());
        spApnInfo.setPasswordSP(apn.getApnInfo().getPassword());
        spApnInfo.setServerSP(apn.getApnInfo().getServer());
        spApnInfo.setMmscSP(apn.getApnInfo().getMmsc());
        spApnInfo.setMmsProxySP(apn.getApnInfo().getMmsProxy());
        // The target setter is spelled setMmsportSP while the source getter is getMmsPort; the
        // field is the same MMS port.
        spApnInfo.setMmsportSP(apn.getApnInfo().getMmsPort());
        spApnInfo.setMccSP(apn.getApnInfo().getMcc());
        spApnInfo.setMncSP(apn.getApnInfo().getMnc());
        spApnInfo.setTypeSP(apn.getApnInfo().getType());
        spApnInfo.setProtocolSP(apn.getApnInfo().getProtocol());
        spApnInfo.setRoamingProtocolSP(apn.getApnInfo().getRoamingProtocol());
        spApnInfo.setAuthtypeSP(apn.getApnInfo().getAuthType());
        // The id is copied as well as the settings, so the result still refers to the same APN
        // entry.
        spApnInfo.setId(apn.getApnInfo().getId());

        return spApnInfo;
    }

    /**
     * Builds a bare ApnInfo rather than an APN wrapper, so it is the reverse of toSpApnInfo only
     * at the ApnInfo level. A null spApnInfo throws a NullPointerException at the first getter.
     */
    public static ApnInfo toApnInfo(SPApnInfo spApnInfo) {
        ApnInfo apnInfo = new ApnInfo();

        apnInfo.setApnCarrier(spApnInfo.getApnCarrierSP());
        apnInfo.setApn(spApnInfo.getApnSP());
        apnInfo.setProxy(spApnInfo.getProxySP());
        apnInfo.setPort(spApnInfo.getPortSP());
        apnInfo.setUser(spApnInfo.getUserSP());
        apnInfo.setPassword(spApnInfo.getPasswordSP());
        apnInfo.setServer(spApnInfo.getServerSP());
        apnInfo.setMmsc(spApnInfo.getMmscSP());
        apnInfo.setMmsProxy(spApnInfo.getMmsProxySP());
        apnInfo.setMmsport(spApnInfo.getMmsportSP());
        apnInfo.setMcc(spApnInfo.getMccSP());
        apnInfo.setMnc(spApnInfo.getMncSP());
        apnInfo.setType(spApnInfo.getTypeSP());
        apnInfo.setProtocol(spApnInfo.getProtocolSP());
        apnInfo.setRoamingProtocol(spApnInfo.getRoamingProtocolSP());
        apnInfo.setAuthtype(spApnInfo.getAuthtypeSP());
        apnInfo.setId(spApnInfo.getId());

        return apnInfo;
    }
}

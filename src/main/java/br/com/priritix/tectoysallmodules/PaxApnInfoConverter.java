/*
 * Builds a new Calmeza SPApnInfo from a PAX ApnInfo by copying each getter's value into the
 * matching setter, without transforming any value. A null ApnInfo throws NullPointerException at
 * the first getter, before anything is returned.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.SPApnInfo;

import com.pax.dal.entity.ApnInfo;

public abstract class PaxApnInfoConverter {

    /**
     * Returns a new object on each call, so later changes to the result do not affect the ApnInfo
     * it was built from.
     */
    public static SPApnInfo convert(ApnInfo apnInfo) {
        SPApnInfo spApnInfo = new SPApnInfo();
        spApnInfo.setApnSP(apnInfo.getApn());
        spApnInfo.setAuthtypeSP(apnInfo.getAuthType());
        spApnInfo.setMmsportSP(apnInfo.getMmsport());
        spApnInfo.setMccSP(apnInfo.getMcc());
        spApnInfo.setMmscSP(apnInfo.getMmsc());
        spApnInfo.setMncSP(apnInfo.getMnc());
        spApnInfo.setPortSP(apnInfo.getPort());
        spApnInfo.setMmsProxySP(apnInfo.getMmsproxy());
        spApnInfo.setRoamingProtocolSP(apnInfo.getRoamingProtocol());
        spApnInfo.setProxySP(apnInfo.getProxy());
        spApnInfo.setProtocolSP(apnInfo.getProtocol());
        spApnInfo.setApnCarrierSP(apnInfo.getApn());
        spApnInfo.setUserSP(apnInfo.getUser());
        spApnInfo.setPasswordSP(apnInfo.getPassword());
        spApnInfo.setTypeSP(apnInfo.getType());
        spApnInfo.setServerSP(apnInfo.getServer());

        return spApnInfo;
    }
}

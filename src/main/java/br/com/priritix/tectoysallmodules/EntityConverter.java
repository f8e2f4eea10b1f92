package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.APN;
import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.commmanager.SPModemParam;
import br.com.calmeza.commmanager.SPUartParam;
import br.com.calmeza.commmanager.enums.EWifiSleepPolicySP;

import java.util.ArrayList;
import java.util.List;

/**
 * Copies the communication beans between the Calmeza API and the Spiralis (and PAX) SDK field by field;
 * enums go by constant name.
 */
public abstract class EntityConverter {

    /**
     * apn and its getApnInfoSP() must both be non-null, or a NullPointerException is thrown. The
     * seventeen fields here must match those in toSpApnInfo, or a field is lost on a round trip.
     */
    public static com.dorvafen.spiralis.commmanager.APN toDorvafenApn(APN apn) {
        SPApnInfo info = apn.getApnInfoSP();
        com.dorvafen.spiralis.commmanager.APN out = new com.dorvafen.spiralis.commmanager.APN();
        // The id is copied along with the data fields, so converting back with toSpApnInfo gives
        // the same id.
        out.setId(info.getId());
        out.setApnCarrierSP(info.getApnCarrierSP());
        out.setApnSP(info.getApnSP());
        out.setProxySP(info.getProxySP());
        out.setPortSP(info.getPortSP());
        out.setUserSP(info.getUserSP());
        out.setPasswordSP(info.getPasswordSP());
        out.setServerSP(info.getServerSP());
        out.setMmscSP(info.getMmscSP());
        out.setMmsProxySP(info.getMmsProxySP());
        out.setMmsportSP(info.getMmsportSP());
        out.setMccSP(info.getMccSP());
        out.setMncSP(info.getMncSP());
        out.setAuthtypeSP(info.getAuthtypeSP());
        out.setTypeSP(info.getTypeSP());
        out.setProtocolSP(info.getProtocolSP());
        out.setRoamingProtocolSP(info.getRoamingProtocolSP());
        return out;
    }

    public static SPApnInfo toSpApnInfo(com.dorvafen.spiralis.commmanager.APN apn) {
        SPApnInfo info = new SPApnInfo();
        info.setId(apn.getId());
        info.setApnCarrierSP(apn.getApnCarrierSP());
        info.setApnSP(apn.getApnSP());
        info.setProxySP(apn.getProxySP());
        info.setPortSP(apn.getPortSP());
        info.setUserSP(apn.getUserSP());
        info.setPasswordSP(apn.getPasswordSP());
        info.setServerSP(apn.getServerSP());
        info.setMmscSP(apn.getMmscSP());
        info.setMmsProxySP(apn.getMmsProxySP());
        info.setMmsportSP(apn.getMmsportSP());
        info.setMccSP(apn.getMccSP());
        info.setMncSP(apn.getMncSP());
        info.setAuthtypeSP(apn.getAuthtypeSP());
        info.setTypeSP(apn.getTypeSP());
        info.setProtocolSP(apn.getProtocolSP());
        info.setRoamingProtocolSP(apn.getRoamingProtocolSP());
        return info;
    }

    /**
     * Delegates to toSpApnInfo, so a field added there is picked up here as well.
     */
    public static APN fromDorvafenApn(com.dorvafen.spiralis.commmanager.APN apn) {
        return new APN(toSpApnInfo(apn));
    }

    /** A null list stays null. */
    public static List<SPApnInfo> fromDorvafenApnList(List<com.dorvafen.spiralis.commmanager.APN> apns) {
        // An empty input gives a new empty list. A null element reaches toSpApnInfo and throws
        // NullPointerException.
        if (apns == null) {
            return null;
        }
        // A fresh list is returned in the same order as the input, and the input list is left
        // untouched.
        List<SPApnInfo> out = new ArrayList<>();
        for (com.dorvafen.spiralis.commmanager.APN apn : apns) {
            out.add(toSpApnInfo(apn));
        }
        return out;
    }

    /**
     * param must be non-null. There is no reverse conversion for this type.
     */
    public static com.dorvafen.spiralis.commmanager.SPModemParam toDorvafenModemParam(SPModemParam param) {
        com.dorvafen.spiralis.commmanager.SPModemParam out = new com.dorvafen.spiralis.commmanager.SPModemParam();
        out.setAsyncModeSP(param.getAsyncModeSP());
        out.setChdtSP(param.getChdtSP());
        out.setDelayTimeSp(param.getDelayTimeSp());
        // This flag is the only boolean field, so it is read through isDialBlockingSP rather than
        // a get method.
        out.setDialBlockingSP(param.isDialBlockingSP());
        out.setDpSP(param.getDpSP());
        out.setDt1SP(param.getDt1SP());
        out.setDt2SP(param.getDt2SP());
        out.setExtNumSP(param.getExtNumSP());
        out.setHtSP(param.getHtSP());
        out.setLevelSP(param.getLevelSP());
        out.setRedialTimesSP(param.getRedialTimesSP());
        out.setSetupSP(param.getSetupSP());
        out.setTelNo1SP(param.getTelNo1SP());
        out.setTelNo2SP(param.getTelNo2SP());
        out.setTelNo3SP(param.getTelNo3SP());
        out.setTimeoutSP(param.getTimeoutSP());
        out.setWtSP(param.getWtSP());
        return out;
    }

    /** A null policy stays null. */
    public static com.dorvafen.spiralis.commmanager.enums.EWifiSleepPolicySP toDorvafenWifiSleepPolicy(EWifiSleepPolicySP policy) {
        // For example, a policy named X becomes the Spiralis constant X. A name that is missing on
        // that side throws IllegalArgumentException.
        return policy == null ? null : com.dorvafen.spiralis.commmanager.enums.EWifiSleepPolicySP.valueOf(policy.name());
    }

    /** The PAX serial port of the same name; null when the parameter names no port. */
    public static com.pax.dal.entity.EUartPort toUartPort(SPUartParam param) {
        // param must be non-null. getUartPortSP is called twice, first for the null test and then
        // for the name.
        return param.getUartPortSP() == null ? null : com.pax.dal.entity.EUartPort.valueOf(param.getUartPortSP().name());
    }
}

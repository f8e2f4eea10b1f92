/*
 * Copies APN settings between the brariren and calmeza model types and maps the UART port enum.
 * toSpApnInfoList converts a whole list. toMatrizApn and toSpApn convert one APN's info and wrap
 * it in the other side's APN type. toUartPort translates the port enum constant by constant. No
 * method keeps state, and each call builds new objects.
 */
package br.com.priritix.tectoysallmodules;

import br.com.brariren.commmanager.APN;
import br.com.brariren.commmanager.ApnInfo;
import br.com.brariren.commmanager.enums.EUartPort;
import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.commmanager.enums.EUartPortSP;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts APN data field by field between the br.com.brariren and br.com.calmeza types.
 */
public abstract class ApnMapper {
    /**
     * Returns null for null input. Every element must be an ApnInfo, or the cast in the loop
     * throws ClassCastException. The SPApnInfo id is never set here, so entries built this way
     * carry no id to match against in ApnManager.removeApn.
     */
    public static ArrayList toSpApnInfoList(List matrizList) {
        InstanceHolder.getInstance();
        if (matrizList == null) {
            InstanceHolder.getInstance();
            return null;
        }

        ArrayList result = new ArrayList();

        for (ApnInfo matrizApn : (List<ApnInfo>) matrizList) {
            SPApnInfo spApn = new SPApnInfo();
            spApn.setApnCarrierSP(matrizApn.getApnCarrier());
            spApn.setApnSP(matrizApn.getApn());
            spApn.setProxySP(matrizApn.getProxy());
            spApn.setPortSP(matrizApn.getPort());
            spApn.setUserSP(matrizApn.getUser());
            spApn.setPasswordSP(matrizApn.getPassword());
            spApn.setServerSP(matrizApn.getServer());
            spApn.setMmscSP(matrizApn.getMmsc());
            spApn.setMmsProxySP(matrizApn.getMmsProxy());
            spApn.setMmsportSP(matrizApn.getMmsport());
            spApn.setMccSP(matrizApn.getMcc());
            spApn.setMncSP(matrizApn.getMnc());
            spApn.setTypeSP(matrizApn.getType());
            spApn.setProtocolSP(matrizApn.getProtocol());
            spApn.setRoamingProtocolSP(matrizApn.getRoamingProtocol());
            spApn.setAuthtypeSP(matrizApn.getAuthtype());
            result.add(spApn);
        }

        return result;
    }

    /**
     * spApn and its SPApnInfo must be non-null. The same sixteen fields are copied as in toSpApn,
     * and the id is not among them.
     */
    public static APN toMatrizApn(br.com.calmeza.commmanager.APN spApn) {
        ApnInfo info = new ApnInfo();
        SPApnInfo spInfo = spApn.getApnInfoSP();

        info.setApn(spInfo.getApnSP());
        info.setAuthtype(spInfo.getAuthtypeSP());
        info.setMmsport(spInfo.getMmsportSP());
        info.setMcc(spInfo.getMccSP());
        info.setMmsc(spInfo.getMmscSP());
        info.setMnc(spInfo.getMncSP());
        info.setPort(spInfo.getPortSP());
        info.setMmsProxy(spInfo.getMmsProxySP());
        info.setRoamingProtocol(spInfo.getRoamingProtocolSP());
        info.setProxy(spInfo.getProxySP());
        info.setProtocol(spInfo.getProtocolSP());
        info.setApnCarrier(spInfo.getApnCarrierSP());
        info.setUser(spInfo.getUserSP());
        info.setPassword(spInfo.getPasswordSP());
        info.setType(spInfo.getTypeSP());
        info.setServer(spInfo.getServerSP());

        return new APN(info);
    }

    /**
     * Mirrors toMatrizApn, so converting an APN there and back keeps all sixteen copied fields.
     */
    public static br.com.calmeza.commmanager.APN toSpApn(APN matrizApn) {
        SPApnInfo spApnInfo = new SPApnInfo();
        ApnInfo info = matrizApn.getApnInfo();

        spApnInfo.setApnSP(info.getApn());
        spApnInfo.setAuthtypeSP(info.getAuthtype());
        spApnInfo.setMmsportSP(info.getMmsport());
        spApnInfo.setMccSP(info.getMcc());
        spApnInfo.setMmscSP(info.getMmsc());
        spApnInfo.setMncSP(info.getMnc());
        spApnInfo.setPortSP(info.getPort());
        spApnInfo.setMmsProxySP(info.getMmsProxy());
        spApnInfo.setRoamingProtocolSP(info.getRoamingProtocol());
        spApnInfo.setProxySP(info.getProxy());
        spApnInfo.setProtocolSP(info.getProtocol());
        spApnInfo.setApnCarrierSP(info.getApnCarrier());
        spApnInfo.setUserSP(info.getUser());
        spApnInfo.setPasswordSP(info.getPassword());
        spApnInfo.setTypeSP(info.getType());
        spApnInfo.setServerSP(info.getServer());

        return new br.com.calmeza.commmanager.APN(spApnInfo);
    }

    public static EUartPort toUartPort(EUartPortSP spPort) {
        // A null spPort throws NullPointerException here, because switching on a null enum
        // dereferences it.
        switch (spPort) {
            case COM1:
                return EUartPort.COM1;
            case COM2:
                return EUartPort.COM2;
            case MODEM:
                return EUartPort.MODEM;
            case USBCOM10:
                return EUartPort.USBCOM10;
            case PINPAD:
                return EUartPort.PINPAD;
            case USBCOM30:
                return EUartPort.USBCOM30;
            case WIFI:
                return EUartPort.WIFI;
            case COM19:
                return EUartPort.COM19;
            // The source constant FTDIUSB maps to the target constant spelled FTPIUSB.
            case FTDIUSB:
                return EUartPort.FTPIUSB;
            case USBCCID:
                return EUartPort.USBCCID;
            case USBDEV50:
                return EUartPort.USBDEV50;
            case WIRELESS:
                return EUartPort.WIRELESS;
            case USBDEV:
                return EUartPort.USBDEV;
            case USBHOST:
                return EUartPort.USBHOST;
        }
        // Reached only by a constant with no case above, so a constant added to EUartPortSP later
        // would map to null rather than fail.
        return null;
    }
}

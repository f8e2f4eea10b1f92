/*
 * Key types are matched by constant name. Algorithm, UART port and check mode use explicit case
 * lists, and the DUKPT converter copies two fields into a new result object. A source constant
 * with no counterpart yields null rather than an exception, so callers must check the result. The
 * switch-based converters throw NullPointerException on a null source.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.SPDUKPTResult;

import com.dorvafen.spiralis.commmanager.enums.EUartPortSP;
import com.dorvafen.spiralis.ped.enums.EAlgorithmTypeSP;
import com.dorvafen.spiralis.ped.enums.ECheckModeSP;
import com.dorvafen.spiralis.ped.enums.EPedKeyTypeSP;

/**
 * Maps br.com.calmeza enums and results onto the same-named com.dorvafen.spiralis types.
 */
public abstract class PedTypeConverter {

    /**
     * Walks the target constants in declaration order and returns the first whose name equals the
     * source's name. If no name matches, the result is null.
     */
    public static EPedKeyTypeSP convertPedKeyType(br.com.calmeza.ped.enums.EPedKeyTypeSP source) {
        for (EPedKeyTypeSP target : EPedKeyTypeSP.values()) {
            if (target.name().equals(source.name())) {
                return target;
            }
        }
        return null;
    }

    public static EAlgorithmTypeSP convertAlgorithmType(br.com.calmeza.ped.enums.EAlgorithmTypeSP source) {
        // Eight algorithm constants are listed; any other source constant reaches default and
        // returns null.
        switch (source) {
            case _HMAC192_:
                return EAlgorithmTypeSP._HMAC192_;
            case _2TDEA_:
                return EAlgorithmTypeSP._2TDEA_;
            case _AES256_:
                return EAlgorithmTypeSP._AES256_;
            case _3TDEA_:
                return EAlgorithmTypeSP._3TDEA_;
            case _HMAC256_:
                return EAlgorithmTypeSP._HMAC256_;
            case _AES192_:
                return EAlgorithmTypeSP._AES192_;
            case _AES128_:
                return EAlgorithmTypeSP._AES128_;
            case _HMAC128_:
                return EAlgorithmTypeSP._HMAC128_;
            default:
                return null;
        }
    }

    public static EUartPortSP convertUartPort(br.com.calmeza.commmanager.enums.EUartPortSP source) {
        // Only twelve ports are listed here, while CommSwitchMap numbers fourteen. So FTDIUSB and
        // USBCCID, like any other unlisted port, return null.
        switch (source) {
            case WIFI:
                return EUartPortSP.WIFI;
            case USBCOM10:
                return EUartPortSP.USBCOM10;
            case COM19:
                return EUartPortSP.COM19;
            case USBHOST:
                return EUartPortSP.USBHOST;
            case MODEM:
                return EUartPortSP.MODEM;
            case USBCOM30:
                return EUartPortSP.USBCOM30;
            case WIRELESS:
                return EUartPortSP.WIRELESS;
            case USBDEV50:
                return EUartPortSP.USBDEV50;
            case COM2:
                return EUartPortSP.COM2;
            case USBDEV:
                return EUartPortSP.USBDEV;
            case COM1:
                return EUartPortSP.COM1;
            case PINPAD:
                return EUartPortSP.PINPAD;
            default:
                return null;
        }
    }

    public static ECheckModeSP convertCheckMode(br.com.calmeza.ped.enums.ECheckModeSP source) {
        // Five check modes are mapped; any unlisted mode returns null.
        switch (source) {
            case KCV_ENCRYPT_FIX_DATA:
                return ECheckModeSP.KCV_ENCRYPT_FIX_DATA;
            case KCV_SM4_ENCRYPT_0:
                return ECheckModeSP.KCV_SM4_ENCRYPT_0;
            case KCV_NONE:
                return ECheckModeSP.KCV_NONE;
            case KCV_MAC_INPUT_DATA:
                return ECheckModeSP.KCV_MAC_INPUT_DATA;
            case KCV_ENCRYPT_0:
                return ECheckModeSP.KCV_ENCRYPT_0;
            default:
                return null;
        }
    }

    /**
     * Builds a fresh calmeza result and copies only the result and KSN values across through the
     * getters and setters.
     */
    public static SPDUKPTResult convertDukptResult(com.dorvafen.spiralis.ped.SPDUKPTResult source) {
        SPDUKPTResult target = new SPDUKPTResult();
        target.setResultSP(source.getResultSP());
        target.setKsnSP(source.getKsnSP());
        return target;
    }
}

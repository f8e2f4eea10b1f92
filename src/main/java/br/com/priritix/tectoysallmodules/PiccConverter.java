package br.com.priritix.tectoysallmodules;

import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.SPPiccPara;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import com.dorvafen.spiralis.commmanager.enums.EUartPortSP;

/**
 * Converts UART ports and PICC parameters between the Calmeza and Dorvafen forms. Both enums share
 * the simple name EUartPortSP, so the imported one is Dorvafen's and the Calmeza one is always
 * written fully qualified. For SPPiccPara it is the reverse: the unqualified name is the Calmeza
 * type.
 */
public abstract class PiccConverter {
    /**
     * Maps each constant to the Dorvafen constant of the same name. A null argument makes the enum
     * switch throw a NullPointerException. FTDIUSB is rejected with INVALID_PARAMETER instead of
     * being mapped. Any constant without a case returns null, so callers must handle a null
     * result.
     */
    public static EUartPortSP toDorvafenUartPort(br.com.calmeza.commmanager.enums.EUartPortSP uartPortSP) throws SPPiccException {
        switch (uartPortSP) {
            case USBDEV:
                return EUartPortSP.USBDEV;
            case WIRELESS:
                return EUartPortSP.WIRELESS;
            case USBDEV50:
                return EUartPortSP.USBDEV50;
            case USBCOM30:
                return EUartPortSP.USBCOM30;
            case USBCOM10:
                return EUartPortSP.USBCOM10;
            case USBHOST:
                return EUartPortSP.USBHOST;
            case USBCCID:
                return EUartPortSP.USBCCID;
            case PINPAD:
                return EUartPortSP.PINPAD;
            case MODEM:
                return EUartPortSP.MODEM;
            case COM19:
                return EUartPortSP.COM19;
            case COM2:
                return EUartPortSP.COM2;
            case COM1:
                return EUartPortSP.COM1;
            case WIFI:
                return EUartPortSP.WIFI;
            case FTDIUSB:
                // This throws rather than returning null, so callers can tell this port apart from
                // one that has no case.
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            // A constant added to the Calmeza enum ends up here, returning null, until a case is
            // written for it.
            default:
                return null;
        }
    }

    /**
     * Copies every setting field by field into a new Calmeza object and leaves the argument
     * unchanged. A null argument fails with a NullPointerException on the first getter. Each
     * setting travels as a _val and _w pair, and both halves are copied, along with driver date,
     * driver version and the reserved field.
     */
    public static SPPiccPara fromDorvafenPiccPara(com.dorvafen.spiralis.picc.SPPiccPara piccPara) {
        SPPiccPara spPiccPara = new SPPiccPara();
        spPiccPara.setA_card_antenna_gain_valSP(piccPara.getA_card_antenna_gain_valSP());
        spPiccPara.setA_card_antenna_gain_wSP(piccPara.getA_card_antenna_gain_wSP());
        spPiccPara.setA_card_filter_valSP(piccPara.getA_card_filter_valSP());
        spPiccPara.setA_card_filter_wSP(piccPara.getA_card_filter_wSP());
        spPiccPara.setA_card_RxThreshold_valSP(piccPara.getA_card_RxThreshold_valSP());
        spPiccPara.setA_card_RxThreshold_wSP(piccPara.getA_card_RxThreshold_wSP());
        spPiccPara.setA_conduct_valSP(piccPara.getA_conduct_valSP());
        spPiccPara.setA_conduct_wSP(piccPara.getA_conduct_wSP());
        spPiccPara.setA_modulate_valSP(piccPara.getA_modulate_valSP());
        spPiccPara.setA_modulate_wSP(piccPara.getA_modulate_wSP());
        spPiccPara.setB_card_antenna_gain_valSP(piccPara.getB_card_antenna_gain_valSP());
        spPiccPara.setB_card_antenna_gain_wSP(piccPara.getB_card_antenna_gain_wSP());
        spPiccPara.setB_card_filter_valSP(piccPara.getB_card_filter_valSP());
        spPiccPara.setB_card_filter_wSP(piccPara.getB_card_filter_wSP());
        spPiccPara.setB_modulate_valSP(piccPara.getB_modulate_valSP());
        spPiccPara.setB_modulate_wSP(piccPara.getB_modulate_wSP());
        spPiccPara.setCard_buffer_valSP(piccPara.getCard_buffer_valSP());
        spPiccPara.setCard_buffer_wSP(piccPara.getCard_buffer_wSP());
        spPiccPara.setCard_RxThreshold_valSP(piccPara.getCard_RxThreshold_valSP());
        spPiccPara.setCard_RxThreshold_wSP(piccPara.getCard_RxThreshold_wSP());
        spPiccPara.setCard_type_check_valSP(piccPara.getCard_type_check_valSP());
        spPiccPara.setCard_type_check_wSP(piccPara.getCard_type_check_wSP());
        spPiccPara.setConfigure_technology_type_valSP(piccPara.getConfigure_technology_type_valSP());
        spPiccPara.setConfigure_technology_type_wSP(piccPara.getConfigure_technology_type_wSP());
        // Driver date and version are copied the same way as the settings, so they survive a round
        // trip.
        spPiccPara.setDrvDateSP(piccPara.getDrvDateSP());
        spPiccPara.setDrvVerSP(piccPara.getDrvVerSP());
        spPiccPara.setF_card_antenna_gain_valSP(piccPara.getF_card_antenna_gain_valSP());
        spPiccPara.setF_card_antenna_gain_wSP(piccPara.getF_card_antenna_gain_wSP());
        spPiccPara.setF_card_filter_valSP(piccPara.getF_card_filter_valSP());
        spPiccPara.setF_card_filter_wSP(piccPara.getF_card_filter_wSP());
        spPiccPara.setF_card_RxThreshold_valSP(piccPara.getF_card_RxThreshold_valSP());
        spPiccPara.setF_card_RxThreshold_wSP(piccPara.getF_card_RxThreshold_wSP());
        spPiccPara.setF_conduct_valSP(piccPara.getF_conduct_valSP());
        spPiccPara.setF_conduct_wSP(piccPara.getF_conduct_wSP());
        spPiccPara.setF_modulate_valSP(piccPara.getF_modulate_valSP());
        spPiccPara.setF_modulate_wSP(piccPara.getF_modulate_wSP());
        spPiccPara.setM_conduct_valSP(piccPara.getM_conduct_valSP());
        spPiccPara.setM_conduct_wSP(piccPara.getM_conduct_wSP());
        spPiccPara.setPicc_cmd_exchange_set_valSP(piccPara.getPicc_cmd_exchange_set_valSP());
        spPiccPara.setPicc_cmd_exchange_set_wSP(piccPara.getPicc_cmd_exchange_set_wSP());
        spPiccPara.setProtocol_layer_fwt_set_valSP(piccPara.getProtocol_layer_fwt_set_valSP());
        spPiccPara.setProtocol_layer_fwt_set_wSP(piccPara.getProtocol_layer_fwt_set_wSP());
        spPiccPara.setReservedSP(piccPara.getReservedSP());
        spPiccPara.setUser_control_key_valSP(piccPara.getUser_control_key_valSP());
        spPiccPara.setUser_control_wSP(piccPara.getUser_control_wSP());
        spPiccPara.setWait_retry_limit_valSP(piccPara.getWait_retry_limit_valSP());
        spPiccPara.setWait_retry_limit_wSP(piccPara.getWait_retry_limit_wSP());

        return spPiccPara;
    }

    /**
     * Mirror of fromDorvafenPiccPara, and the two must list the same fields. A field left out of
     * either one is silently dropped on conversion, and the new object keeps its default for it.
     */
    public static com.dorvafen.spiralis.picc.SPPiccPara toDorvafenPiccPara(SPPiccPara spPiccPara) {
        com.dorvafen.spiralis.picc.SPPiccPara piccPara = new com.dorvafen.spiralis.picc.SPPiccPara();
        piccPara.setA_card_antenna_gain_valSP(spPiccPara.getA_card_antenna_gain_valSP());
        piccPara.setA_card_antenna_gain_wSP(spPiccPara.getA_card_antenna_gain_wSP());
        piccPara.setA_card_filter_valSP(spPiccPara.getA_card_filter_valSP());
        piccPara.setA_card_filter_wSP(spPiccPara.getA_card_filter_wSP());
        piccPara.setA_card_RxThreshold_valSP(spPiccPara.getA_card_RxThreshold_valSP());
        piccPara.setA_card_RxThreshold_wSP(spPiccPara.getA_card_RxThreshold_wSP());
        piccPara.setA_conduct_valSP(spPiccPara.getA_conduct_valSP());
        piccPara.setA_conduct_wSP(spPiccPara.getA_conduct_wSP());
        piccPara.setA_modulate_valSP(spPiccPara.getA_modulate_valSP());
        piccPara.setA_modulate_wSP(spPiccPara.getA_modulate_wSP());
        piccPara.setB_card_antenna_gain_valSP(spPiccPara.getB_card_antenna_gain_valSP());
        piccPara.setB_card_antenna_gain_wSP(spPiccPara.getB_card_antenna_gain_wSP());
        piccPara.setB_card_filter_valSP(spPiccPara.getB_card_filter_valSP());
        piccPara.setB_card_filter_wSP(spPiccPara.getB_card_filter_wSP());
        piccPara.setB_modulate_valSP(spPiccPara.getB_modulate_valSP());
        piccPara.setB_modulate_wSP(spPiccPara.getB_modulate_wSP());
        piccPara.setCard_buffer_valSP(spPiccPara.getCard_buffer_valSP());
        piccPara.setCard_buffer_wSP(spPiccPara.getCard_buffer_wSP());
        piccPara.setCard_RxThreshold_valSP(spPiccPara.getCard_RxThreshold_valSP());
        piccPara.setCard_RxThreshold_wSP(spPiccPara.getCard_RxThreshold_wSP());
        piccPara.setCard_type_check_valSP(spPiccPara.getCard_type_check_valSP());
        piccPara.setCard_type_check_wSP(spPiccPara.getCard_type_check_wSP());
        piccPara.setConfigure_technology_type_valSP(spPiccPara.getConfigure_technology_type_valSP());
        piccPara.setConfigure_technology_type_wSP(spPiccPara.getConfigure_technology_type_wSP());
        piccPara.setDrvDateSP(spPiccPara.getDrvDateSP());
        piccPara.setDrvVerSP(spPiccPara.getDrvVerSP());
        piccPara.setF_card_antenna_gain_valSP(spPiccPara.getF_card_antenna_gain_valSP());
        piccPara.setF_card_antenna_gain_wSP(spPiccPara.getF_card_antenna_gain_wSP());
        piccPara.setF_card_filter_valSP(spPiccPara.getF_card_filter_valSP());
        piccPara.setF_card_filter_wSP(spPiccPara.getF_card_filter_wSP());
        piccPara.setF_card_RxThreshold_valSP(spPiccPara.getF_card_RxThreshold_valSP());
        piccPara.setF_card_RxThreshold_wSP(spPiccPara.getF_card_RxThreshold_wSP());
        piccPara.setF_conduct_valSP(spPiccPara.getF_conduct_valSP());
        piccPara.setF_conduct_wSP(spPiccPara.getF_conduct_wSP());
        piccPara.setF_modulate_valSP(spPiccPara.getF_modulate_valSP());
        piccPara.setF_modulate_wSP(spPiccPara.getF_modulate_wSP());
        piccPara.setM_conduct_valSP(spPiccPara.getM_conduct_valSP());
        piccPara.setM_conduct_wSP(spPiccPara.getM_conduct_wSP());
        piccPara.setPicc_cmd_exchange_set_valSP(spPiccPara.getPicc_cmd_exchange_set_valSP());
        piccPara.setPicc_cmd_exchange_set_wSP(spPiccPara.getPicc_cmd_exchange_set_wSP());
        piccPara.setProtocol_layer_fwt_set_valSP(spPiccPara.getProtocol_layer_fwt_set_valSP());
        piccPara.setProtocol_layer_fwt_set_wSP(spPiccPara.getProtocol_layer_fwt_set_wSP());
        // The reserved field is copied too, so the converted object matches the source field for
        // field.
        piccPara.setReservedSP(spPiccPara.getReservedSP());
        piccPara.setUser_control_key_valSP(spPiccPara.getUser_control_key_valSP());
        piccPara.setUser_control_wSP(spPiccPara.getUser_control_wSP());
        piccPara.setWait_retry_limit_valSP(spPiccPara.getWait_retry_limit_valSP());
        piccPara.setWait_retry_limit_wSP(spPiccPara.getWait_retry_limit_wSP());

        return piccPara;
    }
}

package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.EPedReturnsSP;

import sunmi.paylib.adapter.bean.EPedKeyTypeSP;

public final class PedKeyTypeMapper {
    private PedKeyTypeMapper() {
    }

    //This method is mapping calmeza SPIPed#EPedKeyTypeSP to Sunmi SDK EPedKeyTypeSP
    public static EPedKeyTypeSP convertKeyType(br.com.calmeza.ped.enums.EPedKeyTypeSP keyType) throws SPPedException {
        // Maps the calmeza key type to the Sunmi constant of the same name. A null keyType throws
        // NullPointerException from the switch.
        switch (keyType) {
            case TMK:
                return EPedKeyTypeSP.TMK;
            case TPK:
                return EPedKeyTypeSP.TPK;
            case TAK:
                return EPedKeyTypeSP.TAK;
            case TDK:
                return EPedKeyTypeSP.TDK;
            case PPAD_TPK:
                return EPedKeyTypeSP.PPAD_TPK;
            case TIK:
                return EPedKeyTypeSP.TIK;
            case TLK:
                return EPedKeyTypeSP.TLK;
            // SM4 and SM2 types exist on the calmeza side but have no Sunmi mapping. They fail with
            // UNAVAILABLE_PARAMETER, not INVALID_PARAMETER.
            case SM4_TMK:
            case SM4_TPK:
            case SM4_TAK:
            case SM4_TDK:
            case SM2_PVT_KEY:
            case SM2_PUB_KEY:
                throw new SPPedException(EPedReturnsSP.UNAVAILABLE_PARAMETER);
            case AES_TMK:
                return EPedKeyTypeSP.AES_TMK;
            case AES_TPK:
                return EPedKeyTypeSP.AES_TPK;
            case AES_TAK:
                return EPedKeyTypeSP.AES_TAK;
            case TAESK:
                return EPedKeyTypeSP.TAESK;
            case AES_TIK:
                return EPedKeyTypeSP.AES_TIK;
            case AES_TLK:
                return EPedKeyTypeSP.AES_TLK;
            case AES_TCHDK:
                return EPedKeyTypeSP.AES_TCHDK;
            // Reached only by constants not listed above.
            default:
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
    }

    /**
     * Check if integer is in that range
     *
     * @param n         Input Value
     * @param rangeInit Number to range init
     * @param rangeEnd  Number to range end
     */
    public static void checkRange(int n, int rangeInit, int rangeEnd) throws SPPedException {

        // Both bounds are inclusive: checkRange(5, 1, 5) passes, checkRange(6, 1, 5) throws.
        if ((n < rangeInit) || (n > rangeEnd)) {
            throw new SPPedException(EPedReturnsSP.UNAVAILABLE_PARAMETER);
        }
    }
}

/*
 * Copies a Spiralis operator record into a new Calmeza SPOperatorInfo. The numeric, long and short
 * operator names are copied as they are, and the registration state is mapped constant by
 * constant. A null input, or a null state, throws NullPointerException.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.phonemanager.SPOperatorInfo;

public abstract class DorvafenOperatorInfoConverter {

    public static SPOperatorInfo convert(com.dorvafen.spiralis.phonemanager.SPOperatorInfo operatorInfo) {
        SPOperatorInfo spOperatorInfo = new SPOperatorInfo();
        spOperatorInfo.setmOperatorNumericSP(operatorInfo.getmOperatorNumericSP());
        spOperatorInfo.setmOperatorAlphaLongSP(operatorInfo.getmOperatorAlphaLongSP());
        spOperatorInfo.setmOperatorAlphaShortSP(operatorInfo.getmOperatorAlphaShortSP());
        SPOperatorInfo.SPState stateSP;
        // Maps CURRENT, UNKNOWN, AVAILABLE and FORBIDDEN to the Calmeza constants of the same
        // names.
        switch (operatorInfo.getStateSP()){
            case CURRENT: stateSP = SPOperatorInfo.SPState.CURRENT;
            break;
            case UNKNOWN: stateSP = SPOperatorInfo.SPState.UNKNOWN;
            break;
            case AVAILABLE: stateSP = SPOperatorInfo.SPState.AVAILABLE;
            break;
            case FORBIDDEN: stateSP = SPOperatorInfo.SPState.FORBIDDEN;
            break;
            // Any other Spiralis state leaves the Calmeza state null rather than throwing.
            default: stateSP = null;
        }
        spOperatorInfo.setStateSP(stateSP);

        return spOperatorInfo;
    }
}

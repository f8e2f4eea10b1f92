/*
 * Translates a key type from the calmeza PED enum into the dorvovan PED enum that vendor calls
 * take, and logs before and after the choice. The class is abstract and has only this static
 * method.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.ped.EPedReturnsSP;
import br.com.dorvovan.ped.SPPedException;
import br.com.dorvovan.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.dal.enums.EModuleLogger;

public abstract class PedKeyTypeConverter {

    /**
     * Each listed key type maps to the dorvovan constant of the same name. Every other value is
     * rejected with INVALID_PARAMETER. A null argument makes the switch throw NullPointerException
     * after the first log line.
     */
    public static EPedKeyTypeSP toDorvovanKeyType(br.com.calmeza.ped.enums.EPedKeyTypeSP ePedKeyType) throws SPPedException {
        EPedKeyTypeSP keyType;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Converting key type to dorvovan key type", null);

        switch (ePedKeyType){
            case TAK:
                keyType = EPedKeyTypeSP.TAK;
                break;
            case TDK:
                keyType = EPedKeyTypeSP.TDK;
                break;
            case TIK:
                keyType = EPedKeyTypeSP.TIK;
                break;
            case TLK:
                keyType = EPedKeyTypeSP.TLK;
                break;
            case TMK:
                keyType = EPedKeyTypeSP.TMK;
                break;
            case TPK:
                keyType = EPedKeyTypeSP.TPK;
                break;
            case TAESK:
                keyType = EPedKeyTypeSP.TAESK;
                break;
            case AES_TAK:
                keyType = EPedKeyTypeSP.AES_TAK;
                break;
            case AES_TIK:
                keyType = EPedKeyTypeSP.AES_TIK;
                break;
            case AES_TMK:
                keyType = EPedKeyTypeSP.AES_TMK;
                break;
            case AES_TPK:
                keyType = EPedKeyTypeSP.AES_TPK;
                break;
            case PPAD_TPK:
                keyType = EPedKeyTypeSP.PPAD_TPK;
                break;
            case AES_TCHDK:
                keyType = EPedKeyTypeSP.AES_TCHDK;
                break;
            // Reached by any calmeza constant without a case above. The exception thrown here is
            // the dorvovan SPPedException this method declares, which is a different class from
            // the br.com.calmeza.ped.SPPedException that PinInputHelper throws.
            default:{
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Invalid KeyType set to this operation", null);
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
            }
        }

        // This line runs only after a case matched, so keyType is always assigned here. The log
        // shows the enum's toString, which is its name unless the enum overrides it.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "key type selected: " + keyType, null);
        return keyType;
    }
}

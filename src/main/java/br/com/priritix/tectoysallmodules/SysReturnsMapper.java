/*
 * Translates a numeric return code into the ESysReturnsSP constant whose getCod matches it,
 * scanning in declaration order so that the first match wins. A code with no match, and any
 * exception during the scan, both yield GENERIC_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.sys.enums.ESysReturnsSP;

public abstract class SysReturnsMapper {
    public static ESysReturnsSP fromCode(int code) {
        try {
            ESysReturnsSP result = null;
            for (ESysReturnsSP item : ESysReturnsSP.values()) {
                if (item.getCod() == code) {
                    result = item;
                    break;
                }
            }

            if (result == null) result = ESysReturnsSP.GENERIC_ERROR;
            return result;
        } catch (Exception e) {
            return ESysReturnsSP.GENERIC_ERROR;
        }
    }
}

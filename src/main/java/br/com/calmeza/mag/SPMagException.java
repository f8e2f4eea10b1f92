/*
 * Reports magnetic-reader failures as a numeric code and message.
 */
package br.com.calmeza.mag;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.mag.enums.EMagReturnsSP;

public class SPMagException extends SPGenericException {

    public SPMagException(int code, String st, Throwable cause) {
        super(code, st, cause);
    }

    /**
     * Takes the code and text from the constant, so MAG_ERR_TIMEOUT yields -4, with no cause
     * attached.
     */
    public SPMagException(EMagReturnsSP magRet) {
        super(magRet.getCod(), magRet.getRetString());
    }

}

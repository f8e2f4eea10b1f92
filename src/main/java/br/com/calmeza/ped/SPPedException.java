/*
 * Reports PIN-device failures as a numeric code and message.
 */
package br.com.calmeza.ped;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.ped.enums.EPedReturnsSP;

public class SPPedException extends SPGenericException {

    public SPPedException(int code, String st, Throwable cause) {
        super(code, st, cause);
    }

    /**
     * Copies the code and text from the EPedReturnsSP constant, with no cause attached.
     */
    public SPPedException(EPedReturnsSP pedRet) {
        super(pedRet.getCod(),pedRet.getRetString());
    }

}

/*
 * Turns an EPedReturnsSP constant into an SPGenericException that carries that constant's numeric
 * code and message.
 */
package com.jaltedex.smartpos.calmeza.ped;

import com.jaltedex.smartpos.SPGenericException;
import com.jaltedex.smartpos.calmeza.ped.enums.EPedReturnsSP;

public class SPPedException extends SPGenericException {
    public SPPedException(EPedReturnsSP ePedReturnsSP){
        super(ePedReturnsSP.getCod(), ePedReturnsSP.getRetString());
    }
}

/*
 * PICC-specific exception built from an EPiccReturnsSP value, whose code and message go to the
 * base exception.
 */
package com.jaltedex.smartpos.calmeza.picc;

import com.jaltedex.smartpos.SPGenericException;
import com.jaltedex.smartpos.calmeza.picc.enums.EPiccReturnsSP;

public class SPPiccException extends SPGenericException {
    public SPPiccException(EPiccReturnsSP piccReturns) {
        super(piccReturns.getCod(), piccReturns.getRetString());
    }
}

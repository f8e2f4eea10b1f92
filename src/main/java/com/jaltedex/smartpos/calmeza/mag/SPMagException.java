/*
 * Turns a magnetic stripe result constant into the shared exception type by passing on its code
 * and text.
 */
package com.jaltedex.smartpos.calmeza.mag;

import com.jaltedex.smartpos.SPGenericException;
import com.jaltedex.smartpos.calmeza.mag.enums.EMagReturnsSP;

public class SPMagException extends SPGenericException {
    public SPMagException(EMagReturnsSP sp){
        super(sp.getCode(), sp.getRetString());
    }
}

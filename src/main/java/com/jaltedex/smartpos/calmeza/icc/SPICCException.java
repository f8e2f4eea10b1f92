/*
 * Exception for card calls that takes its code and message from an EIccReturnsSP value and hands
 * both to SPGenericException.
 */
package com.jaltedex.smartpos.calmeza.icc;

import com.jaltedex.smartpos.SPGenericException;
import com.jaltedex.smartpos.calmeza.icc.enums.EIccReturnsSP;

public class SPICCException extends SPGenericException {
    public SPICCException(EIccReturnsSP returns) {
        super(returns.getCod(), returns.getRetString());
    }
}

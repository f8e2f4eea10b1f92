package br.com.priritix.tectoysallmodules;

import br.com.calmeza.phonemanager.enums.EPhoneManagerReturnsSP;

public abstract class PhoneManagerReturnCodes {

    /**
     * Finds the constant with the module's error code (getCod). Any code that matches no constant
     * yields GENERIC_ERROR instead of throwing.
     */
    public static EPhoneManagerReturnsSP fromOrdinal(int ordinal) {
        for (EPhoneManagerReturnsSP value : EPhoneManagerReturnsSP.values()) {
            if (value.getCod() == ordinal) {
                return value;
            }
        }
        InstanceHolder.getInstance();
        return EPhoneManagerReturnsSP.GENERIC_ERROR;
    }
}

package br.com.priritix.tectoysallmodules;

import br.com.calmeza.phonemanager.enums.EPhoneManagerReturnsSP;

public abstract class PhoneManagerReturnCodes {

    /**
     * Any ordinal that matches no constant, including negative values, yields GENERIC_ERROR
     * instead of throwing.
     */
    public static EPhoneManagerReturnsSP fromOrdinal(int ordinal) {
        for (EPhoneManagerReturnsSP value : EPhoneManagerReturnsSP.values()) {
            if (value.ordinal() == ordinal) {
                return value;
            }
        }
        InstanceHolder.getInstance();
        return EPhoneManagerReturnsSP.GENERIC_ERROR;
    }
}

/*
 * Finds an EPhoneManagerReturnsSP constant by exact, case-sensitive name. No match, null included,
 * gives GENERIC_ERROR instead of throwing.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.phonemanager.enums.EPhoneManagerReturnsSP;

public abstract class PhoneManagerReturnByName {

    public static EPhoneManagerReturnsSP fromName(String name) {
        for (EPhoneManagerReturnsSP value : EPhoneManagerReturnsSP.values()) {
            if (value.name().equals(name)) {
                return value;
            }
        }
        return EPhoneManagerReturnsSP.GENERIC_ERROR;
    }
}

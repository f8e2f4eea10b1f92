package br.com.priritix.tectoysallmodules;

import br.com.calmeza.network.enums.ENetworkReturnsSP;

public abstract class NetworkReturnCodes {

    /**
     * Matches res against enum declaration order. Negative or out-of-range values give
     * GENERIC_ERROR.
     */
    public static ENetworkReturnsSP fromOrdinal(int res) {
        for (ENetworkReturnsSP n : ENetworkReturnsSP.values()) {
            if (n.ordinal() == res) {
                return n;
            }
        }

        InstanceHolder.getInstance();

        return ENetworkReturnsSP.GENERIC_ERROR;
    }
}

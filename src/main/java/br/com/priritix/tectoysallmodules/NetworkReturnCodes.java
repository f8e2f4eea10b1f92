package br.com.priritix.tectoysallmodules;

import br.com.calmeza.network.enums.ENetworkReturnsSP;

public abstract class NetworkReturnCodes {

    /**
     * Matches res against the constants' codes (getCod). Values that match no code give
     * GENERIC_ERROR.
     */
    public static ENetworkReturnsSP fromOrdinal(int res) {
        for (ENetworkReturnsSP n : ENetworkReturnsSP.values()) {
            if (n.getCod() == res) {
                return n;
            }
        }

        InstanceHolder.getInstance();

        return ENetworkReturnsSP.GENERIC_ERROR;
    }
}

/*
 * Holds one Network instance in a final field that is fixed at construction.
 */
package br.com.priritix.tectoysallmodules;

import br.com.brariren.network.impl.Network;

public final class NetworkHolder {

    public final Network network;

    public NetworkHolder(Network network) {
        this.network = network;
    }
}

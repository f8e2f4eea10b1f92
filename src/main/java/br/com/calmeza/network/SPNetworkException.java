/*
 * Reports network-rule failures as a numeric code and message.
 */
package br.com.calmeza.network;

import br.com.calmeza.SPGenericException;
import br.com.calmeza.network.enums.ENetworkReturnsSP;

public class SPNetworkException extends SPGenericException {

    public SPNetworkException(int code, String st, Throwable cause) {
        super(code, st, cause);
    }

    /**
     * Takes the code and text from the constant, so NETWORK_EXECUTE_FAIL yields -1, with no cause
     * attached.
     */
    public SPNetworkException(ENetworkReturnsSP networkRet) {
        super(networkRet.getCod(), networkRet.getRetString());
    }

}

/*
 * Translates a numeric communication error code into an ECommReturnsSP value with one static
 * switch, and falls back to GENERIC_ERROR for any code it does not know.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.comm.enums.ECommReturnsSP;

public abstract class CommReturnsMapper {

    /**
     * Codes 1 to 8 map to the COMM_ERR values in order, and 98 to 100 map to the DEVICES_ERR
     * values in descending order, so 100 is no-support and 98 is null-pointer; 0, 9 or -1 give
     * GENERIC_ERROR, and every path returns a constant.
     */
    public static ECommReturnsSP fromErrorCode(int errorCode) {
        switch (errorCode) {
            // COMM_ERR
            case 1:
                return ECommReturnsSP.COMM_ERR_CONNECT;
            case 2:
                return ECommReturnsSP.COMM_ERR_SEND;
            case 3:
                return ECommReturnsSP.COMM_ERR_RECV;
            case 4:
                return ECommReturnsSP.COMM_ERR_DISCONNECT;
            case 5:
                return ECommReturnsSP.COMM_ERR_HTTP_GET;
            case 6:
                return ECommReturnsSP.COMM_ERR_HTTP_POST;
            case 7:
                return ECommReturnsSP.COMM_ERR_CANCEL;
            case 8:
                return ECommReturnsSP.COMM_ERR_KEY_MANAGEMENT;
            // DEVICES_ERR
            case 100:
                return ECommReturnsSP.DEVICES_ERR_NO_SUPPORT;
            case 99:
                return ECommReturnsSP.DEVICES_ERR_CONNECT;
            case 98:
                return ECommReturnsSP.DEVICES_ERR_NULL_POINT;
            default:
                return ECommReturnsSP.GENERIC_ERROR;
        }
    }
}

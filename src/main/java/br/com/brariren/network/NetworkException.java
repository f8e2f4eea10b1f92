/*
 * Exception holding an int code, mostly from NetworkRetCode, and a message text.
 */
package br.com.brariren.network;

public class NetworkException extends Exception {

    final int errorCode;

    final String msg;

    public NetworkException(int errorCode, String msg) {
        this.errorCode = errorCode;
        this.msg = msg;
    }
}

/*
 * Pairs a session key string with an error code. The Base64 key argument of the constructors is
 * stored in tr34String, and any field a constructor does not take stays null or 0.
 */
package com.jaltedex.smartpos.rki.response;

public class SessionResponse {
    // session key
    public String tr34String;
    // error id
    public int errorCode;

    public SessionResponse() {

    }

    public SessionResponse(int errorId) {
        this.errorCode = errorId;
    }

    public SessionResponse(String sessionKeyBase64) {
        this.tr34String = sessionKeyBase64;
    }

    public SessionResponse(String sessionKeyBase64, int errorId) {
        this.tr34String = sessionKeyBase64;
        this.errorCode = errorId;
    }
}

/*
 * Public error code and kcvData string, returned by RKIManager's loadTr34Key.
 */
package com.jaltedex.smartpos.rki.response;

public class TR34KeyResponse {
    public int errorCode;
    public String kcvData;
}

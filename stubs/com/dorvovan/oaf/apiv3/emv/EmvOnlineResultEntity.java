/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): the host's answer to the online request.
 */
package com.dorvovan.oaf.apiv3.emv;

public class EmvOnlineResultEntity {
    private String authCode;
    private String rejCode;
    private byte[] recvField55;

    public String getAuthCode() {
        return authCode;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /** The authorisation response code, "00" when approved. */
    public String getRejCode() {
        return rejCode;
    }

    public void setRejCode(String rejCode) {
        this.rejCode = rejCode;
    }

    /** The issuer's field 55: TLV data elements (issuer authentication data, scripts). */
    public byte[] getRecvField55() {
        return recvField55;
    }

    public void setRecvField55(byte[] recvField55) {
        this.recvField55 = recvField55;
    }
}

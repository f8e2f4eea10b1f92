package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's NtpServerParam: the NTP server and its timeout. */
public class NtpServerParam {
    private String ntp_server;
    private long ntp_timeout;

    public String getNtp_server() {
        return ntp_server;
    }

    public void setNtp_server(String ntp_server) {
        this.ntp_server = ntp_server;
    }

    public long getNtp_timeout() {
        return ntp_timeout;
    }

    public void setNtp_timeout(long ntp_timeout) {
        this.ntp_timeout = ntp_timeout;
    }
}

package com.dorvafen.spiralis.sys;

/**
 * An NTP server and its timeout.
 */
public class SPNtpServerParam {

    private String ntpServer;
    private long timeout;

    public String getNtpServer() {
        return ntpServer;
    }

    public void setNtpServer(String ntpServer) {
        this.ntpServer = ntpServer;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}

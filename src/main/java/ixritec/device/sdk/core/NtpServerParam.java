/*
 * Mutable holder for an NTP server name and a timeout; the fields stay null and 0 until the
 * setters run.
 */
package ixritec.device.sdk.core;

public class NtpServerParam {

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

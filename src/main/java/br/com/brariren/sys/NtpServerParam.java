package br.com.brariren.sys;

/**
 * The NTP server the terminal takes its time from.
 */
public class NtpServerParam {
    private String ntpServer;

    public String getNtpServer() {
        return ntpServer;
    }

    public void setNtpServer(String ntpServer) {
        this.ntpServer = ntpServer;
    }
}

package android.app.sunmi;

/** Stand-in for the terminal ROM's NTP server parameter (vendor ROM class, absent here). */
public class NTPServerParam {
    private final String ntpServer;

    public NTPServerParam(String ntpServer) {
        this.ntpServer = ntpServer;
    }

    public String getNtpServer() {
        return ntpServer;
    }
}

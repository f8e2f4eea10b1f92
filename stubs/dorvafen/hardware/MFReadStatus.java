/*
 * Stand-in for the terminal framework's parcelable MFReadStatus (package dorvafen.hardware): the
 * reader state that the MFFramework service fills in (magnetic tracks, contact card presence).
 */
package dorvafen.hardware;

public class MFReadStatus {
    private boolean magSuccess;
    private String track1;
    private String track2;
    private String track3;
    private int retCode;
    private boolean iccPresent;

    public boolean isMagSuccess() {
        return magSuccess;
    }

    public void setMagSuccess(boolean magSuccess) {
        this.magSuccess = magSuccess;
    }

    public String getTrack1() {
        return track1;
    }

    public String getTrack2() {
        return track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTracks(String track1, String track2, String track3) {
        this.track1 = track1;
        this.track2 = track2;
        this.track3 = track3;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public boolean isIccPresent() {
        return iccPresent;
    }

    public void setIccPresent(boolean iccPresent) {
        this.iccPresent = iccPresent;
    }
}

package br.com.brariren.mag;

/**
 * Type returned by IMag read and readExt. Its accessors are package-private, so only
 * br.com.brariren.mag code can call them.
 */
public class TrackData {

    String getTrack1() {
        return null;
    }

    String getTrack2() {
        return null;
    }

    String getTrack3() {
        return null;
    }

    String getTrack4() {
        return null;
    }

    int getResultCode() {
        return 0;
    }

    void setTrack1(String track1) {
    }

    void setTrack2(String track2) {
    }

    void setTrack3(String track3) {
    }

    void setTrack4(String track4) {
    }

    void setResultCode(int resultCode) {
    }
}

package br.com.priritix.tectoysallmodules;

import br.com.calmeza.mag.SPTrackData;

/**
 * Copies the tracks of a Spiralis swipe into the Calmeza bean.
 */
public abstract class TrackDataConverter {

    public static SPTrackData convertTrackData(com.dorvafen.spiralis.mag.SPTrackData data) {
        SPTrackData out = new SPTrackData();
        out.setResultCodeSP(data.getResultCodeSP());
        out.setTrack1SP(data.getTrack1SP());
        out.setTrack2SP(data.getTrack2SP());
        out.setTrack3SP(data.getTrack3SP());
        out.setTrack4SP(data.getTrack4SP());
        return out;
    }
}

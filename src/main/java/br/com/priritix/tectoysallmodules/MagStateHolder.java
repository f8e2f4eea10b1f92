/*
 * Keeps one shared, lazily created holder for two flags, a status byte and an SPTrackData, all
 * public fields with no setters.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.mag.SPTrackData;

public final class MagStateHolder {

    public static MagStateHolder instance;
    public boolean valid;
    public boolean pending;
    public byte status;
    public SPTrackData trackData;

    public static MagStateHolder getInstance() {
        if (instance == null) {
            instance = new MagStateHolder();
        }
        return instance;
    }
}

package com.pax.neptunelite.device;

import com.pax.dal.IMag;
import com.pax.dal.entity.TrackData;
import com.pax.dal.exceptions.MagDevException;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for a PAX terminal's magnetic stripe reader. A card is swiped with {@link #swipe}; the
 * reader must be open to see it, and read() hands out the oldest swipe. A read counts as a
 * magnetic card use, or a failure when track 2 is missing.
 */
public class MagDevice implements IMag {
    private final Deque<TrackData> swipes = new ArrayDeque<>();
    private final DeviceInfoDevice counters;
    private boolean open;

    public MagDevice(DeviceInfoDevice counters) {
        this.counters = counters;
    }

    /** Swipes a card; a null track is one the card lacks. */
    public void swipe(String track1, String track2, String track3) {
        // Each track read counts in the result code: bit 0 track 1, bit 1 track 2, bit 2 track 3.
        int resultCode = (track1 != null ? 1 : 0) | (track2 != null ? 2 : 0) | (track3 != null ? 4 : 0);
        swipes.add(new TrackData(resultCode, track1, track2, track3, null));
    }

    @Override
    public void open() {
        open = true;
    }

    @Override
    public void close() {
        open = false;
        swipes.clear();
    }

    @Override
    public void reset() {
        swipes.clear();
    }

    @Override
    public void setup(byte mode) {
        if (mode < 0) {
            throw new MagDevException(98, "invalid mode " + mode);
        }
    }

    @Override
    public boolean isSwiped() {
        if (!open) {
            throw new MagDevException(97, "reader not open");
        }
        return !swipes.isEmpty();
    }

    @Override
    public TrackData read() {
        if (!open) {
            throw new MagDevException(97, "reader not open");
        }
        TrackData data = swipes.poll();
        if (data == null) {
            return new TrackData(0, null, null, null, null);
        }
        counters.count(1, data.getTrack2() != null);
        return data;
    }
}

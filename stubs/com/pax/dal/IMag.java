package com.pax.dal;

import com.pax.dal.entity.TrackData;

/** Stand-in for the PAX DAL SDK's IMag: the magnetic stripe reader. Failures throw MagDevException. */
public interface IMag {
    void open();

    void close();

    void reset();

    void setup(byte mode);

    boolean isSwiped();

    TrackData read();
}

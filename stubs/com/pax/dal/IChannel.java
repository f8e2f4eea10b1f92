package com.pax.dal;

/** Stand-in for the PAX DAL SDK's IChannel: one network channel. Failures throw ChannelException. */
public interface IChannel {
    void enable();

    void disable();

    boolean isEnabled();
}

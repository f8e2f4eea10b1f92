package com.pax.neptunelite.api;

import android.content.Context;

import com.pax.dal.IDAL;
import com.pax.neptunelite.device.TerminalDal;

/**
 * Stand-in for the PAX NeptuneLite entry point. On a terminal it connects to the system's device
 * services; here it hands out one TerminalDal, the stand-in devices, which keep their state for as
 * long as the process lives.
 */
public class NeptuneLiteUser {
    private static NeptuneLiteUser instance;

    private TerminalDal dal;

    public static synchronized NeptuneLiteUser getInstance() {
        if (instance == null) {
            instance = new NeptuneLiteUser();
        }
        return instance;
    }

    public synchronized IDAL getDal(Context context) {
        if (dal == null) {
            dal = new TerminalDal(context);
        }
        return dal;
    }
}

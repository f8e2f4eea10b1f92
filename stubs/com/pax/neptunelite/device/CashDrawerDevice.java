package com.pax.neptunelite.device;

import com.pax.dal.ICashDrawer;

/** Stand-in for a PAX terminal's cash drawer port: counts the kicks; -1 when no drawer is plugged. */
public class CashDrawerDevice implements ICashDrawer {
    public boolean connected = true;
    public int opens;

    @Override
    public int open() {
        if (!connected) {
            return -1;
        }
        opens++;
        return 0;
    }
}

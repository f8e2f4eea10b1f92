package com.pax.dal;

/** Stand-in for the PAX DAL SDK's ICashDrawer. */
public interface ICashDrawer {
    /** Kicks the drawer open; 0 on success. */
    int open();
}

package com.jaltedex.smartpos.guestscreen;

/**
 * the interface to Guest Screen Manager
 */
public interface GuestScreen {

    /**
     * Open a serial port channel of Guest Screen
     * @return 0 success
     * @attention you need to close the serial port channel after using
     */
    int open();

    /**
     * Display text
     * @param text String The text need to be displayed
     * @return 0 success
     * @attention you need to call open() first to open a serial port channel
     */
    int displayText(String text);

    /**
     * set Default text
     * @param text String the text need to be set to default on the Guest Screen
     * @return 0 success
     */
    int setDefaultText(String text);

    /**
     * close the Guest Screen channel
     * @return 0 success
     */
    int close();
}

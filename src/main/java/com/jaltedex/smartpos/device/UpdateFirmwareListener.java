package com.jaltedex.smartpos.device;

/**
 * Device upgrade listener.
 */
public interface UpdateFirmwareListener {
    /**
     * callBack(int)
     * @param percent The progress of firmware update
     */
    void callBack(int percent);
}

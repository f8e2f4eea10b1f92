package com.jaltedex.smartpos.device;

import com.jaltedex.smartpos.JalteDexException;

import java.util.Map;

/**
 *  Product hardware-related operations, including device information retrieval, hardware attributes, hardware functions, etc.
 */
public interface Device {
    /**
     * Beep with specified parameters.
     * @param msec Beep duration
     * @param freqFlag Beep frequency flag, defined in BeepFreqFlag
     * @return JalteDexErrorCode.ERR_SUCCESS (0) indicates success, other values indicate failure
     */
    int beep(int msec, int freqFlag);

    /**
     * @brief Control the device's LED indicators.<br>
     *        This method controls the blue, yellow, green, and red LEDs on the device.<br>
     *        Each LED can be independently turned on or off by setting the corresponding parameter.
     *
     * @param blue  Control the blue LED:true to turn on, false to turn off
     * @param yellow  Control the yellow LED:true to turn on, false to turn off
     * @param green  Control the green LED:true to turn on, false to turn off
     * @param red  Control the red LED:true to turn on, false to turn off
     * @return  Result code:JalteDexErrorCode.ERR_SUCCESS (0) for success, other values for failure:<br>
     *          JalteDexErrorCode.ERR_LED (105): LED control failed
     */
    int controlLed(boolean blue, boolean yellow, boolean green, boolean red);

    /**
     * Get the serial number of the device.
     *
     * @return  device serial number string
     */
    String getDeviceSn() throws JalteDexException;

    /**
     * Get version information of the device.
     *
     * @return  version information in Map format
     */
    Map<String, String> getVersionInfo() throws JalteDexException;

    /**
     * Get tamper status of the device.
     *
     * @return  Map&lt;String, Integer&gt;: Returns the tamper status of the device. Map key is the part name, value
     *          is the tamper status.
     */
    Map<String, Integer> getTamperStatus() throws JalteDexException;

    /**
     * Get device kernel version.
     *
     * @return  Kernel version information in Map format.
     */
    Map<String, String> getKernelVersion() throws JalteDexException;

    /**
     * Generate random number.
     *
     * @param[in] number Random number length
     * @param[out] randData Random number, byte array storage
     * @return JalteDexErrorCode.ERR_SUCCESS (0) indicates success, other values indicate failure
     */
    int genRandom(int number, byte[] randData);
    
    /**
     * @brief Get battery voltage
     *
     * This method retrieves the current battery voltage of the device.<br>
     * The voltage value is stored in the provided output parameter.
     *
     * @param[out] vol Byte array used to store the obtained battery voltage value.
     *
     * @return  Result code:JalteDexErrorCode.ERR_SUCCESS (0) for success,other values for failure.
     */
    int getBatteryVoltage(byte[] vol);

    /**
     * Firmware update.
     *
     * @param[in] fwData  Firmware buffer data
     * @param[in] fwLen  Firmware length
     * @param[in] listener  Update firmware listener callback.
     * @return JalteDexErrorCode.ERR_SUCCESS (0) indicates success, other values indicate failure
     */
    int updateFirmware(byte[] fwData, int fwLen, UpdateFirmwareListener listener);
}

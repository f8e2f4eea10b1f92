/*
 * Maps outer communication channel numbers 0 to 8 onto EnumChannelValue values and checks that a
 * channel number lies in that range. isChannelValid accepts exactly the numbers the switch maps,
 * so a channel that passes the check never converts to -1.
 */
package com.sunmi.api.utils;

import com.sunmi.api.bean.EnumChannelValue;

public final class UartUtil {

    // Communication channel conversion function
    public static int outerChannelToInner(int channel) {
        switch (channel) {
            case 0: // AP_COM0
                return EnumChannelValue.CHANNEL_AP_COM0.getValue();

            case 1: // AP_COM1
                return EnumChannelValue.CHANNEL_AP_COM1.getValue();

            case 2: // AP_COM2
                return EnumChannelValue.CHANNEL_AP_COM2.getValue();

            case 3: // AP_HOST
                return EnumChannelValue.CHANNEL_AP_HOST.getValue();

            case 4: // AP_DEV
                return EnumChannelValue.CHANNEL_AP_DEV.getValue();

            case 5: // SP_COM0
                return EnumChannelValue.CHANNEL_SP_COM0.getValue();

            case 6: // SP_COM1
                return EnumChannelValue.CHANNEL_SP_COM1.getValue();

            case 7: // SP_COM2
                return EnumChannelValue.CHANNEL_SP_COM2.getValue();

            case 8: // AP_DAEMON
                return EnumChannelValue.CHANNEL_AP_DAEMON.getValue();

            default:
                // Anything outside 0..8, including negative numbers, maps to -1 rather than
                // throwing.
                return -1; // Invalid channel
        }
    }

    // Verify that the channel number is valid
    public static boolean isChannelValid(int channel) {
        return channel >= 0 && channel <= 8;
    }
}

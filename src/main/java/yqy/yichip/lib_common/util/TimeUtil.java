package yqy.yichip.lib_common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time helpers of the OTA library.
 */
public class TimeUtil {

    /** The current time as month-day hours:minutes:seconds.milliseconds. */
    public static String curTimeToFormatNoYearMills() {
        return new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date());
    }
}

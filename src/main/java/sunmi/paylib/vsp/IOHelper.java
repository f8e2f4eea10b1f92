package sunmi.paylib.vsp;

import android.os.SystemClock;

import java.io.Closeable;
import java.io.IOException;

/**
 * Small I/O helpers of the virtual serial port tasks.
 */
public final class IOHelper {
    private IOHelper() {
    }

    /** Closes the stream if there is one; a failure to close is only printed. */
    public static void close(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void delay(int millis) {
        SystemClock.sleep(millis);
    }
}

package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.Settings;

import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the REST part's files that a Sys or printer job rests on. */
@RunWith(RobolectricTestRunner.class)
public class RestTest {

    /** isAutoTimeSP reads the automatic time setting, isAutoTimeZoneSP the automatic zone one. */
    @Test
    public void autoTimeAndAutoTimeZoneReadTheirOwnSettings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContentResolver resolver = context.getContentResolver();
        try {
            new AutoTimeChecker(context).isAutoTimeEnabled();
            fail("a missing setting must fail");
        } catch (SPSysException e) {
            assertEquals(ESysReturnsSP.SERVICE_UNAVAILABLE.getCod(), e.getCodeError());
        }
        Settings.Global.putString(resolver, "auto_time", "1");
        Settings.Global.putString(resolver, "auto_time_zone", "0");
        assertTrue(new AutoTimeChecker(context).isAutoTimeEnabled());
        assertFalse(new TimeZoneChecker(context).isAutoTimeZone());
    }

    /** printBitmapSP sends GS v 0 with the width in bytes, the height, and one bit a dark pixel. */
    @Test
    public void rasterImageHasHeaderSizeAndDarkPixelBits() {
        Bitmap bitmap = Bitmap.createBitmap(10, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        bitmap.setPixel(0, 0, Color.BLACK);
        bitmap.setPixel(9, 1, Color.BLACK);
        byte[] expected = {29, 118, 48, 0, 2, 0, 2, 0, (byte) 0x80, 0, 0, 0x40};
        assertArrayEquals(expected, RasterImageEncoder.toRasterBytes(bitmap));
    }
}

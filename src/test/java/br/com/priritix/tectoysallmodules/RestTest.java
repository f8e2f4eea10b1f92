package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.provider.Settings;

import br.com.calmeza.sys.SPISys;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules of the REST part's files that a Sys job rests on, through the DAL that uses them. */
@RunWith(RobolectricTestRunner.class)
public class RestTest {

    /** isAutoTimeSP reads the automatic time setting, isAutoTimeZoneSP the automatic zone one. */
    @Test
    public void autoTimeAndAutoTimeZoneReadTheirOwnSettings() throws Exception {
        SPISys sys = SunmiDalTest.connect("P2").getSPISys();
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try {
            sys.isAutoTimeSP();
            fail("a missing setting must fail");
        } catch (SPSysException e) {
            assertEquals(ESysReturnsSP.SERVICE_UNAVAILABLE.getCod(), e.getCodeError());
        }
        Settings.Global.putString(resolver, "auto_time", "1");
        Settings.Global.putString(resolver, "auto_time_zone", "0");
        assertTrue(sys.isAutoTimeSP());
        assertFalse(sys.isAutoTimeZoneSP());
    }
}

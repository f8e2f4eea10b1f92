package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.calmeza.sys.SPISys;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules of the REST part's files that a Sys job rests on, through the DAL that uses them. */
@RunWith(RobolectricTestRunner.class)
public class RestTest {

    /** isAutoTimeSP reads the automatic time setting, isAutoTimeZoneSP the automatic zone one. */
    @Test
    public void autoTimeAndAutoTimeZoneReadTheirOwnSettings() throws Exception {
        SPISys sys = SunmiDalTest.connect("P2").getSPISys();
        try {
            sys.isAutoTimeSP();
            fail("a missing setting must fail");
        } catch (SPSysException e) {
            assertEquals(ESysReturnsSP.SERVICE_UNAVAILABLE.getCod(), e.getCodeError());
        }
        sys.enableAutoTimeSP(true);
        sys.enableAutoTimeZoneSP(false);
        assertTrue(sys.isAutoTimeSP());
        assertFalse(sys.isAutoTimeZoneSP());
    }
}

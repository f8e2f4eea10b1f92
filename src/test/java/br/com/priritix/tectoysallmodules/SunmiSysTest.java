/*
 * Checks SPISys on a P2 terminal. Beeps and LED commands show up in SunmiTerminal's report, and
 * apps are installed from a file and uninstalled by name. NTP, POS menu, screen, bar and key
 * settings are written and read back. TemporaryFolder gives each test a real file, so installAppSP
 * finds the APK it is asked to install.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.sys.SPISys;
import br.com.calmeza.sys.SPNtpServerParam;
import br.com.calmeza.sys.enums.EBeepModeSP;
import br.com.calmeza.sys.enums.ENavigationKeySP;
import br.com.calmeza.sys.enums.EPosMenuSP;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import launcher.SunmiTerminal;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import sunmi.paylib.PosMenu;
import sunmi.paylib.SunmiPayKernel;

@RunWith(RobolectricTestRunner.class)
public class SunmiSysTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private SPIDal dal;
    private SPISys sys;

    @Before
    public void connect() throws Exception {
        dal = SunmiDalTest.connect("P2");
        sys = dal.getSPISys();
    }

    @Test
    public void beepAndLedReachTheDevice() throws Exception {
        assertTrue(sys.beepSP(EBeepModeSP.FREQUENCE_7, 200));
        sys.ledControlSP(2, 1);
        // FREQUENCE_7 is reported as one beep at 3250 Hz lasting the 200 ms asked, and
        // ledControlSP(2, 1) as LED 2 switched on.
        assertEquals("sys beep x1 3250Hz 200ms\nsys led 2 on", SunmiTerminal.report());
        // getRandomSP returns exactly the number of bytes asked for, 16 here.
        assertEquals(16, sys.getRandomSP(16).length);
    }

    @Test
    public void appInstalledThenUninstalled() throws Exception {
        File apk = folder.newFile("loja.apk");
        assertEquals(ESysReturnsSP.SUCCESS.getCod(), sys.installAppSP(apk.getPath()));
        // The test expects the app installed from loja.apk to be known as loja, and removing it
        // leaves no installed apps.
        assertEquals(ESysReturnsSP.SUCCESS.getCod(), sys.uninstallAppSP("loja"));
        assertTrue(SunmiTerminal.hardware.tms.installedApps.isEmpty());
    }

    @Test
    public void missingApkOrAppFails() throws Exception {
        // A path with no file gives FILE_NOT_READ_EXIST; a name that was never installed gives
        // OPERATION_FAILED.
        assertEquals(ESysReturnsSP.FILE_NOT_READ_EXIST.getCod(), sys.installAppSP("/sdcard/nada.apk"));
        assertEquals(ESysReturnsSP.OPERATION_FAILED.getCod(), sys.uninstallAppSP("nada"));
    }

    @Test
    public void ntpServerStoredAndReadBack() throws Exception {
        SPNtpServerParam param = new SPNtpServerParam();
        param.setNtpServer("a.ntp.br");
        assertTrue(sys.setNTPServerParamSP(param));
        assertEquals("a.ntp.br", sys.getNTPServerParamSP().getNtpServer());
    }

    @Test
    public void posMenusHidden() throws Exception {
        Map<EPosMenuSP, Boolean> menus = new HashMap<>();
        menus.put(EPosMenuSP.WIFI, true);
        sys.disablePosMenuSP(menus);
        // WIFI set to true in the map reaches the custom API as the hidden menu SETTING_MENU.WIFI,
        // the only one in the set.
        assertEquals(Collections.singleton(PosMenu.SETTING_MENU.WIFI), SunmiPayKernel.getInstance().mSunmiCustomApi.hiddenMenus);
    }

    @Test
    public void terminalSettingsKept() throws Exception {
        sys.setScreenOffTimeSP(30000);
        assertEquals(30000, sys.getScreenOffTimeSP());
        sys.setProhibitUninstallSP("br.inf.bios.biosapp", true);
        assertEquals(Collections.singletonList("br.inf.bios.biosapp"), sys.getProhibitUninstallAppsSP());
        sys.showNavigationBarSP(false);
        assertFalse(sys.isNavigationBarVisibleSP());
        sys.enableNavigationKeySP(ENavigationKeySP.BACK, false);
        // Disabling BACK makes BACK_HOME report disabled, while RECENT_HOME stays enabled.
        assertFalse(sys.isNavigationKeyEnabledSP(ENavigationKeySP.BACK_HOME));
        assertTrue(sys.isNavigationKeyEnabledSP(ENavigationKeySP.RECENT_HOME));
        sys.showStatusBarSP(false);
        assertFalse(sys.isStatusBarVisibleSP());
        sys.enableStatusBarSP(false);
        assertFalse(sys.isStatusBarEnabledSP());
        sys.enableVolumeKeySP(false);
        assertFalse(sys.isVolumeKeyEnableSP());
    }
}

/*
 * Covers two behaviours of CalmezaUser.getSPDal without a recognised terminal: it throws "Terminal
 * não disponível" without calling the listener, and it has already passed its context to
 * CalmezaFileLogger. The second test then writes a GENERIC entry and reads it back from the day's
 * log file under Downloads/priritix; the singletons are cleared before each test so neither test
 * sees state from the other.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.os.Environment;

import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.dal.enums.EModuleLogger;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class CalmezaUserTest {

    /**
     * Clears every singleton the tests touch, so getInstance in each test builds new objects with
     * the context given in that test.
     */
    @Before
    public void resetSingleton() throws Exception {
        Field field = CalmezaUser.class.getDeclaredField("calmezaUser");
        field.setAccessible(true);
        field.set(null, null);
        SunmiServices.instance = null;
        CalmezaFileLogger.instance = null;
    }

    @Test
    public void unknownManufacturerHasNoTerminal() {
        Context ctx = RuntimeEnvironment.getApplication();
        SPIDal[] connected = new SPIDal[1];
        HardwareServiceListenerSP listener = new HardwareServiceListenerSP() {
            @Override
            public void onServiceConnected(SPIDal dal) {
                connected[0] = dal;
            }

            @Override
            public void onServiceDisconnected() {
            }
        };
        // The default build manufacturer is not a known terminal, so getSPDal must throw before
        // any DAL is created.
        try {
            CalmezaUser.getInstance().getSPDal(ctx, listener);
            fail("getSPDal created a DAL for manufacturer " + android.os.Build.MANUFACTURER);
        } catch (Exception e) {
            assertEquals("Terminal não disponível", e.getMessage());
        }
        // The listener must never have been called on this failure path.
        assertNull(connected[0]);
    }

    @Test
    public void fileLogGoesUnderDownloadsWithTheContextGivenToGetSPDal() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granting external storage write permission lets the logger create its file under
        // Downloads.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        try {
            // A null listener is enough here because the call is only made to pass the application
            // context to the logger.
            CalmezaUser.getInstance().getSPDal(app, null);
        } catch (Exception unknownTerminal) {
            // the context is handed to the logger before the manufacturer is looked at
        }
        CalmezaFileLogger logger = CalmezaFileLogger.getInstance();
        // Module logging is enabled before file logging and before the write, so the GENERIC entry
        // is written to the file.
        logger.enableAllModulesLogging(true, 15);
        logger.enableFileLogging(true);
        logger.writeLog(EModuleLogger.GENERIC, "hello", null);

        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "priritix");
        // The file name uses the current date in yyyy-MM-dd form, matching the logger's file for
        // the day the test runs.
        File log = new File(dir, "log_" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".txt");
        String text = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
        // Passing the file text as the message shows what was actually written when the entry is
        // missing.
        assertTrue(text, text.contains("GENERIC: hello"));
    }
}

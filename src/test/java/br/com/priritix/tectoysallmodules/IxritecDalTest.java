/*
 * Tests the Ixritec-backed SPIDal against the fake POS service and middleware that
 * IxritecTerminal.install registers, covering the printer, magnetic stripe, contact and
 * contactless cards, PED, system, communications, network, phone and device info. Before each
 * test, connect presents the device as an Ixritec T2, installs the fakes and keeps their terminal
 * and middleware objects. Tests load cards, keys and settings into these objects and read back
 * what the DAL did. getSPDal nulls the CalmezaUser singleton, binds again and idles the main
 * looper for the service connection; tests that replace or remove the service call it again for a
 * new DAL.
 */
package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import br.com.calmeza.commmanager.APN;
import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.SPIChannel;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.commmanager.SPChannelException;
import br.com.calmeza.commmanager.enums.EChannelTypeSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.icc.SPICCException;
import br.com.calmeza.icc.SPIIcc;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPMagException;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.enums.ECheckModeSP;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPedTypeSP;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.enums.EDetectModeSP;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EM1OperateTypeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;
import br.com.calmeza.picc.enums.EPiccTypeSP;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.SPPrinterException;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;
import br.com.calmeza.sys.SPISys;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ENavigationKeySP;

import com.jaltedex.posservice.Card;
import com.jaltedex.posservice.Middleware;
import com.jaltedex.posservice.PosTerminal;
import com.jaltedex.posservice.PrinterDevice;
import com.jaltedex.service.aidl.printer.IPrinterListener;

import ixritec.device.sdk.core.NManagerEnum;
import ixritec.device.sdk.wisdeviceinfomanager.ETermInfoKey;

import launcher.IxritecTerminal;
import launcher.XgdTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class IxritecDalTest {
    /**
     * An ISO 7816 SELECT command APDU, with header 00A40400 and Lc 0x0E, which the fake contact
     * and contactless cards are set up to answer.
     */
    private static final byte[] SELECT = hex("00A404000E315041592E5359532E4444463031");
    private PosTerminal terminal;
    private Middleware middleware;
    private SPIDal dal;
    /**
     * Set by onServiceDisconnected; noPosServiceDisconnects clears it and then checks it.
     */
    private final AtomicBoolean disconnected = new AtomicBoolean();

    @Before
    public void connect() throws Exception {
        ShadowBuild.setManufacturer("Ixritec");
        ShadowBuild.setModel("T2");
        IxritecTerminal.install();
        terminal = IxritecTerminal.terminal;
        middleware = IxritecTerminal.middleware;
        dal = getSPDal();
        assertNotNull("IxritecDal connected", dal);
    }

    /**
     * Nulls the CalmezaUser singleton so that getInstance builds a new one and binds to whichever
     * service is registered now. It then idles the main looper, where the POS service connects,
     * before reading the result. Returns null when onServiceConnected was not called, as happens
     * when the service is missing.
     */
    private SPIDal getSPDal() throws Exception {
        Field field = CalmezaUser.class.getDeclaredField("calmezaUser");
        field.setAccessible(true);
        field.set(null, null);
        AtomicReference<SPIDal> connected = new AtomicReference<>();
        CalmezaUser.getInstance().getSPDal(RuntimeEnvironment.getApplication(), new HardwareServiceListenerSP() {
            @Override
            public void onServiceConnected(SPIDal dal) {
                connected.set(dal);
            }

            @Override
            public void onServiceDisconnected() {
                disconnected.set(true);
            }
        });
        // The POS service connects on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return connected.get();
    }

    /**
     * Turns each pair of hex digits into one byte; for example, "6D00" gives 0x6D, 0x00 and "FF"
     * gives -1. An odd trailing digit is dropped, and a non-hex digit throws
     * NumberFormatException.
     */
    private static byte[] hex(String s) {
        byte[] bytes = new byte[s.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    @Test
    public void printsTextAndBitmap() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.initSP());
        // The second argument is a charset name here. The report shows each line with size 24 and
        // LEFT alignment, and the trailing newline adds no empty line.
        printer.printStrSP("Guia 123\nTotal 10,00\n", "UTF-8");
        printer.printBitmapSP(Bitmap.createBitmap(384, 120, Bitmap.Config.ARGB_8888));
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.startSP());
        assertEquals("text size=24 align=LEFT: Guia 123\ntext size=24 align=LEFT: Total 10,00\nbitmap 384x120",
                IxritecTerminal.report());
    }

    @Test
    public void printerReportsPaperOutAndBusy() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        // Text is queued while paper is present; once the paper is gone, initSP and startSP both
        // report WITHOUT_PAPER and the queued text is not printed.
        printer.printStrSP("kept on the page", "UTF-8");
        terminal.printer.paper = false;
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.initSP());
        assertEquals(EPrinterReturnsSP.WITHOUT_PAPER, printer.startSP());
        assertEquals("", IxritecTerminal.report());
        terminal.printer.busy = true;
        assertEquals(EPrinterReturnsSP.BUSY_PRINTER, printer.getStatusSP());
    }

    @Test
    public void printerReportsALostPrinterService() throws Exception {
        // A POS service whose printer throws DeadObjectException, the exception a dead remote
        // process gives, when printing starts.
        PosTerminal lost = new PosTerminal() {
            @Override
            public IBinder getPrinter() {
                return new PrinterDevice() {
                    @Override
                    public int startPrinting(Bundle config, IPrinterListener listener) throws RemoteException {
                        throw new DeadObjectException();
                    }
                };
            }
        };
        ComponentName component = new ComponentName(RuntimeEnvironment.getApplication().getPackageName(), PosTerminal.class.getName());
        // Registers that service for the bind intent in place of the one install set up. getSPDal
        // is called again because dal is still bound to the old service.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent(IxritecTerminal.ACTION).setComponent(component), component, lost);
        SPIPrinter printer = getSPDal().getSPIPrinter();
        printer.printStrSP("Guia 123", "UTF-8");
        try {
            printer.startSP();
            fail("the printer service was lost");
        } catch (SPPrinterException e) {
            // The lost service reaches the caller as GENERIC_ERROR inside an SPPrinterException.
            assertEquals(EPrinterReturnsSP.GENERIC_ERROR.getCod(), e.getCodeError());
        }
    }

    @Test
    public void noPosServiceDisconnects() throws Exception {
        // With the service removed from the package manager, the bind fails: no DAL is returned,
        // and onServiceDisconnected is called.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .removeService(new android.content.ComponentName(RuntimeEnvironment.getApplication().getPackageName(), PosTerminal.class.getName()));
        // Cleared first so that only this bind can set it.
        disconnected.set(false);
        assertEquals(null, getSPDal());
        assertTrue(disconnected.get());
    }

    @Test
    public void readsSwipedCard() throws Exception {
        SPIMag mag = dal.getSPIMag();
        mag.openSP();
        assertFalse(mag.isSwipedSP());
        terminal.mag.swipe("B4111111111111111^TEST^2512", "4111111111111111=2512", null);
        assertTrue(mag.isSwipedSP());
        assertEquals("4111111111111111=2512", mag.readSP().getTrack2SP());
        // A read with no new swipe throws SPMagException, and the swiped state stays false.
        try {
            mag.readSP();
            fail("no card was swiped again");
        } catch (SPMagException e) {
            assertFalse(mag.isSwipedSP());
        }
    }

    @Test
    public void exchangesApduWithContactCard() throws Exception {
        SPIIcc icc = dal.getSPIIcc();
        // With no card inserted, detectSP returns false and initSP throws.
        assertFalse(icc.detectSP((byte) 0));
        try {
            icc.initSP((byte) 0);
            fail("no card inserted");
        } catch (SPICCException expected) {
        }
        // The fake card takes an ATR, a UID, a type letter and a byte, and answers SELECT with the
        // given reply; this contact card has no UID.
        terminal.icc.insert(new Card(hex("3B6800000073C84013009000"), null, 'A', (byte) 0).answer(SELECT, hex("6F0A84083150415990009000")));
        assertTrue(icc.detectSP((byte) 0));
        // initSP returns the card's ATR.
        assertArrayEquals(hex("3B6800000073C84013009000"), icc.initSP((byte) 0));
        assertArrayEquals(hex("6F0A84083150415990009000"), icc.isoCommandSP((byte) 0, SELECT));
        // A command the fake card has no answer for gets 6D00, the ISO 7816 status for an
        // unsupported instruction.
        assertArrayEquals(hex("6D00"), icc.isoCommandSP((byte) 0, hex("80CA9F1700")));
    }

    @Test
    public void detectsContactlessCardAndExchangesApdu() throws Exception {
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        try {
            // With no card in the field, detectSP throws GENERIC_ERROR rather than returning an
            // empty result.
            picc.detectSP(EDetectModeSP.ONLY_A);
            fail("no card held over the reader");
        } catch (SPPiccException e) {
            assertEquals(EPiccReturnsSP.GENERIC_ERROR.getCod(), e.getCodeError());
        }
        terminal.picc.present(new Card(null, hex("04A1B2C3"), 'A', (byte) 1).answer(SELECT, hex("6F009000")));
        // The serial info is the UID the fake card was given.
        assertArrayEquals(hex("04A1B2C3"), picc.detectSP(EDetectModeSP.ONLY_A).getSerialInfoSP());
        assertArrayEquals(hex("6F009000"), picc.isoCommandSP((byte) 0, SELECT));
    }

    @Test
    public void mifareAuthenticatesReadsWritesAndCountsValue() throws Exception {
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        terminal.picc.present(new Card(null, hex("A1B2C3D4"), 'M', (byte) 23));
        picc.detectSP(EDetectModeSP.ONLY_M);
        byte[] key = hex("FFFFFFFFFFFF");
        picc.m1AuthSP(EM1KeyTypeSP.TYPE_B, (byte) 1, key, hex("A1B2C3D4"));
        picc.m1AuthSP(EM1KeyTypeSP.TYPE_A, (byte) 1, key, hex("A1B2C3D4"));
        byte[] value = hex("0A000000F5FFFFFF0A00000005FA05FA");
        picc.m1WriteSP((byte) 5, value);
        assertArrayEquals(value, picc.m1ReadSP((byte) 5));
        picc.m1OperateSP(EM1OperateTypeSP.INCREMENT, (byte) 5, new byte[]{5, 3}, (byte) 5);
        picc.m1OperateSP(EM1OperateTypeSP.BACKUP, (byte) 5, new byte[0], (byte) 5);
        assertEquals(18, picc.m1ReadSP((byte) 5)[0]);
        try {
            // A failed authentication, here with a zero key on block 2, drops the earlier one, so
            // block 5, which was read above, can no longer be read.
            picc.m1AuthSP(EM1KeyTypeSP.TYPE_A, (byte) 2, hex("000000000000"), hex("A1B2C3D4"));
            fail("wrong key");
        } catch (SPPiccException expected) {
        }
        try {
            picc.m1ReadSP((byte) 5);
            fail("the failed authentication dropped the sector");
        } catch (SPPiccException expected) {
        }
    }

    @Test
    public void pedLoadsKeysEncryptsAndMakesPinBlock() throws Exception {
        SPIPed ped = dal.getSPIPed(EPedTypeSP.INTERNAL);
        byte[] key = hex("0123456789ABCDEFFEDCBA9876543210");
        Cipher des = Cipher.getInstance("DESede/ECB/NoPadding");
        // The cipher is keyed with the 16-byte key followed by its first 8 bytes again, which is
        // two-key triple DES. The KCV expected below is the first 3 bytes of 8 zero bytes under
        // this cipher.
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(hex("0123456789ABCDEFFEDCBA98765432100123456789ABCDEF"), "DESede"));
        ped.writeKeySP(EPedKeyTypeSP.TLK, (byte) 1, EPedKeyTypeSP.TMK, (byte) 1, key, ECheckModeSP.KCV_NONE, null);
        assertArrayEquals(Arrays.copyOf(des.doFinal(new byte[8]), 3), ped.getKcvSP(EPedKeyTypeSP.TMK, (byte) 1, (byte) 0, null));
        // The TDK here and the TPK below are written with the same bytes as the TMK, and the
        // assertions expect both to act as that key.
        ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TDK, (byte) 5, key, ECheckModeSP.KCV_NONE, null);
        assertArrayEquals(des.doFinal(hex("1122334455667788")), ped.calcDesSP((byte) 5, null, hex("1122334455667788"), (byte) 1));
        ped.writeKeySP(EPedKeyTypeSP.TMK, (byte) 1, EPedKeyTypeSP.TPK, (byte) 6, key, ECheckModeSP.KCV_NONE, null);
        // The presses are given before getPinBlockSP is called, since that call runs on the test
        // thread. Worked through: the PIN field 041234FFFFFFFFFF XOR the PAN field
        // 0000111111111111 gives 041225EEEEEEEEEE, as 34^11 = 25 and FF^11 = EE.
        XgdTerminal.engine().getPinPad().press("1234E");
        // ISO 9564 format 0 of PIN 1234 and PAN 4111111111111111, under the TPK.
        assertArrayEquals(des.doFinal(hex("041225EEEEEEEEEE")),
                ped.getPinBlockSP((byte) 6, "4", "4111111111111111".getBytes(), (byte) 0, 30000));
    }

    @Test
    public void readsInjectedKeys() throws Exception {
        terminal.deviceInfo.masterKeys.addAll(Arrays.asList(1, 2));
        // A DUKPT key is loaded too, but getListMasterKey lists only the master key indexes.
        terminal.deviceInfo.dukptKeys.put(3, "FFFF9876543210E00001");
        assertEquals(Arrays.asList(1, 2), dal.getSPIDeviceInfo().getInjectedKeys().getListMasterKey());
    }

    @Test
    public void sysSwitchesKeysAndInstallsApps() throws Exception {
        SPISys sys = dal.getSPISys();
        sys.enableNavigationKeySP(ENavigationKeySP.BACK_HOME, false);
        // Disabling BACK_HOME leaves RECENT as the only enabled navigation key in the fake
        // middleware, so HOME reads as disabled.
        assertEquals(EnumSet.of(NManagerEnum.ENavigationKey.RECENT), middleware.system.navigationKeys);
        assertFalse(sys.isNavigationKeyEnabledSP(ENavigationKeySP.HOME));
        File apk = File.createTempFile("caixa", ".apk");
        // installAppSP returns 0 for an existing file, and the fake records the app under the
        // file's name without .apk.
        assertEquals(0, sys.installAppSP(apk.getPath()));
        String app = apk.getName().replace(".apk", "");
        assertTrue(middleware.system.apps.contains(app));
        sys.rebootSP();
        assertEquals(Arrays.asList("reboot"), middleware.system.events);
    }

    @Test
    public void sysReportsTheManagersRefusal() throws Exception {
        SPISys sys = dal.getSPISys();
        // A missing APK gives a non-zero result rather than an exception, while setLauncherSP for
        // an app that is not installed throws SPSysException.
        assertTrue(sys.installAppSP("/nao/existe.apk") != 0);
        try {
            sys.setLauncherSP("nao.instalado", "Main", false);
            fail("no such app");
        } catch (SPSysException expected) {
        }
    }

    @Test
    public void commManagerSwitchesApnAndChannels() throws Exception {
        SPICommManager comm = dal.getSPICommManager();
        // After switchAPNSP returns 0, the APN it switched to is both the first in the list and
        // the current one.
        assertEquals(0, comm.switchAPNSP("Vivo", "zap.vivo.com.br", "vivo", "vivo", 1));
        SPApnInfo apn = comm.getApnListSP().get(0);
        assertEquals("zap.vivo.com.br", apn.getApnSP());
        assertEquals("zap.vivo.com.br", comm.getCurrentApnSP().getApnInfoSP().getApnSP());
        SPIChannel wifi = comm.getChannelSP(EChannelTypeSP.WIFI);
        wifi.enableSP();
        assertTrue(wifi.isEnabledSP());
        // APNs are removed by id here; with none left, getCurrentApnSP throws RESULT_IS_NULL.
        assertTrue(comm.removeApnSP(apn.getId()));
        try {
            comm.getCurrentApnSP();
            fail("no APN in use");
        } catch (SPCommManagerException e) {
            assertEquals(ECommManagerReturnsSP.RESULT_IS_NULL.getCode(), e.getCodeError());
        }
        // Marking LAN missing in the middleware makes enableSP on the LAN channel throw.
        middleware.comm.missing.add(NManagerEnum.EChannelType.LAN);
        try {
            comm.getChannelSP(EChannelTypeSP.LAN).enableSP();
            fail("the terminal has no LAN");
        } catch (SPChannelException expected) {
        }
    }

    @Test
    public void connectsToWifiAndSwitchesAirplaneMode() throws Exception {
        // The fake reaches SSID loja only with the password segredo123, so the wrong password
        // makes connectToWifiNetwork return false.
        middleware.wifi.inReach.put("loja", "segredo123");
        assertFalse(dal.getSPINetwork().connectToWifiNetwork("loja", "errada"));
        assertTrue(dal.getSPINetwork().connectToWifiNetwork("loja", "segredo123"));
        dal.getSPIPhoneManager().enableAirplaneModeSP(true);
        assertTrue(dal.getSPIPhoneManager().isAirplaneModeEnableSP());
        // forgetSavedWifiSP empties the middleware's saved networks.
        dal.getSPIPhoneManager().forgetSavedWifiSP();
        assertTrue(middleware.wifi.saved.isEmpty());
    }

    @Test
    public void deviceInfoReadsTerminalAndCleansCache() throws Exception {
        middleware.termInfo.info.put(ETermInfoKey.PN, "T2-BR");
        assertEquals("T2-BR", dal.getSPIDeviceInfo().getPNSP());
        middleware.termInfo.traffic.put("br.inf.bios.biosapp", new long[]{100, 20, 300, 40});
        // 400 = 100 + 300, the first and third entries of the fake's traffic array.
        assertEquals(400, dal.getSPIDeviceInfo().getAppNetworkStatsSP("br.inf.bios.biosapp").getTotalRxBytes());
        // The app is marked installed before its cache is cleaned. cleared is read right after the
        // call, so the callback must run before cleanAppCache returns.
        middleware.system.apps.add("br.inf.bios.biosapp");
        AtomicBoolean cleared = new AtomicBoolean();
        dal.getSPIDeviceInfo().cleanAppCache("br.inf.bios.biosapp", cleared::set);
        assertTrue(cleared.get());
    }
}

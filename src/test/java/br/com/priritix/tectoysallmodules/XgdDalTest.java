package br.com.priritix.tectoysallmodules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.icc.SPIIcc;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EM1OperateTypeSP;
import br.com.calmeza.picc.enums.EPiccTypeSP;
import br.com.calmeza.sys.SPISys;
import br.com.calmeza.sys.enums.EBeepModeSP;
import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.device.led.LightModeEnum;
import com.dorvovan.oaf.apiv3.device.reader.PresentedCard;
import java.io.File;
import java.util.Arrays;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.printer.enums.EPrinterReturnsSP;

import launcher.XgdTerminal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class XgdDalTest {
    private Application app;
    private SPIDal dal;

    @Before
    public void connect() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowBuild.setManufacturer("XGD");
        ShadowBuild.setModel("N86");
        Field field = CalmezaUser.class.getDeclaredField("calmezaUser");
        field.setAccessible(true);
        field.set(null, null);
        XgdTerminal.install();
        AtomicReference<SPIDal> connected = new AtomicReference<>();
        CalmezaUser.getInstance().getSPDal(app, new HardwareServiceListenerSP() {
            @Override
            public void onServiceConnected(SPIDal dal) {
                connected.set(dal);
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
        // The system service connects on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        dal = connected.get();
        assertNotNull("DalAdapter connected", dal);
    }

    @Test
    public void printsTextAndBitmap() throws Exception {
        SPIPrinter printer = dal.getSPIPrinter();
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.initSP());
        printer.printStrSP("Guia 123\nTotal 10,00", "UTF-8");
        printer.printBitmapSP(Bitmap.createBitmap(384, 120, Bitmap.Config.ARGB_8888));
        assertEquals(EPrinterReturnsSP.SUCCESS, printer.startSP());
        assertEquals("text size=16 align=LEFT: Guia 123\ntext size=16 align=LEFT: Total 10,00\nbitmap 384x120",
                XgdTerminal.report());
    }

    private static byte[] hex(String s) {
        return ByteUtils.hexString2ByteArray(s);
    }

    @Test
    public void readsSwipedCard() throws Exception {
        SPIMag mag = dal.getSPIMag();
        mag.openSP();
        XgdTerminal.engine().getCardReader().swipe("B4111111111111111^TEST^2512", "4111111111111111=2512", null);
        assertTrue(mag.isSwipedSP());
        SPTrackData data = mag.readSP();
        assertEquals("4111111111111111=2512", data.getTrack2SP());
    }

    @Test
    public void exchangesApduWithContactCard() throws Exception {
        XgdTerminal.engine().getCardReader().insertIcc(PresentedCard.contactCpu(hex("3B6800000073C84013009000"))
                .answer("00A404000E315041592E5359532E4444463031", "6F0A8408315041599000"));
        SPIIcc icc = dal.getSPIIcc();
        assertTrue(icc.detectSP((byte) 0));
        assertEquals("3B6800000073C84013009000", ByteUtils.byteArray2HexString(icc.initSP((byte) 0)));
        assertEquals("6F0A8408315041599000", ByteUtils.byteArray2HexString(
                icc.isoCommandSP((byte) 0, hex("00A404000E315041592E5359532E4444463031"))));
    }

    @Test
    public void detectsContactlessCards() throws Exception {
        XgdTerminal.engine().getCardReader().presentRf(PresentedCard.typeA(hex("04A1B2C3"), hex("0400"), (byte) 0x20, hex("0575807002")));
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        SPPiccCardInfo info = picc.detectSP((byte) 0);
        assertEquals(65, info.getCardTypeSP());
        assertEquals("04A1B2C3", ByteUtils.byteArray2HexString(info.getSerialInfoSP()));
    }

    @Test
    public void mifareAuthReadWriteValue() throws Exception {
        XgdTerminal.engine().getCardReader().presentRf(PresentedCard.mifare(hex("11223344")));
        SPIPicc picc = dal.getSPIPicc(EPiccTypeSP.INTERNAL);
        picc.openSP();
        SPPiccCardInfo info = picc.detectSP((byte) 0);
        assertEquals(77, info.getCardTypeSP());
        picc.m1AuthSP(EM1KeyTypeSP.TYPE_A, (byte) 4, hex("FFFFFFFFFFFF"), hex("11223344"));
        byte[] value = hex("0A000000F5FFFFFF0A00000004FB04FB");
        picc.m1WriteSP((byte) 4, value);
        assertEquals(ByteUtils.byteArray2HexString(value), ByteUtils.byteArray2HexString(picc.m1ReadSP((byte) 4)));
        picc.m1OperateSP(EM1OperateTypeSP.INCREMENT, (byte) 4, hex("05000000FAFFFFFF0500000004FB04FB"), (byte) 4);
        assertEquals("0F000000", ByteUtils.byteArray2HexString(Arrays.copyOf(picc.m1ReadSP((byte) 4), 4)));
    }

    @Test
    public void sysBeepsLightsInstallsAndReboots() throws Exception {
        SPISys sys = dal.getSPISys();
        assertTrue(sys.beepSP(EBeepModeSP.FREQUENCE_0, 300));
        sys.ledControlSP(2, 1);
        assertEquals(Arrays.asList(LightModeEnum.GREEN), new java.util.ArrayList<>(XgdTerminal.engine().getLEDDriver().litLeds()));
        File apk = new File(app.getCacheDir(), "demo.apk");
        apk.getParentFile().mkdirs();
        apk.createNewFile();
        assertEquals(0, sys.installAppSP(apk.getPath()));
        assertEquals(0, sys.uninstallAppSP("demo"));
        sys.rebootSP();
        sys.setDateSP("20250102030405");
        assertEquals(1, XgdTerminal.service.reboots);
    }
}

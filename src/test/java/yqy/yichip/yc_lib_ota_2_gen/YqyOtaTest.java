package yqy.yichip.yc_lib_ota_2_gen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import br.com.priritix.tectoysallmodules.CalmezaDalTest;

import com.printer.printersdk.BluetoothPrinterHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class YqyOtaTest {

    @After
    public void disconnectPrinterLink() {
        BluetoothPrinterHelper.btConnected = false;
        BluetoothPrinterHelper.mBluetoothDevice = null;
    }

    @Test
    public void baseFirmwareUpdateSendsTheBinFileToTheBase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] firmware = new byte[2345];
        for (int i = 0; i < firmware.length; i++) {
            firmware[i] = (byte) (i * 7);
        }
        File bin = new File(app.getFilesDir(), "base.bin");
        try (FileOutputStream out = new FileOutputStream(bin)) {
            out.write(firmware);
        }
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        BluetoothPrinterHelper.mBluetoothDevice = device;
        BluetoothPrinterHelper.btConnected = true;
        ShadowBluetoothSocket link = shadowOf(device.createRfcommSocketToServiceRecord(_2GenOtaManager.SPP_UUID));
        OtaBaseDevice base = new OtaBaseDevice();
        Thread baseThread = new Thread(() -> {
            try {
                base.serve(link.getOutputStreamSink(), link.getInputStreamFeeder());
            } catch (Exception ignored) {
            }
        });
        baseThread.start();

        CalmezaDalTest.connectCalmeza().getBase().updateBaseFirmwareSP(bin.getPath());

        SharedPreferences prefs = app.getSharedPreferences("ota_upgrade", Context.MODE_PRIVATE);
        for (int i = 0; i < 500 && prefs.getInt("upgrade_callback", -1) == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, prefs.getInt("upgrade_callback", -1));
        assertEquals("00:11:22:33:44:55", prefs.getString("address", null));
        assertArrayEquals(firmware, base.image());
    }
}

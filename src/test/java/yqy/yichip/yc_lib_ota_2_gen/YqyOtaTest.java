/*
 * Robolectric tests for two firmware paths. The first runs a base firmware update that must send a
 * .bin file over an emulated Bluetooth SPP link to a simulated base and then report success in
 * shared preferences. The second edits one parameter, which must produce a copy of a hex flash
 * file with only the changed bytes replaced. The first test sets static connection fields on
 * BluetoothPrinterHelper, and the @After method clears them so that no connected device leaks into
 * the next test.
 */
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
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yqy.yichip.yc_lib_ota_2_gen.model._2GenOtaFileParamUnit;
import yqy.yichip.yc_lib_ota_2_gen.model._2GenOtaFlashBTDataUnit;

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
            // A varying byte pattern, so that a shifted, dropped or repeated chunk of the image
            // fails the array comparison at the end.
            firmware[i] = (byte) (i * 7);
        }
        File bin = new File(app.getFilesDir(), "base.bin");
        try (FileOutputStream out = new FileOutputStream(bin)) {
            out.write(firmware);
        }
        BluetoothDevice device = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        BluetoothPrinterHelper.mBluetoothDevice = device;
        BluetoothPrinterHelper.btConnected = true;
        // Bytes the app writes to this socket reach the base through getOutputStreamSink, and the
        // base's replies enter through getInputStreamFeeder, which supplies the stream the app
        // reads.
        ShadowBluetoothSocket link = shadowOf(device.createRfcommSocketToServiceRecord(_2GenOtaManager.SPP_UUID));
        OtaBaseDevice base = new OtaBaseDevice();
        // The base serves on its own thread, which leaves the test thread free to start the update
        // and poll for its result.
        Thread baseThread = new Thread(() -> {
            try {
                base.serve(link.getOutputStreamSink(), link.getInputStreamFeeder());
            } catch (Exception ignored) {
            }
        });
        baseThread.start();

        CalmezaDalTest.connectCalmeza().getBase().updateBaseFirmwareSP(bin.getPath());

        SharedPreferences prefs = app.getSharedPreferences("ota_upgrade", Context.MODE_PRIVATE);
        // Polls for up to 500 rounds of 10 ms, about five seconds, while -1 means no callback has
        // arrived yet. Each round idles the main looper, because Robolectric holds tasks posted to
        // it until then, so a result posted there could not be written otherwise.
        for (int i = 0; i < 500 && prefs.getInt("upgrade_callback", -1) == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, prefs.getInt("upgrade_callback", -1));
        assertEquals("00:11:22:33:44:55", prefs.getString("address", null));
        assertArrayEquals(firmware, base.image());
    }

    @Test
    public void changedParameterIsWrittenToANewFlashFile() throws Exception {
        // Normal part at line 3: flag, no code lines, the XIP unit (3 bytes at 18555), the address
        // unit (6 bytes at 17676), and one line past the data.
        List<String> lines = Arrays.asList("00", "02", "aa", "55", "00", "00",
                "aa", "55", "03", "00", "7b", "48", "00", "01", "00",
                "aa", "55", "06", "00", "0c", "45", "11", "22", "33", "44", "55", "66", "ff");
        File flash = new File(RuntimeEnvironment.getApplication().getFilesDir(), "fw.hex");
        Files.write(flash.toPath(), lines);
        _2GenOtaFlashBTDataUnit address = new _2GenOtaFlashBTDataUnit();
        address.setMemoryStartAddr(_2GenOtaFlashFileUtil.ADDRESS_START_OFFSET);
        address.setDataLength(6);
        address.setData(new byte[6]);
        _2GenOtaFileParamUnit unit = new _2GenOtaFileParamUnit(address);
        unit.setValue(new byte[]{(byte) 0xa1, (byte) 0xa2, (byte) 0xa3, (byte) 0xa4, (byte) 0xa5,
                (byte) 0xa6});
        ArrayList<_2GenOtaFileParamUnit> params = new ArrayList<>(List.of(unit));

        String changed = _2GenOtaFlashFileUtil.changeDataFileInfo(
                new _2GenOtaFlashFileUtil(flash.getPath(), null), params);

        List<String> expected = new ArrayList<>(lines);
        for (int i = 0; i < 6; i++) {
            // Entries 21 to 26 are the address unit's six data bytes, after aa 55, length 06 00
            // and address 0c 45, so only they may change, in the same lowercase two-digit form.
            // For example, i = 0 turns entry 21 from "11" into "a1".
            expected.set(21 + i, "a" + (i + 1));
        }
        // changeDataFileInfo returns the path of the written copy, and the second check proves the
        // source file was left as it was.
        assertEquals(expected, Files.readAllLines(new File(changed).toPath()));
        assertEquals(lines, Files.readAllLines(flash.toPath()));
    }
}

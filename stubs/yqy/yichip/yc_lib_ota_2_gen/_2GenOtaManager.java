package yqy.yichip.yc_lib_ota_2_gen;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import yqy.yichip.yc_lib_ota_2_gen.listener._2GenOtaManagerListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the base's Bluetooth OTA link (a device reached over BLE): startOta reads the
 * firmware file in blocks, reports the share sent, and ends with onSuccess, or onError when the
 * file cannot be read, is empty or no device is given.
 */
public class _2GenOtaManager {
    private static final int BLOCK = 4096;
    private static _2GenOtaManager sManager;
    private _2GenOtaManagerListener listener;
    private byte[] lastImage;

    public static synchronized _2GenOtaManager getManager(Context context) {
        if (sManager == null) {
            sManager = new _2GenOtaManager();
        }
        return sManager;
    }

    public void setOtaListener(_2GenOtaManagerListener listener) {
        this.listener = listener;
    }

    public byte[] lastImage() {
        return lastImage;
    }

    public void startOta(String path, int otaType, BluetoothDevice device) {
        File file = new File(path);
        if (device == null || !file.isFile() || file.length() == 0) {
            listener.onError();
            return;
        }
        byte[] image = new byte[(int) file.length()];
        try (InputStream in = new FileInputStream(file)) {
            int sent = 0;
            while (sent < image.length) {
                int n = in.read(image, sent, Math.min(BLOCK, image.length - sent));
                if (n < 0) {
                    throw new IOException("short read");
                }
                sent += n;
                listener.onProgressChange((int) (sent * 100L / image.length));
            }
        } catch (IOException e) {
            listener.onError();
            return;
        }
        lastImage = image;
        listener.onSuccess();
    }
}

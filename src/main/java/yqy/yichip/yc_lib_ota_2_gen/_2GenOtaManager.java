package yqy.yichip.yc_lib_ota_2_gen;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.UUID;

import yqy.yichip.yc_lib_ota_2_gen.bin_flash.BinFlashDataSource;
import yqy.yichip.yc_lib_ota_2_gen.bin_flash._2GenOtaBinFlashFileUtil;
import yqy.yichip.yc_lib_ota_2_gen.listener._2GenOtaManagerListener;

/**
 * Upgrades the base's firmware over its Bluetooth serial link. startOta splits the bin file into
 * packets with _2GenOtaBinFlashFileUtil, announces the file's length and byte sum, sends the
 * packets and waits for the base's acknowledgement after each bucket (its receive buffer); the
 * last one tells whether what the base received matches. The listener is called on the main
 * thread, and the calling thread's looper is ended when the upgrade is over.
 */
public class _2GenOtaManager {
    private static final String TAG = "_2GenOtaManager";
    public static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** startOta's type for a bin file. */
    public static final int OTA_TYPE_BIN = 2;
    public static final int BUCKET_SIZE = 1000;
    public static final int PACKET_SIZE = 245;
    /** Start frame: this byte, then the file's length and byte sum, 4 bytes each, little-endian. */
    public static final byte CMD_START = 0x01;
    /** Data frame: this byte, the packet index and the data length (2 bytes each), the data. */
    public static final byte CMD_DATA = 0x02;
    /** An acknowledgement is the frame's command byte and this status when all is well. */
    public static final byte STATUS_OK = 0x00;

    private static _2GenOtaManager sManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private _2GenOtaManagerListener listener;

    public static synchronized _2GenOtaManager getManager(Context context) {
        if (sManager == null) {
            sManager = new _2GenOtaManager();
        }
        return sManager;
    }

    public void setOtaListener(_2GenOtaManagerListener listener) {
        this.listener = listener;
    }

    public void startOta(String path, int otaType, BluetoothDevice device) {
        final _2GenOtaManagerListener target = listener;
        boolean success = otaType == OTA_TYPE_BIN && device != null && sendBinFile(path, device, target);
        mainHandler.post(success ? target::onSuccess : target::onError);
        Looper looper = Looper.myLooper();
        if (looper != null && looper != Looper.getMainLooper()) {
            looper.quitSafely();
        }
    }

    private boolean sendBinFile(String path, BluetoothDevice device, _2GenOtaManagerListener target) {
        BinFlashDataSource source = _2GenOtaBinFlashFileUtil.getDataByBuckSize(path, BUCKET_SIZE, PACKET_SIZE);
        if (source == null || source.getDataTotalLength() == 0) {
            return false;
        }
        long total = source.getDataTotalLength();
        try (BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID)) {
            socket.connect();
            OutputStream out = socket.getOutputStream();
            InputStream in = socket.getInputStream();
            out.write(ByteBuffer.allocate(9).order(ByteOrder.LITTLE_ENDIAN).put(CMD_START)
                    .putInt((int) total).putInt((int) source.getDataCheckSum()).array());
            out.flush();
            if (!acknowledged(in, CMD_START)) {
                return false;
            }
            Map<Integer, byte[]> packets = source.getPacketDataMap();
            long sent = 0;
            int inBucket = 0;
            for (int i = 0; i < packets.size(); i++) {
                byte[] data = packets.get(i);
                out.write(ByteBuffer.allocate(5 + data.length).order(ByteOrder.LITTLE_ENDIAN).put(CMD_DATA)
                        .putShort((short) i).putShort((short) data.length).put(data).array());
                out.flush();
                sent += data.length;
                inBucket += data.length;
                if (inBucket == BUCKET_SIZE || sent == total) {
                    if (!acknowledged(in, CMD_DATA)) {
                        return false;
                    }
                    inBucket = 0;
                    final int progress = (int) (sent * 100 / total);
                    mainHandler.post(() -> target.onProgressChange(progress));
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "OTA link failed: " + e.getMessage());
            return false;
        }
    }

    private static boolean acknowledged(InputStream in, byte command) throws IOException {
        int answered = in.read();
        int status = in.read();
        Log.d(TAG, "ack " + answered + ", status " + status);
        return answered == command && status == STATUS_OK;
    }
}

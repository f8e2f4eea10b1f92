/*
 * Implements IBase by talking to a base device over the shared BluetoothPrinterHelper link: each
 * query writes a three-byte command, then polls the helper's static bufferRead until a reply
 * echoing those three bytes appears, and copies its payload into a string. getBaseExInfo combines
 * a font name from preferences with MAC, SN and PN replies, and getBaseFirmwareVersion does one
 * such exchange. updateBaseFirmware checks the .bin file, picks a device, shows a progress dialog
 * and runs _2GenOtaManager on its own Looper thread. otaListener records the outcome in the
 * "ota_upgrade" preferences, so the next call knows whether the last run failed.
 */
package br.com.brariren.base.impl;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.util.Log;

import br.com.brariren.base.BaseExInfo;
import br.com.brariren.base.BaseException;
import br.com.brariren.base.IBase;
import br.com.brariren.base.TTFParser;
import br.com.brariren.util.MatrizProperty;

import com.printer.printersdk.BluetoothPrinterHelper;

import java.io.File;
import java.io.IOException;

import yqy.yichip.yc_lib_ota_2_gen._2GenOtaManager;
import yqy.yichip.yc_lib_ota_2_gen.listener._2GenOtaManagerListener;

public class Base implements IBase {
    private final String TAG = "Base";
    private Context mContext;
    private String otaPath;
    /**
     * Either the helper's connected device, or one rebuilt from the saved address after a failed
     * upgrade.
     */
    private BluetoothDevice device;
    private ProgressDialog progressDialog;
    /**
     * The "ota_upgrade" store holds "upgrade_callback" (-1 when absent, 0 after onError, 1 after
     * onSuccess) and "address", the device used by the last fresh upgrade.
     */
    private SharedPreferences sharedPreferences;

    public Base(Context context) {
        mContext = context;
        sharedPreferences = mContext.getSharedPreferences("ota_upgrade", Context.MODE_PRIVATE);
    }


    /**
     * Sends the command and returns without reading any reply; fails with 1005 when the helper
     * reports no connection.
     */
    @Override
    public void baseReboot() throws BaseException {

        if (!BluetoothPrinterHelper.btConnected) {
            throw new BaseException(1005, "Bluetooth not connected");
        }

        byte[] bufferWrite = {(byte) 0x23, (byte) 0x22, (byte) 0x01};

        BluetoothPrinterHelper.sendData(mContext, bufferWrite);
    }


    @Override
    public BaseExInfo getBaseExInfo() throws BaseException {

        BaseExInfo baseExInfo = new BaseExInfo();

        //获取字体类型
        try {
            // The font path comes from the separate "printer" preferences; a null, empty or
            // missing file leaves the default name in place.
            String fontPath = mContext.getSharedPreferences("printer", Context.MODE_PRIVATE).getString("font_path", null);
            Log.i(TAG, "fontPath = " + fontPath);
            String fontInfo = "Ubuntu Mono";
            if (fontPath != null && !"".equals(fontPath) && new File(fontPath).exists()) {
                TTFParser ttfParser = new TTFParser();
                ttfParser.parse(fontPath);
                fontInfo = ttfParser.getFontName();
                Log.i(TAG, "fontInfo: " + fontInfo);
            }
            baseExInfo.setFontInfo(fontInfo);
        } catch (IOException e) {
            // An IOException from parsing skips setFontInfo, so fontInfo stays unset rather than
            // falling back to the default.
            e.printStackTrace();
        }

        //打印机类型(暂时只针蓝牙打印机获取打印机信息)
        String string = MatrizProperty.getProperty("persist.sys.printer.type", "-1");
        // parseInt throws NumberFormatException if the property holds non-numeric text; the
        // default "-1" takes the else branch.
        int nPrinterType = Integer.parseInt(string);
        // Only type 2 is queried over the link, and the connection check happens here, after the
        // font has already been read.
        if (nPrinterType == 2) {

            //查询蓝牙打印机mac地址
            if (!BluetoothPrinterHelper.btConnected) {
                throw new BaseException(1005, "Bluetooth not connected");
            }
            byte[] bufferWrite = {(byte) 0x23, (byte) 0x66, (byte) 0x01};
            Log.i(TAG, "bufferWrite = " + BluetoothPrinterHelper.bytesToHexString(bufferWrite));
            // Clearing byte 0 first means the leftover reply to an earlier command cannot satisfy
            // the match below until new data overwrites it.
            BluetoothPrinterHelper.bufferRead[0] = 0;
            BluetoothPrinterHelper.sendData(mContext, bufferWrite);
            // Polls up to 300 times with 5 ms sleeps, about 1.5 s; if no matching reply with a
            // positive length arrives, the MAC stays unset and the SN query still runs.
            for (int i = 0; i < 300; i++) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if ((BluetoothPrinterHelper.bufferRead[0] == (byte) 0x23) &&
                        (BluetoothPrinterHelper.bufferRead[1] == (byte) 0x66) &&
                        (BluetoothPrinterHelper.bufferRead[2] == 1)) {
                    // Byte 3 counts the payload plus one, so a value of 18 gives len 17 and copies
                    // bytes 4 to 20; a len of 0 or less keeps polling.
                    int len = BluetoothPrinterHelper.bufferRead[3] - 1;
                    Log.i(TAG, "xzj len = " + len);
                    if (len > 0) {
                        byte[] btMac = new byte[len];
                        System.arraycopy(BluetoothPrinterHelper.bufferRead, 4, btMac, 0, len);
                        // new String decodes with the platform default charset.
                        String strBtMac = new String(btMac);
                        Log.i(TAG, "btMac: " + strBtMac);
                        baseExInfo.setMac(strBtMac);
                        break;
                    }
                }
            }

            //查询蓝牙打印机sn号
            byte[] bufferWriteSn = {(byte) 0x23, (byte) 0x77, (byte) 0x01};
            Log.i(TAG, "bufferWrite = " + BluetoothPrinterHelper.bytesToHexString(bufferWriteSn));
            // Same clear, send and poll exchange as the MAC query, matched on the second request
            // byte instead.
            BluetoothPrinterHelper.bufferRead[0] = 0;
            BluetoothPrinterHelper.sendData(mContext, bufferWriteSn);
            for (int i = 0; i < 300; i++) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if ((BluetoothPrinterHelper.bufferRead[0] == (byte) 0x23) &&
                        (BluetoothPrinterHelper.bufferRead[1] == (byte) 0x77) &&
                        (BluetoothPrinterHelper.bufferRead[2] == 1)) {
                    int sn_len = BluetoothPrinterHelper.bufferRead[3] - 1;
                    Log.i(TAG, "xzj len = " + sn_len);
                    if (sn_len > 0) {
                        byte[] sn = new byte[sn_len];
                        System.arraycopy(BluetoothPrinterHelper.bufferRead, 4, sn, 0, sn_len);
                        String strSn = new String(sn);
                        Log.i(TAG, "sn: " + strSn);
                        baseExInfo.setSn(strSn);
                        break;
                    }
                }
            }

            //查询蓝牙打印机pn号
            byte[] bufferWritePn = {(byte) 0x23, (byte) 0xAA, (byte) 0x01};
            Log.i(TAG, "bufferWrite = " + BluetoothPrinterHelper.bytesToHexString(bufferWritePn));
            // Same exchange again for the PN; sn_len is only reused as the name of the payload
            // length.
            BluetoothPrinterHelper.bufferRead[0] = 0;
            BluetoothPrinterHelper.sendData(mContext, bufferWritePn);
            for (int i = 0; i < 300; i++) {
                try {
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if ((BluetoothPrinterHelper.bufferRead[0] == (byte) 0x23) &&
                        (BluetoothPrinterHelper.bufferRead[1] == (byte) 0xAA) &&
                        (BluetoothPrinterHelper.bufferRead[2] == 1)) {
                    int sn_len = BluetoothPrinterHelper.bufferRead[3] - 1;
                    Log.i(TAG, "xzj len = " + sn_len);
                    if (sn_len > 0) {
                        byte[] pn = new byte[sn_len];
                        System.arraycopy(BluetoothPrinterHelper.bufferRead, 4, pn, 0, sn_len);
                        String strPn = new String(pn);
                        Log.i(TAG, "pn: " + strPn);
                        baseExInfo.setPn(strPn);
                        break;
                    }
                }
            }
        } else {
            // No exception on this path: the result carries only the font info.
            Log.i(TAG, "Not connected to the cradle");
        }

        return baseExInfo;
    }

    /**
     * Returns once the worker thread is started; completion reaches the user only through
     * otaListener and the dialog, not the caller.
     */
    @Override
    public void updateBaseFirmware(String otaPath) throws BaseException {

        /*对ota升级进行文件检查判断*/
        if ((otaPath == null) || ("".equals(otaPath)) || (!otaPath.endsWith(".bin"))) {
            Log.i(TAG, "Incorrect ota file");
            throw new BaseException(1007, "Ota file does not exist");
        } else {
            // A path that passes the name check must also name an existing regular file; both
            // failures use code 1007.
            File file = new File(otaPath);
            boolean exists = file.exists();
            boolean isFile = file.isFile();
            if (!exists || !isFile) {
                Log.i(TAG, "Ota file does not exist");
                throw new BaseException(1007, "Ota file does not exist");
            }
        }

        this.otaPath = otaPath;

        // -1 means no upgrade has finished yet, 1 that the last one succeeded, and 0 that the last
        // one failed, as written by otaListener.
        int nUpgradeCallback = sharedPreferences.getInt("upgrade_callback", -1);
        Log.i(TAG, "nUpgradeCallback = " + nUpgradeCallback);

        // A live connection is required only when a fresh upgrade starts; after a failure the base
        // is reached by its saved address instead.
        if ((nUpgradeCallback == -1) || (nUpgradeCallback == 1)) {
            if (!BluetoothPrinterHelper.btConnected) {
                throw new BaseException(1005, "Bluetooth not connected");
            }
        }

        // The dialog is built and shown on the calling thread, so this method has to be called
        // from a thread that can show UI.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setTitle("Ota Upgrade");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setMessage("Upgrading...");
        progressDialog.setCancelable(false);//OTA升级时，用户主动取消时，对话框不会消失
        progressDialog.show();

        if ((nUpgradeCallback != -1) && (nUpgradeCallback != 1)) {
            // A previous upgrade failed: reuse the device address saved before it
            BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            // If no address was saved, device keeps its previous value, which is null on a new
            // Base.
            String address = sharedPreferences.getString("address", null);
            Log.i(TAG, "address = " + address);
            if (address != null) {
                device = bluetoothAdapter.getRemoteDevice(address);
                Log.i(TAG, "device = " + device);
            }
        } else {
            // Saves this device's address before switching it into OTA mode, so a failed run can
            // reconnect by address later.
            device = BluetoothPrinterHelper.mBluetoothDevice;

            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("address", device.getAddress());
            editor.commit();

            // Sent only on the fresh path; the 100 ms pause sits between this write and stop() on
            // the helper, ahead of the OTA manager taking over the device.
            byte[] bufferWrite = {(byte) 0x23, (byte) 0x33, (byte) 0x01};
            Log.i(TAG, "Enter ota mode: send = " + new String(bufferWrite));
            BluetoothPrinterHelper.sendData(mContext, bufferWrite);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            BluetoothPrinterHelper.stop();
        }

        // The OTA manager runs on a new thread that calls Looper.prepare first to get a Looper;
        // Looper.loop then blocks that thread, so "ota end" is logged only if the loop is quit.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Log.i(TAG, "ota start");
                Looper.prepare();
                _2GenOtaManager manager = _2GenOtaManager.getManager(mContext);
                manager.setOtaListener(otaListener);
                // Uses the otaPath parameter captured by the Runnable and the device chosen above.
                manager.startOta(otaPath, 2, device);
                Looper.loop();
                Log.i(TAG, "ota end");
            }
        }).start();
    }

    /**
     * Callbacks update the dialog created by the latest updateBaseFirmware call and persist the
     * outcome for the next one.
     */
    private _2GenOtaManagerListener otaListener = new _2GenOtaManagerListener() {
        @Override
        public void onProgressChange(int progress) {
            progressDialog.setProgress(progress);
        }

        @Override
        public void onError() {
            Log.i(TAG, "xxxxxx onError");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Writing 0 makes the next updateBaseFirmware skip the connection check and reuse the
            // saved address.
            editor.putInt("upgrade_callback", 0);
            editor.commit();
            progressDialog.setMessage("Upgrade failed!");
            // The dialog becomes dismissable only once a result arrives.
            progressDialog.setCancelable(true);
        }

        @Override
        public void onSuccess() {
            Log.i(TAG, "xxxxxx onSuccess");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Writing 1 sends the next upgrade back through the connected-device path.
            editor.putInt("upgrade_callback", 1);
            editor.commit();
            progressDialog.setMessage("Upgrade Successful!");
            progressDialog.setCancelable(true);
        }
    };

    /**
     * Same request and poll exchange as getBaseExInfo but with 10 ms sleeps, so up to about 3 s;
     * returns null when no matching reply with a payload arrives.
     */
    @Override
    public String getBaseFirmwareVersion() throws BaseException {

        if (!BluetoothPrinterHelper.btConnected) {
            throw new BaseException(1005, "Bluetooth not connected");
        }

        byte[] bufferWrite = {(byte) 0x23, (byte) 0x44, (byte) 0x01};
        Log.i(TAG, "bufferWrite = " + BluetoothPrinterHelper.bytesToHexString(bufferWrite));
        BluetoothPrinterHelper.bufferRead[0] = 0;
        BluetoothPrinterHelper.sendData(mContext, bufferWrite);
        String version = null;
        for (int i = 0; i < 300; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if ((BluetoothPrinterHelper.bufferRead[0] == (byte) 0x23) &&
                    (BluetoothPrinterHelper.bufferRead[1] == (byte) 0x44) &&
                    (BluetoothPrinterHelper.bufferRead[2] == 1)) {
                // As in getBaseExInfo, byte 3 is the payload length plus one, and the payload
                // starts at byte 4.
                int len = BluetoothPrinterHelper.bufferRead[3] - 1;
                Log.i(TAG, "xzj len = " + len);
                if (len > 0) {
                    byte[] version_bytes = new byte[len];
                    System.arraycopy(BluetoothPrinterHelper.bufferRead, 4, version_bytes, 0, len);
                    version = new String(version_bytes);
                    Log.i(TAG, "Version: " + version);
                    break;
                }
            }
        }
        return version;
    }
}

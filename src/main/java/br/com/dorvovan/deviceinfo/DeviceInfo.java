/*
 * Answers device queries for the caller by combining three sources. Per-app traffic and printer
 * usage come from platform general-method commands built with PssCmdUtil. Card usage counts come
 * from sysfs files, and the debug flag and firmware version come from a system property and the
 * device engine. It also deletes an app's cache directory. The constructor captures the engine and
 * platform once, and every later method uses those shared references.
 */
package br.com.dorvovan.deviceinfo;

import android.text.TextUtils;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.dorvovan.common.PssCmdUtil;

import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.Utils;
import com.dorvovan.oaf.apiv3.platform.Platform;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;

/**
 * Device information
 */
public class DeviceInfo {

    /**
     * Taken from the device engine in the constructor and reused by every command call.
     */
    private final Platform platform;
    public DeviceEngine deviceEngine;

    /**
     * CalmezaAPIProxy.getDeviceEngine() must be non-null here, otherwise getPlatform() throws
     * NullPointerException.
     */
    public DeviceInfo() {

        deviceEngine = CalmezaAPIProxy.getDeviceEngine();
        platform = deviceEngine.getPlatform();
    }


    /**
     * Returns null for a null or empty name. Otherwise it sends seven traffic commands with the
     * same request and reply buffer and stores six of the results.
     */
    public AppNetworkStatsSP getAppNetworkStatsSP(String packageName) {
        LogUtils.debug("getAppNetworkStatsSP packageName:{}", packageName);
        if (TextUtils.isEmpty(packageName)) {
            LogUtils.error("packageName is null");
            return null;
        }
        AppNetworkStatsSP appNetworkStatsSP = new AppNetworkStatsSP();
        appNetworkStatsSP.setPackageName(packageName);

        byte[] req;
        byte[] reply = new byte[32];

        // The request is the single-name form: tag 0x01, a length byte, then the package bytes.
        req = PssCmdUtil.assemble(packageName);
        int ret;
        long totalTraffic;
        long totalRxTraffic;
        long totalTxTraffic;
        long mobileRxTraffic;
        long mobileTxTraffic;
        long wifiRxTraffic;
        long wifiTxTraffic;
        // The return code is only logged, so each value is whatever leading digits the reply
        // holds, or 0 if there are none. The combined total is logged and never stored.
        ret = platform.executeGeneralMethod(PssCmdUtil.CMD_TRAFFIC_TOTAL_BYTES, req, new byte[0], reply);
        totalTraffic = PssCmdUtil.byte_ascii2Long(reply);
        LogUtils.debug("executeGeneralMethod ret: {}  totalTraffic:{}", ret, totalTraffic);

        // Clearing the buffer makes bytes the next call leaves unwritten read as 0. That ends the
        // digit run, so digits left over from the previous reply are not appended.
        Arrays.fill(reply, (byte) 0);
        ret = platform.executeGeneralMethod(PssCmdUtil.CMD_TRAFFIC_TOTAL_RXBYTES, req, new byte[0], reply);
        totalRxTraffic = PssCmdUtil.byte_ascii2Long(reply);
        LogUtils.debug("executeGeneralMethod ret: {}  totalRxTraffic:{}", ret, totalRxTraffic);
        appNetworkStatsSP.setTotalRxBytes(totalRxTraffic);

        Arrays.fill(reply, (byte) 0);
        ret = platform.executeGeneralMethod(PssCmdUtil.CMD_TRAFFIC_TOTAL_TXBYTES, req, new byte[0], reply);
        totalTxTraffic = PssCmdUtil.byte_ascii2Long(reply);
        LogUtils.debug("executeGeneralMethod ret: {}  totalTxTraffic:{}", ret, totalTxTraffic);
        appNetworkStatsSP.setTotalTxBytes(totalTxTraffic);

        Arrays.fill(reply, (byte) 0);
        ret = platform.executeGeneralMethod(PssCmdUtil.CMD_TRAFFIC_MOBILE_RXBYTES, req, new byte[0], reply);
        mobileRxTraffic = PssCmdUtil.byte_ascii2Long(reply);
        LogUtils.debug("executeGeneralMethod ret: {}  mobileRxTraffic:{}", ret, mobileRxTraffic);
        appNetworkStatsSP.setMobileRxBytes(mobileRxTraffic);

        Arrays.fill(reply, (byte) 0);
        ret = platform.executeGeneralMethod(PssCmdUtil.CMD_TRAFFIC_MOBILE_TXBYTES, req, new byte[0], reply);
        mobileTxTraffic = PssCmdUtil.byte_ascii2Long(reply);
        LogUtils.debug("executeGeneralMethod ret: {}  mobileTxTraffic:{}", ret, mobileTxTraffic);
        appNetworkStatsSP.setMobileTxBytes(mobileTxTraffic);

        Arrays.fill(reply, (byte) 0);
        ret = platform.executeGeneralMethod(PssCmdUtil.CMD_TRAFFIC_WIFI_RXBYTES, req, new byte[0], reply);
        wifiRxTraffic = PssCmdUtil.byte_ascii2Long(reply);
        LogUtils.debug("executeGeneralMethod ret: {}  wifiRxTraffic:{}", ret, wifiRxTraffic);
        appNetworkStatsSP.setWifiRxBytes(wifiRxTraffic);

        Arrays.fill(reply, (byte) 0);
        ret = platform.executeGeneralMethod(PssCmdUtil.CMD_TRAFFIC_WIFI_TXBYTES, req, new byte[0], reply);
        wifiTxTraffic = PssCmdUtil.byte_ascii2Long(reply);
        LogUtils.debug("executeGeneralMethod ret: {}  wifiTxTraffic:{}", ret, wifiTxTraffic);
        appNetworkStatsSP.setWifiTxBytes(wifiTxTraffic);

        return appNetworkStatsSP;
    }

    /**
     * isSucCount is only logged and does not change which file is read. Types 1, 2 and 3 select
     * the magnetic, IC and RF counters; any other type throws RuntimeException.
     */
    public long getCardUsageCountSP(int cardType, boolean isSucCount) {
        LogUtils.debug("getCardUsageCountSP cardType:{} success:{}", cardType, isSucCount);
        int count;
        String property;
        switch (cardType) {
            case 1:
                property = "/sys/class/pos_system_info/magcard_use_count";
                break;
            case 2:
                property = "/sys/class/pos_system_info/iccard_use_count";
                break;
            case 3:
                property = "/sys/class/pos_system_info/rfcard_use_count";
                break;
            default:
                throw new RuntimeException("NotSupportException");
        }
        // A missing file yields 0, and the int count is widened to long on return.
        count = readFileByLines(property);
        LogUtils.debug("property:{}  count:{}", property, count);
        return count;
    }

    /**
     * Returns true only when sys.xgd.debugstatus is exactly "1"; null or any other value gives
     * false.
     */
    public boolean isDebugSP() {
        LogUtils.debug("isDebugSP---");
        boolean isDebug;
        String terminalModeStatus = Utils.getProperty("sys.xgd.debugstatus");
        LogUtils.debug("terminalModeStatus:" + terminalModeStatus);
        if ("1".equals(terminalModeStatus)) {
            isDebug = true;
        } else {
            isDebug = false;

        }
        return isDebug;
    }

    public String getCustomerResVerSP() {
        LogUtils.debug("getCustomerResVerSP---");
        String customerResVersion = deviceEngine.getDeviceInfo().getFirmWareFullVersion();
        return customerResVersion;
    }

    /**
     * Sends CMD_GET_PRINTER_LINE with an empty request. A negative return code leaves the result
     * at 0.
     */
    public float getPrinterUsageSP() {
        LogUtils.debug("getPrinterUsageSP---");
        byte[] req;
        float printLength = 0;
        byte[] reply = new byte[16];

        req = new byte[]{};
        int ret;
        ret = platform.executeGeneralMethod(PssCmdUtil.CMD_GET_PRINTER_LINE, req, new byte[0], reply);
        if (ret >= 0) {
            // trim strips every character up to U+0020, including trailing zero bytes. A 16-byte
            // reply of "12.5" plus zeros therefore parses as 12.5. Text that is not a number
            // throws NumberFormatException to the caller.
            String replyStr = new String(reply).trim();
            LogUtils.debug("executeGeneralMethod ret:{} printLength:{}", ret, replyStr);
            printLength = Float.parseFloat(replyStr);
        }
        return printLength;
    }

    /**
     * Reads the IC, RF, magnetic and printer counters and only logs them.
     */
    private void getTradeCount() {
        int icCount = readFileByLines("/sys/class/pos_system_info/iccard_use_count");
        int rfCount = readFileByLines("/sys/class/pos_system_info/rfcard_use_count");
        int magCount = readFileByLines("/sys/class/pos_system_info/magcard_use_count");
        int printCount = readFileByLines("/sys/class/pos_system_info/printer_use_count");
        LogUtils.debug("icCount:" + icCount + " rfCount:" + rfCount + " magCount:" + magCount + " printCount:" + printCount);
    }

    // Reads the first line of the file as an int; 0 if the file is missing or unreadable
    private int readFileByLines(String fileName) {
        int tempString = 0;
        File file = new File(fileName);
        if (!file.exists()) {
            return 0;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            // readLine drops the line terminator, so "42\n" gives 42. An empty file passes null to
            // parseInt, and both null and non-numeric text throw NumberFormatException, which is
            // not caught here.
            tempString = Integer.parseInt(reader.readLine());
            reader.close();
        } catch (IOException e) {
            LogUtils.debug("Failure in readFile");
            e.printStackTrace();
        } finally {
            // The close here also covers the exception path. Closing an already closed
            // BufferedReader has no effect.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e1) {
                    LogUtils.error("finally Failure in readFile", e1);
                }
            }
        }
        return tempString;
    }

    //clean app cache
    public void cleanAppCache(String packageName, ResultCallback resultCallback) throws SPIDeviceInfoException {

        // The callback reports false for a name that resolves outside /data/data or on any
        // exception, and true otherwise; an app with no cache directory has nothing to clean.
        try {
            File dataDir = new File("/data/data");
            File appDir = new File(dataDir, packageName);
            // The canonical form resolves ".." and links. "../system" therefore gets parent "/"
            // and "a/b" gets parent "/data/data/a", and both are rejected. A null name makes the
            // File constructor throw NullPointerException, which the catch turns into false.
            File appParent = appDir.getCanonicalFile().getParentFile();
            if (appParent == null || !appParent.equals(dataDir.getCanonicalFile())) {
                resultCallback.onResult(false);
                return;
            }
            // deleteFiles also removes the cache directory itself. Individual delete results are
            // not checked, so true is reported even if some entries remain.
            File sdLogDir = new File(appDir, "cache");
            if (sdLogDir.exists()) {
                deleteFiles(sdLogDir);
            }
            resultCallback.onResult(true);
        } catch (Exception e) {
            resultCallback.onResult(false);
        }
    }

    //递归删除文件
    private void deleteFiles(File dirFile) {
        // Works depth-first so each directory is empty before its own delete, because File.delete
        // fails on a non-empty directory. A linked directory is not descended, so only the link
        // itself is removed. A null listFiles result is skipped.
        if (dirFile.isDirectory() && !isSymlink(dirFile)) {
            File[] files = dirFile.listFiles();
            if (files != null) {
                for (File file : files) {
                    deleteFiles(file);
                }
            }
        }
        dirFile.delete();
    }

    /**
     * Resolves the parent to its canonical path first, so only the last name component can make
     * the canonical and absolute paths differ. An IOException counts as a link, which keeps
     * deleteFiles from descending.
     */
    private boolean isSymlink(File file) {
        try {
            File parent = file.getParentFile();
            if (parent == null) {
                return false;
            }
            File candidate = new File(parent.getCanonicalFile(), file.getName());
            return !candidate.getCanonicalFile().equals(candidate.getAbsoluteFile());
        } catch (IOException e) {
            return true;
        }
    }

}

/*
 * Builds the terminal information string selected by the input code. "00" and any unrecognized
 * code give the device-based default layout, while "01", "02" and "03" all give the same fixed
 * acquirer string. The default layout reads the vendor, model, firmware and serial number from the
 * EMV object's device engine and pads each field to a fixed width.
 */
package br.com.dorvovan.sharelibrary.TerminalInfo;

import br.com.dorvovan.sharelibrary.EMV.EMV;
import br.com.dorvovan.sharelibrary.Util.Constants;
import br.com.dorvovan.sharelibrary.Util.StringKt;

import com.dorvovan.oaf.apiv3.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TerminalInfo {

    private br.com.dorvovan.sharelibrary.EMV.EMV emv = null;
    private String input = null;

    public TerminalInfo(EMV emv, String input) {
        this.emv = emv;
        this.input = input;
    }

    // Format: yyMMdd
    private String getBuildTime() {
        return new SimpleDateFormat("yyMMdd", Locale.US).format("release");

    }

    // Returns in MB unit (Mega bytes)
    private long getTotalHeapSize() {
        // maxMemory is in bytes, so dividing by 1024 * 1024 gives whole megabytes rounded down;
        // 268435456 bytes gives 256.
        return Runtime.getRuntime().maxMemory() /(1024 * 1024);
    }

    private String getDefaultInfo() {
        DeviceInfo info = emv.getDeviceEngine().getDeviceInfo();
        String version = Constants.getInstance().getVERSION();
        long heapSize = getTotalHeapSize();
        // padEnd only adds characters, so a value longer than its allocation is kept whole and
        // shifts every field after it.
        return StringKt.padEnd(info.getVendor(),(20),' ') +    // Vendor. Allocation = 20
               StringKt.padEnd((info.getModel() + ";" + heapSize + "MB"),(19),' ') +    // Model;RAM. Allocation = 19
               "C" +
               StringKt.padEnd(info.getFirmWareVer(),(20),' ') +    // Firmware. Allocation = 20
               "1.08" +
               "   00" + version + "0 250521" +
               info.getSn();    // Serial Number
    }

    private String getAcquirerInfo() {
        return "001.00 201028000000000";
    }

    public final String getInfo() {
        // A switch on a String throws NullPointerException when input is null.
        switch (input) {
            case "00":
                return getDefaultInfo();
            case "01":
                return getAcquirerInfo();
            case "02":
                return getAcquirerInfo();
            case "03":
                return getAcquirerInfo();
            default:
                break;
        }
        return getDefaultInfo();
    }
}

/*
 * Turns a per-device numeric base into a table of command codes and packs strings into
 * length-prefixed byte frames. Every constant is computed during class initialization from
 * getCMDBASE, so the system properties are read once, when the class first loads. The two public
 * assemble methods build frames through mergeBytes, and byte_ascii2Long reads a leading run of
 * decimal digits from a byte buffer as a long.
 */
package br.com.dorvovan.sharelibrary.common;

import android.text.TextUtils;

import com.dorvovan.oaf.apiv3.Utils;

public class PssCmdUtil {

    /**
     * CMD_BASE must stay declared above the other constants, because static fields initialize in
     * textual order and each code below reads it.
     */
    public static final int CMD_BASE = getCMDBASE();
    /**
     * Each code is (CMD_BASE + group) * 10 + index, with a one-digit index inside its group; for
     * example, with base 30000000 this gives (30000000 + 230615) * 10 + 3 = 302306153, and with
     * base 0 it gives 2306153.
     */
    public static final int CMD_SET_TIMEZONE = ((CMD_BASE + 230615) * 10 + 3);
    public static final int CMD_SET_REBOOT_TIME = ((CMD_BASE + 230615) * 10 + 4);
    public static final int CMD_GET_REBOOT_TIME = ((CMD_BASE + 230615) * 10 + 5);
    public static final int CMD_APP_PASSWORD_VERIFY = ((CMD_BASE + 231019) * 10 + 6);
    public static final int CMD_SCREEN_BRIGHTNESS = ((CMD_BASE + 231019) * 10 + 1);
    public static final int CMD_TRAFFIC_TOTAL_BYTES = ((CMD_BASE + 250100) * 10 + 1);
    public static final int CMD_TRAFFIC_TOTAL_TXBYTES = ((CMD_BASE + 250100) * 10 + 2);
    public static final int CMD_TRAFFIC_TOTAL_RXBYTES = ((CMD_BASE + 250100) * 10 + 3);
    public static final int CMD_TRAFFIC_WIFI_TXBYTES = ((CMD_BASE + 250100) * 10 + 4);
    public static final int CMD_TRAFFIC_WIFI_RXBYTES = ((CMD_BASE + 250100) * 10 + 5);
    public static final int CMD_TRAFFIC_MOBILE_TXBYTES = ((CMD_BASE + 250100) * 10 + 6);
    public static final int CMD_TRAFFIC_MOBILE_RXBYTES = ((CMD_BASE + 250100) * 10 + 7);
    public static final int CMD_REMOVE_RECENT_TASK = ((CMD_BASE + 260100) * 10 + 1);
    public static final int CMD_SET_LAN = ((CMD_BASE + 220316) * 10 + 3);
    public static final int CMD_DEFAULT_LAUNCHER = ((CMD_BASE + 240321) * 10 + 1);
    public static final int CMD_REMOVE_SET_UNINSTALL_PKG = ((CMD_BASE + 260100) * 10 + 2);
    public static final int CMD_GET_UNINSTALL_PKGS = ((CMD_BASE + 260100) * 10 + 3);
    public static final int CMD_SET_VOL_KEY_ENABLE = ((CMD_BASE + 260100) * 10 + 4);
    public static final int CMD_INSTALL_CA_CERT = ((CMD_BASE + 260100) * 10 + 5);
    public static final int CMD_UNINSTALL_CA_CERT = ((CMD_BASE + 260100) * 10 + 6);
    public static final int CMD_SET_REBOOT_SAFE = ((CMD_BASE + 260100) * 10 + 7);
    public static final int CMD_SET_SHUTDOWN_SAFE = ((CMD_BASE + 260100) * 10 + 8);
    public static final int CMD_SET_AUTO_TIMEZONE = ((CMD_BASE + 240321) * 10 + 2);
    public static final int CMD_SET_AUTO_TIME = ((CMD_BASE + 240321) * 10 + 3);

    public static final int CMD_RESTORE_OR_HIDE_SETTINGS_MENU = ((CMD_BASE + 260100) * 10 + 9);
    public static final int CMD_CANCEL_REBOOT_TIME = ((CMD_BASE + 240321) * 10 + 7);
    public static final int CMD_FORCE_SETTINGS_PWD = ((CMD_BASE + 240321) * 10 + 4);

    public static final int CMD_GET_PRINTER_LINE = ((CMD_BASE + 240321) * 10 + 5);

    /**
     * A positive value from the basecmd property wins outright; otherwise the device type string
     * selects a fixed base, and any unlisted type yields 0.
     */
    public static int getCMDBASE() {
        // 1st priority ===> read from the native property
        int basecmd_value = Utils.getPropertyInt("ro.xgd.pss.basecmd");
        if (basecmd_value > 0) {
            return basecmd_value;
        }
        // 2nd priority ===> read from the ro.xgd.type or ro.product.model
        String oem_xgd_type = Utils.getProperty("ro.xgd.type", Utils.getProperty("ro.product.model", ""));
        // Only "N5s" is matched without regard to case; every other type must match exactly.
        if ("N5s".equalsIgnoreCase(oem_xgd_type) || "N6".equals(oem_xgd_type)) {
            return 30000000;
        } else if ("N5".equals(oem_xgd_type)) {
            return 10000000;
        } else if ("N86".equals(oem_xgd_type)) {
            return 50000000;
        } else if ("N3".equals(oem_xgd_type)) {
            return 20000000;
        } else if ("F900".equals(oem_xgd_type)) {
            return 40000000;
        } else if ("N5PRO".equals(oem_xgd_type)) {
            return 60000000;
        } else if ("UN20".equals(oem_xgd_type)) {
            return 70000000;
        } else if ("N82".equals(oem_xgd_type) || "N6S".equals(oem_xgd_type)) {
            return 80000000;
        } else {
            return 0;
        }
    }

    /**
     * Frame layout is tag 0x02, one length byte, the cmd bytes, one length byte, then the param
     * bytes; for example, assemble("ab", "c") gives 02 02 61 62 01 63. Lengths count encoded bytes
     * rather than characters, and the cast keeps only the low 8 bits of each count.
     */
    public static byte[] assemble(String cmd, String param) {
        return mergeBytes(new byte[]{0x02}, new byte[]{(byte) (cmd.getBytes().length)}, cmd.getBytes(),
                new byte[]{(byte) (param.getBytes().length)}, param.getBytes());
    }

    /**
     * Same scheme as the two-string form, but with tag 0x01 and a single length-prefixed string.
     */
    public static byte[] assemble(String resString) {
        return mergeBytes(new byte[]{0x01}, new byte[]{(byte) (resString.getBytes().length)}, resString.getBytes());
    }

    private byte[] assemble2(String cmd, String param) {
        return mergeBytes(new byte[]{0x02}, new byte[]{(byte) (cmd.getBytes().length)}, cmd.getBytes(),
                new byte[]{(byte) (param.getBytes().length)}, param.getBytes());
    }

    /**
     * Works in two passes: it sums the lengths to size the result exactly, then copies each array
     * in argument order at a running offset.
     */
    private static byte[] mergeBytes(byte[]... p) {
        int size = 0;

        for (byte[] aP : p) {
            size += aP.length;
        }

        byte[] res = new byte[size];
        int i = 0;

        for (byte[] aP : p) {
            System.arraycopy(aP, 0, res, i, aP.length);
            i += aP.length;
        }

        return res;
    }

    /**
     * Returns 0 for a null or empty buffer, or when the first byte is not a digit; otherwise it
     * parses digits up to the first non-digit, so "42ab" gives 42.
     */
    public static long byte_ascii2Long(byte[] buf) {
        if (buf == null) {
            return 0;
        }

        if (buf.length <= 0) {
            return 0;
        }

        String result = "";
        for (byte b : buf) {
            // Bytes 48 to 57 are the ASCII codes for '0' through '9', and subtracting 48 gives the
            // digit value that is appended to the string.
            if (b > 47 && b < 58) {
                result += (b - 48);
            } else {
                break;
            }
        }
        if (TextUtils.isEmpty(result)) {
            return 0;
        } else {
            // A digit run too large for a long makes parseLong throw NumberFormatException.
            return Long.parseLong(result);
        }
    }
}

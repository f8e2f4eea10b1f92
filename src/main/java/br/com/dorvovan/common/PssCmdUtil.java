/*
 * Defines the command codes passed to the platform's general-method call, plus helpers that build
 * request bytes and parse replies. Every code is (group + CMD_BASE) * 10 + sub-command, and
 * CMD_BASE depends on the device model and is read once, when the class loads. The assemble
 * methods build length-prefixed package and class requests through mergeBytes. byte_ascii2Long
 * turns a digit-text reply into a long. DeviceInfo uses the traffic and printer codes together
 * with these helpers.
 */
package br.com.dorvovan.common;

import android.text.TextUtils;

import com.dorvovan.oaf.apiv3.Utils;

import java.nio.ByteBuffer;

public class PssCmdUtil {
    /**
     * This must stay above every command constant. Static fields initialize in text order, so a
     * constant placed before it would be computed while CMD_BASE is still 0.
     */
    public static final int CMD_BASE = getCMDBASE();

    /**
     * 控制状态栏
     */
    public final static int CMD_CONTROL_STATUS_BAR= (20250815 + CMD_BASE) * 10 + 1;
    /**
     * 禁用NavigationBar
     */
    public final static int CMD_DISABLE_NAV_BUTTON= (20250814 + CMD_BASE) * 10 + 1;


    /**
     * CMD_TRAFFIC_TOTAL_BYTES,CMD_TRAFFIC_TOTAL_RXBYTES,CMD_TRAFFIC_TOTAL_TXBYTES,
     * CMD_TRAFFIC_WIFI_TXBYTES,CMD_TRAFFIC_WIFI_RXBYTES,CMD_TRAFFIC_MOBILE_TXBYTES,
     * CMD_TRAFFIC_MOBILE_RXBYTES,
     *
     */
    public final static int CMD_TRAFFIC_TOTAL_BYTES  = (250100 + CMD_BASE) * 10 + 1;
    /**
     * Shares group 250100 with CMD_TRAFFIC_TOTAL_BYTES, and the trailing 1 to 7 keep the seven
     * traffic codes apart. With base 0 this code is 250100 * 10 + 2 = 2501002, and with base
     * 30000000 it is 302501002.
     */
    public final static int CMD_TRAFFIC_TOTAL_TXBYTES  = (250100 + CMD_BASE) * 10 + 2;
    public final static int CMD_TRAFFIC_TOTAL_RXBYTES  = (250100 + CMD_BASE) * 10 + 3;
    public final static int CMD_TRAFFIC_WIFI_TXBYTES  = (250100 + CMD_BASE) * 10 + 4;
    public final static int CMD_TRAFFIC_WIFI_RXBYTES  = (250100 + CMD_BASE) * 10 + 5;
    public final static int CMD_TRAFFIC_MOBILE_TXBYTES  = (250100 + CMD_BASE) * 10 + 6;
    public final static int CMD_TRAFFIC_MOBILE_RXBYTES  = (250100 + CMD_BASE) * 10 + 7;


    /**
     * 取消指定时间重启
     */
    public final static int CMD_CANCEL_REBOOT_TIME = (240321 + CMD_BASE) * 10 + 7;

    /**
     * 指定 OR 周期 开关机管理
     */
    public final static int CMD_SET_REBOOT_TIME = (230615 + CMD_BASE) * 10 + 4;

    /**
     * 获取指定 OR 周期 有效重启时间
     */
    public final static int CMD_GET_REBOOT_TIME = (230615 + CMD_BASE) * 10 + 5;

    /**
     * 设置界面密码管理
     */
    public final static int CMD_APP_PASSWORD_VERIFY = (231019 + CMD_BASE) * 10 + 6;


    /**
     * Each of these three values is a single distinct bit, so they can be combined with bitwise OR
     * into one mask.
     */
    public static final int STATUS_BAR_DISABLE_BACK = 0x00400000;
    public static final int STATUS_BAR_DISABLE_HOME = 0x00200000;
    public static final int STATUS_BAR_DISABLE_RECENT = 0x01000000;


    /**
     * 设置屏幕亮度
     */
    public final static int CMD_SCREEN_BRIGHTNESS  =  (231019 + CMD_BASE) * 10 + 1;

    public final static int CMD_SET_TIMEZONE  = (230615 + CMD_BASE) * 10 + 3;
    public final static int CMD_REMOVE_RECENT_TASK  = (260100 + CMD_BASE) * 10 + 1;
    public final static int CMD_SET_LAN =  (220316 + CMD_BASE) * 10 + 3;
    /**
     * 设置默认Launcher
     */
    public final static int CMD_DEFAULT_LAUNCHER= (240321  + CMD_BASE) * 10 + 1;
    /**
     * 根据设置禁用指定的包名
     */
    public final static int CMD_REMOVE_SET_UNINSTALL_PKG= ( 260100 + CMD_BASE) * 10 + 2;
    public final static int CMD_GET_UNINSTALL_PKGS= (260100  + CMD_BASE) * 10 +3;
    /**
     * 控制系统音量键是否可用
     */
    public final static int CMD_SET_VOL_KEY_ENABLE= (260100  + CMD_BASE) * 10 + 4;
    /**
     * 安装证书
     */
    public final static int CMD_INSTALL_CA_CERT= (260100 + CMD_BASE) * 10 +5;
    /**
     * 删除指定名称证书
     */
    public final static int CMD_UNINSTALL_CA_CERT= (260100 + CMD_BASE) * 10 + 6;
    /**
     * 启用/禁用安全重启
     */
    public final static int CMD_SET_REBOOT_SAFE= (260100  + CMD_BASE) * 10 + 7;
    /**
     * 启用/禁用安全关机
     */
    public final static int CMD_SET_SHUTDOWN_SAFE= (260100  + CMD_BASE) * 10 + 8;
    /**
     * 启用自动时区设置
     */
    public final static int CMD_SET_AUTO_TIMEZONE= (240321 + CMD_BASE) * 10  + 2;
    /**
     * 启用自动时间设置
     */
    public final static int CMD_SET_AUTO_TIME= (240321 + CMD_BASE) * 10  +3;
    /**
     * 恢复 系统设置 隐藏或显示
     */
    public final static int CMD_RESTORE_OR_HIDE_SETTINGS_MENU= (260100 + CMD_BASE )* 10 + 9;

    /**
     * 所有已连接的WIFI执行忽略，
     */
    public final static int CMD_FORGET_SAVE_WIFI= (240322 + CMD_BASE) * 10 + 1;
    /**
     * 强制用户设置系统锁屏密码
     */
    public final static int CMD_FORCE_SETTINGS_PWD= (240321 + CMD_BASE) * 10 + 4;
    /**
     * 获取打印行数
     */
    public final static int CMD_GET_PRINTER_LINE= (240321+ CMD_BASE) * 10 + 5;
    public final static int CMD_ENBALE_MTP=(240322 + CMD_BASE) * 10 + 2;


    /**
     * A positive ro.xgd.pss.basecmd overrides everything. Otherwise the model string is read from
     * ro.xgd.type, with ro.product.model passed as getProperty's default, and mapped to a fixed
     * base. Any model not listed gives 0.
     */
    public static int getCMDBASE() {
        int xgd_pss_basecmd = Utils.getPropertyInt("ro.xgd.pss.basecmd");
        if (xgd_pss_basecmd > 0) {
            return xgd_pss_basecmd;
        }
        int base =  0;
        String xgdType = Utils.getProperty("ro.xgd.type", Utils.getProperty("ro.product.model", ""));
        // Only the N5s comparison ignores case; every other model string must match exactly.
        if("N5s".equalsIgnoreCase(xgdType) || "N6".equals(xgdType)){
            base = 30000000;
        }else if("N5".equals(xgdType)){
            base = 10000000;
        }else if("N86".equals(xgdType)){
            base = 50000000;
        }else if("N3".equals(xgdType)){
            base = 20000000;
        }else if("F900".equals(xgdType)){
            base = 40000000;
        }else if("N5PRO".equals(xgdType)){
            base = 60000000;
        }else if("UN20".equals(xgdType)){
            base = 70000000;
        }else if("N82".equals(xgdType) || "N6S".equals(xgdType)){
            base = 80000000;
        }
        return base;
    }

    /**
     * The layout is tag 0x02, then a one-byte length and the package bytes, then a one-byte length
     * and the class bytes. Both strings are encoded in the platform default charset.
     */
    public static byte[] assemble(String pkgName, String cls){
        byte[] by = new byte[]{(byte) 0x02};
        // The cast keeps only the low 8 bits of the length, so the length byte is exact only for
        // names of up to 255 encoded bytes.
        byte[] by0Length = new byte[]{(byte) pkgName.getBytes().length};
        byte[] by0 = pkgName.getBytes();
        byte[] by1Length = new byte[]{(byte) cls.getBytes().length};
        byte[] by1 = cls.getBytes();
        return mergeBytes(by,by0Length,by0,by1Length,by1);
    }
    /**
     * For example, "com.a" becomes 0x01, 0x05, then the five bytes of the name: 7 bytes in all.
     */
    public static byte[] assemble(String pkgName){
        byte[] by = new byte[]{(byte) 0x01};
        byte[] by0Length = new byte[]{(byte) pkgName.getBytes().length};
        byte[] by0 = pkgName.getBytes();
        return mergeBytes(by,by0Length,by0);
    }

    /**
     * ByteBuffer writes big-endian by default, so 258 becomes 00 00 01 02.
     */
    public static byte[] intToByteArray(int i) {
        ByteBuffer buf = ByteBuffer.allocate(4);
        buf.putInt(i);
        return buf.array();
    }
    /**
     * Builds the same tagged 0x02 layout as the two-argument static assemble.
     */
    private byte[] assemble2(String pkgName, String cls){
        byte[] by = new byte[]{(byte) 0x02};
        byte[] by0Length = new byte[]{(byte) pkgName.getBytes().length};
        byte[] by0 = pkgName.getBytes();
        byte[] by1Length = new byte[]{(byte) cls.getBytes().length};
        byte[] by1 = cls.getBytes();
        return mergeBytes(by,by0Length,by0,by1Length,by1);
    }

    /**
     * The first pass sums the lengths so the result is allocated once. The second pass copies the
     * arrays in argument order. With no arguments the result is an empty array.
     */
    private static byte[] mergeBytes(byte[]... aBs) {
        // 计算总长度
        int countLength = 0;
        for (byte[] aB : aBs) {
            countLength += aB.length;
        }
        byte[] cByte = new byte[countLength];
        int index = 0;
        for (byte[] aB : aBs) {
            System.arraycopy(aB, 0, cByte, index, aB.length);
            index += aB.length;
        }
        return cByte;
    }
    /**
     * Returns 0 for null or empty input, and also when the first byte is not a digit.
     */
    public static long byte_ascii2Long(byte[] bytes) {
        if (bytes == null) {
            return 0;
        }
        if (bytes.length <= 0) {
            return 0;
        }
        StringBuilder totalTraffic = new StringBuilder();
        for (byte aByte : bytes) {
            // Only bytes 48 to 57 (ASCII '0' to '9') are kept. The first other byte, such as zero
            // padding after the number, ends the scan, so "123" followed by zeros gives 123.
            if (aByte > 47 && aByte < 58) {
                aByte -= 48;
                totalTraffic.append(aByte);
            } else {
                break;
            }
        }
        if (TextUtils.isEmpty(totalTraffic)) {
            return 0;
        }
        // A run of more than 19 digits can exceed the long range, and parseLong then throws
        // NumberFormatException.
        return Long.parseLong(totalTraffic.toString());
    }




}

/*
 * Switches indicator LEDs through two native calls: one LED at a time, or all four at once in the
 * fixed order red, green, yellow, blue. Every failure is reported as a LedException. -20003 means
 * bad arguments to oneLedControl, a negative native return is passed through as its code, and
 * -31001 means the native library could not be linked.
 */
package com.sunmi.api;

import com.sunmi.api.exception.LedException;

/**
 * LED灯接口类
 */
public class LedManager extends BaseManager {
    private static final String TAG = "LedManager";
    /**
     * 红灯
     */
    public static final int SP_LED_SUBCMD_RED_LIGHT = 1;
    /**
     * 绿灯
     */
    public static final int SP_LED_SUBCMD_GREEN_LIGHT = 2;
    /**
     * 黄灯
     */
    public static final int SP_LED_SUBCMD_YELLOW_LIGHT = 3;
    /**
     * 蓝灯
     */
    public static final int SP_LED_SUBCMD_BLUE_LIGHT = 4;
    /**
     * LED状态-打开
     */
    public static final int LED_OPEN = 0;
    /**
     * LED状态-关
     */
    public static final int LED_CLOSE = 1;


    public static LedManager getInstance() {
        return getInstance(LedManager.class);
    }

    /**
     * 单个指示灯控制， 打开/关闭
     *
     * @param clrCd  颜色代码：1--红灯；2--绿灯；3--黄灯；4--蓝灯
     * @param cmdCd  0--打开；1--关闭
     * @throws LedException
     */
    public void oneLedControl(int clrCd, int cmdCd) throws LedException {
        // The valid colour range 1..4 matches the four SP_LED_SUBCMD constants, and cmdCd must be
        // exactly LED_OPEN (0) or LED_CLOSE (1).
        if (clrCd < 1 || clrCd > 4 || (cmdCd != LED_OPEN && cmdCd != LED_CLOSE)) {
            throw new LedException(-20003);
        }
        try {
            int ret = nativeOneLedControl(clrCd, cmdCd);
            if (ret < 0) {
                // This exception is thrown inside the try, but the catch only handles
                // UnsatisfiedLinkError, so the native error code reaches the caller unchanged.
                throw new LedException(ret);
            }
        } catch (UnsatisfiedLinkError e) {
            throw new LedException(-31001);
        }
    }

    /**
     * 多个指示灯同时控制
     *
     * @param red    红灯控制值
     * @param green  绿灯控制值
     * @param yellow 黄灯控制值
     * @param blue   蓝灯控制值
     * @throws LedException
     */
    public void allLedControl(int red, int green, int yellow, int blue) throws LedException {
        // Each value is cast to a byte without a range check, so only the low 8 bits survive. For
        // example, 256 becomes 0 and 257 becomes 1.
        byte[] led = new byte[]{(byte) red, (byte) green, (byte) yellow, (byte) blue};
        try {
            // The length argument 4 matches the four-element array built above.
            int ret = nativeAllLedControl(led, 4);
            if (ret < 0) {
                throw new LedException(ret);
            }
        } catch (UnsatisfiedLinkError e) {
            throw new LedException(-31001);
        }
    }

    private static native int nativeOneLedControl(int clrCd, int cmdCd);

    private static native int nativeAllLedControl(byte[] led, int len);
}

/*
 * Answers hardware questions about the terminal: its model name, whether its pin pad is physical
 * or virtual, whether a beeper or customer display is present. Most answers come from system
 * properties read through reflection on android.os.SystemProperties, falling back to Build.MODEL.
 * The baseband and beeper properties are read once when the class loads and cached in static
 * fields. getModel normalises model names, and isPhysicalPinPad depends on that result.
 */
package com.dorvovan.oaf.apiv3;

import android.os.Build;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class Model {
    public static final String G870 = "G870";
    public static final String N3 = "N3";
    public static final String N5 = "N5";

    private static final String MODEL_N6 = "N6";
    private static final String MODEL_N6S = "N6S";
    private static final String MODEL_P100 = "P100";

    //'N62'
    private static final String MODEL_N62 = "N62";
    //'N92B'
    private static final String MODEL_N92B = "N92B";
    // 型号 "N82"
    private static final String MODEL_N82 = "N82";
    // 型号 "UN20"
    private static final String MODEL_UN20 = "UN20";
    private static final String MODEL_CT20 = "CT20";
    private static final String MODEL_CT20P = "CT20P";
    private static final String MODEL_N80 = "N80";
    private static final String MODEL_N96 = "N96";
    //'N89'
    private static final String MODEL_N89 = "N89";
    //'N92'
    private static final String MODEL_N92 = "N92";


    /**
     * Initialised once at class load, so later property changes are not seen until the process
     * restarts.
     */
    private static String sBasebandVer = getBasebandVer();
    private static String mIsExistBeeper = getBeeperProperty();
    public static boolean isVirtualPinPad() {
        // Every model other than G870 is treated as having a virtual pin pad.
        return !android.os.Build.MODEL.equals(G870);
    }

    public static boolean isWithoutBeeper() {
        // With no beeper property set, N3 devices and basebands containing "EC25"
        // (case-insensitive) count as lacking a beeper.
        if (mIsExistBeeper == null || mIsExistBeeper.isEmpty()) {
            return android.os.Build.MODEL.equals(N3) || (sBasebandVer != null && sBasebandVer.toUpperCase().contains("EC25"));
        }
        LogUtils.info("mIsExistBeeper is {}", mIsExistBeeper);
        // "true" means a beeper is present, anything else means none
        return !("true".equals(mIsExistBeeper.toLowerCase()));
    }


    private static String getBasebandVer() {
        String ver;
        ver = getProperty("gsm.version.baseband");
        LogUtils.debug("基带版本 {}", ver);
        return ver;
    }

    private static String getBeeperProperty() {
        String ver;
        try {
            ver = getProperty("ro.xgd.beep.exist");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        LogUtils.debug("蜂鸣器是否存在 {}", ver);
        return ver;
    }

    /**
     * Calls the static get(String, String) with a null default through reflection; the receiver
     * argument is ignored for a static method. Returns null when reflection fails.
     */
    private static String getProperty(String property) {
        Class systemProp;
        try {
            systemProp = Class.forName("android.os.SystemProperties");
            Class[] p = new Class[]{String.class, String.class};
            Method getPropertyIDict = systemProp.getMethod("get", p);
            Object[] obj = new Object[]{property, null};
            return (String) getPropertyIDict.invoke(systemProp, obj);
        } catch (ClassNotFoundException | NoSuchMethodException |
                 IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean isPhysicalPinPad() {
        try {
            final String model = getModel();
            // Compares against the normalised name from getModel, so case differences in the
            // property do not matter.
            return model.equalsIgnoreCase("CT20") || model.equalsIgnoreCase("CT20P") || model.equalsIgnoreCase("N80");
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }
    }

    /**
     * 判断是否存在客显屏
     */
    public static boolean isSecondDisplay() {
        ///判断机器是否存在拓展屏
        LogUtils.debug("isExtendLcdExist");
        try {
            byte[] outData = new byte[32];
            int ret = 1;

            // The native call fills outData; only its first byte is checked, and ret is only
            // logged.
            ret = Ddi.ddi_cop_lcdex_detect(outData);

            LogUtils.debug("ddi_cop_lcdex_detect ret:{} outData:{}", ret, ByteUtils.byteArray2HexString(outData));

            return outData[0] == 0x01;
        } catch (Exception | Error e) {
            LogUtils.error("isExtendLcdExist error: {}", e.toString());
            return false;
        }

    }

    /**
     * 判断所在平板是否是N92B
     */
    public static boolean isN92B() {
        try {
            String ckdVersion = Utils.getProperty("ro.xgd.ckd");
            // Any exception from the lookup or comparison is caught and the result is false.
            if (ckdVersion.equalsIgnoreCase(MODEL_N92B)) {
                LogUtils.debug("==============N92B==================");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取型号
     */
    public static String getModel() {
        String model = getProperty("ro.xgd.type");
        LogUtils.debug("getModel model = {}", model);
        // Empty or missing ro.xgd.type falls back to Build.MODEL.
        if (TextUtils.isEmpty(model)) {
            model = android.os.Build.MODEL;
            LogUtils.debug("getModel " + "ro.xgd.type" + " == null");
        }
        // Any name containing N5 in any case collapses to "N5", such as "n5x"; N6 and N6S both map
        // to "N6", and other names pass through unchanged.
        if (model.toUpperCase().contains("N5")) {
            model = "N5";
        }
        if (model.equalsIgnoreCase("N6") || model.equalsIgnoreCase("N6S")) {
            model = "N6";
        }

        LogUtils.debug("getModel model = {}", model);
        return model;
    }
}

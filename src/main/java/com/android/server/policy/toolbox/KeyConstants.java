/*
 * String constants only, with no methods or logic: action strings, key identifiers, key-assignment
 * type tags, values for the Fn mode and Fn open state, and names of event data fields.
 */
package com.android.server.policy.toolbox;

public class KeyConstants {

    /**
     * Each action value is a dotted string; any code that matches actions compares against these
     * exact values, so the two push-to-talk ones differ only in their down and up suffix.
     */
    public static final String ACTION_VOLUME_KEY = "com.sunmi.volume.key";
    public static final String ACTION_NO_SETTINGS = "com.sunmi.no_settings";
    public static final String ACTION_LAUNCH_APP = "com.sunmi.launch_app";
    public static final String ACTION_PPT_KEY_DOWN = "com.sunmi.ptt.key.down";
    public static final String ACTION_PPT_KEY_UP = "com.sunmi.ptt.key.up";
    public static final String ACTION_SCANNER_KEY = "com.sunmi.scanner.key";
    public static final String ACTION_FN_OPEN = "com.sunmi.fn.open";
    public static final String ACTION_FN_CLOSE = "com.sunmi.fn.close";

    // 按键定义
    public static final String INTERCOM = "intercom";
    public static final String HEADSET_HOOK = "headset_hook";
    public static final String VOLUME_1 = "volume_1";
    public static final String VOLUME_2 = "volume_2";
    public static final String FUNCTION_1 = "function_1";
    public static final String FUNCTION_2 = "function_2";
    public static final String FUNCTION_3 = "function_3";
    public static final String FUNCTION_P1 = "function_p1";
    public static final String FUNCTION_P2 = "function_p2";
    public static final String SCAN = "scan";
    public static final String FN = "fn";
    /**
     * Same value as TYPE_FN_MODE, so a lookup keyed by the string alone cannot tell this key
     * identifier from that type tag.
     */
    public static final String FN_MODE = "fn_mode";
    public static final String F1 = "f1";
    public static final String F2 = "f2";
    public static final String F3 = "f3";
    public static final String F4 = "f4";
    public static final String F5 = "f5";
    public static final String F6 = "f6";
    public static final String F7 = "f7";
    public static final String F8 = "f8";
    public static final String F9 = "f9";
    public static final String VOLUME_UP = "volume_up";
    public static final String VOLUME_DOWN = "volume_down";

    /**
     * Mode values are strings, not numbers, so they must be compared with equals, for example
     * "1".equals(mode).
     */
    public static final String FN_MODE_1 = "1";
    public static final String FN_MODE_2 = "2";

    /**
     * The digit suffix maps 0 to close and 1 to open.
     */
    public static final String FN_OPEN_0 = "close";
    public static final String FN_OPEN_1 = "open";

    //按键对应的类型
    public static final String TYPE_FUNCTION = "function";
    public static final String TYPE_NATIVE = "native";
    public static final String TYPE_APP_LAUNCH = "app_launch";
    /**
     * TYPE_NONE and NO_SETTING share the value none, so a stored none reads the same as either
     * constant.
     */
    public static final String TYPE_NONE = "none";
    public static final String TYPE_FN_MODE = "fn_mode";
    public static final String TYPE_FN_OPEN = "fn_open";

    /**
     * PACKAGE_TOOLBOX holds a full dotted package string, while the two constants after it hold
     * short snake_case labels.
     */
    public static final String PACKAGE_TOOLBOX = "com.sunmi.toolbox";
    public static final String PACKAGE_NAME = "package_name";
    public static final String NATIVE_ACTION = "native_action";
    //某件没有任何设置
    public static final String NO_SETTING = "none";

    //广播发送的数据
    static final String EVENT_TYPE = "event_type";
    /**
     * These three lack public, so only classes in this package can reference them.
     */
    static final String EVENT_KEY = "event_key";
    static final String EVENT_VALUE = "event_value";
}

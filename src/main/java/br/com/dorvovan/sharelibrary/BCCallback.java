/*
 * Defines the callback a card flow uses to show messages and PIN prompts, to abort, and to present
 * menus. The integer constants are the message codes passed as msgCode, and a menu choice comes
 * back through MenuResult.
 */
package br.com.dorvovan.sharelibrary;

public interface BCCallback {
    public static final int TEXT_S = 0;
    public static final int PROCESSING = 1;
    public static final int INSERT_SWIPE_CARD = 2;
    public static final int TAP_INSERT_SWIPE_CARD = 3;
    public static final int SELECT = 4;
    public static final int SELECTED_S = 5;
    public static final int INVALID_APP = 6;
    public static final int WRONG_PIN_S = 7;
    public static final int PIN_LAST_TRY = 8;
    public static final int PIN_BLOCKED = 9;
    public static final int PIN_VERIFIED = 10;
    public static final int CARD_BLOCKED = 11;
    public static final int REMOVE_CARD = 12;
    public static final int UPDATING_TABLES = 13;
    public static final int UPDATING_RECORD = 14;
    public static final int PIN_STARTING =15;
    public static final int SECOND_TAP = 16;

    // Default-argument helper: bit 2 of mask means msg was omitted
    static int onShowMessage(BCCallback callback, int msgCode, String msg, int mask, Object marker) {
        // A non-null marker throws at once. Otherwise only the bit with value 2 is tested: mask 0
        // forwards msg, while mask 2 or mask 3 forwards null in its place.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onShowMessage");
        }
        return callback.onShowMessage(msgCode, (mask & 2) != 0 ? null : msg);
    }

    int onShowMessage(int msgCode, String msg);

    /**
     * Single-argument form for codes that need no text; the implementation receives null as msg.
     */
    default int onShowMessage(int msgCode) {
        return onShowMessage(msgCode, null);
    }

    int onShowPinEntry(String pinEntryMsg, long timeOutMs, int showKeyVal);
    void onAbort();
    void onShowMenu(int title, String str, String[] stringArray, MenuResult menuResul);

    /**
     * Receives the chosen entry as a key and value pair from whoever handles onShowMenu.
     */
    public interface MenuResult {
        abstract public void setResult(int key, int val);
    }
}

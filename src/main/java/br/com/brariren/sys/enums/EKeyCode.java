/*
 * Maps raw integer key codes to keypad keys: 3 to cancel, 4 to clear, 66 to enter, 7 through 16 to
 * digits 0 through 9 in order, 17 to star and 18 to pound. Any other code gives NO_kEY.
 */
package br.com.brariren.sys.enums;

public enum EKeyCode {
    KEY_0, KEY_1, KEY_2, KEY_3, KEY_4,
    KEY_5, KEY_6, KEY_7, KEY_8, KEY_9,
    KEY_CANCEL, KEY_CLEAR, KEY_ENTER,
    KEY_POUND, KEY_STAR, NO_kEY;

    public static EKeyCode doGetKeyCode(int keyCode) {
        int i = keyCode;
        switch (i) {
            case 3:
                return KEY_CANCEL;
            case 4:
                return KEY_CLEAR;
            case 66:
                return KEY_ENTER;
            default:
                // The digits follow consecutive codes, so a code c in 7..16 yields digit c − 7;
                // for example, 12 gives KEY_5.
                switch (i) {
                    case 7:
                        return KEY_0;
                    case 8:
                        return KEY_1;
                    case 9:
                        return KEY_2;
                    case 10:
                        return KEY_3;
                    case 11:
                        return KEY_4;
                    case 12:
                        return KEY_5;
                    case 13:
                        return KEY_6;
                    case 14:
                        return KEY_7;
                    case 15:
                        return KEY_8;
                    case 16:
                        return KEY_9;
                    case 17:
                        return KEY_STAR;
                    case 18:
                        return KEY_POUND;
                    default:
                        return NO_kEY;
                }
        }
    }
}

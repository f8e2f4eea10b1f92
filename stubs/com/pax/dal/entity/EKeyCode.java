package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EKeyCode. */
public enum EKeyCode {
    NO_KEY, KEY_0, KEY_1, KEY_2, KEY_3, KEY_4, KEY_5, KEY_6, KEY_7, KEY_8, KEY_9, KEY_ALPH, KEY_CANCEL, KEY_CLEAR, KEY_ENTER, KEY_FUNC, KEY_STAR
}

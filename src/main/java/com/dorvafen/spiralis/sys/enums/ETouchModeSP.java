package com.dorvafen.spiralis.sys.enums;

/**
 * Touch modes of the screen. This terminal switches none of them (switchTouchModeSP is
 * METHOD_UNAVAILABLE), so it lists none.
 */
public enum ETouchModeSP {
}

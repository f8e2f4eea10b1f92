package com.jaltedex.smartpos.pinpad;

/**
 * PINPAD operate error event type.
 */
public final class OperateErrorType {

    /**
     * User inputs multiple keys in PIN inputting process.
     */
    public static final int MULTI_TOUCH = 0x01;
}

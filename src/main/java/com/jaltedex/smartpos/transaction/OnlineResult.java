package com.jaltedex.smartpos.transaction;

/**
 * On-line result
 */
public class OnlineResult {
    /**
     * Online transaction success
     */
    public static final int ONLINE_RESULT_SUCCESS = 0;
    /**
     * Online transaction failed
     */
    public static final int ONLINE_RESULT_FAILED = 1;

    /**
     * Constants only. The private constructor prevents instantiation, though the class is not
     * final.
     */
    private OnlineResult() {
    }
}

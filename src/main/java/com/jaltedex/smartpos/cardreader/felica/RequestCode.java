package com.jaltedex.smartpos.cardreader.felica;

/**
 * Felica请求码
 */
public final class RequestCode {
    /**
     * Values run from 0x00 to 0x02. Each description comment follows its constant rather than
     * preceding it.
     */
    public static final int NO_REQ = 0x00;
    ///< No Request (receive a non-current-system card)
    public static final int SYS_CODE_REQ = 0x01;
    ///< System Code Request (receive the System Code of the receiving card)
    public static final int COMM_PERF_REQ = 0x02; ///< Communication Performance Request (obtain the communication performance of the receiving card)
}

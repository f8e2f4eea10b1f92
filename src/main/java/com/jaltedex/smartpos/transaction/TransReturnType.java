package com.jaltedex.smartpos.transaction;

/**
 * Values for transReturnType in TransProcessListener.onTransReturn. They run from 3 to 11, and 1
 * and 2 are not defined here, so a switch on them should keep a default branch.
 */
public class TransReturnType {
    /**
     * ONLINE_REQUEST, which indicates that all processing within the Kernel is processed normally..
     * You need to send off-line data to the background for authentication..
     */
    public static final int RETURN_ONLINE_REQUEST = 3;

    /**
     * The transaction is terminated, Transaction failure
     */
    public static final int RETURN_TRANS_TERMINATED = 4;

    /**
     * OFFLINE_APPROVED, indicating a successful transaction..
     */
    public static final int RETURN_OFFLINE_APPROVED = 5;

    /**
     * OFFLINE_DECLINED, and the transaction is rejected..
     */
    public static final int RETURN_OFFLINE_DECLINED = 6;

    /**
     * The data set by the setInteractionPoints method sets the interaction point of the client and needs to be called back
     */
    public static final int RETURN_INTERACTION_POINT = 7;

    /**
     * The bank responds to a successful transaction
     */
    public static final int RETURN_ONLINE_APPROVED = 8;

    /**
     * The bank responds that the transaction failed
     */
    public static final int RETURN_ONLINE_DECLINED = 9;

    /**
     * returns MSR card data normally
     */
    public static final int RETURN_MSR_SUCCESS = 10;

    /**
     * Offline/online, got and the second GAC return DECLINED
     */
    public static final int RETURN_GAC2_DECLINED = 11;

    /**
     * Constants only. The class is not final, but it cannot be instantiated.
     */
    private TransReturnType() {
    }
}

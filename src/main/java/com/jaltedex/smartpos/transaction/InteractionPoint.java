package com.jaltedex.smartpos.transaction;

/**
 * Interaction point for emv
 */

public final class InteractionPoint {
    /**
     * After final application selection
     */
    public static final byte IP_AFTER_FINAL_APP_SELECTION = 1;
    /**
     * After GetProcessingOptions
     */
    public static final byte IP_AFTER_GPO = 2;
    /**
     * After reading record
     */
    public static final byte IP_AFTER_READING_RECORD = 3;
    /**
     * After offline data authentication
     */
    public static final byte IP_AFTER_OFFLINE_DATA_AUTH = 4;
    /**
     * After processing restrictions
     */
    public static final byte IP_AFTER_PROCESSING_LIMIT = 5;
    /**
     * After terminal risk management
     */
    public static final byte IP_AFTER_TERM_RISK_MANAGE = 6;

    /**
     * Constants only. The values run 1 to 6 in the order the stages are listed above, and they are
     * the points that setInteractionPoints can register.
     */
    private InteractionPoint() {
    }
}

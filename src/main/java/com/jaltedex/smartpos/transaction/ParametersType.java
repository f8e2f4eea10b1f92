package com.jaltedex.smartpos.transaction;

/**
 * Parameters type
 */

public final class ParametersType {
    /**
     * Default parameter
     */
    public static final int PARAM_TYPE_TERM_DEFAULT = 1;
    /**
     * AID parameter
     */
    public static final int PARAM_TYPE_AID = 2;
    /**
     * Certification Authority Public Keys
     */
    public static final int PARAM_TYPE_CAPK = 3;
    /**
     * Visa Digital Receipt Authority Public keys
     */
    public static final int PARAM_TYPE_VISA_DRL = 4;
    /**
     * American Express Digital Receipt Authority Public Keys
     */
    public static final int PARAM_TYPE_AMEX_DRL = 5;
    /**
     * Certification Revocation List
     */
    public static final int PARAM_TYPE_CRL = 6;
    /**
     * Exception Pan List
     */
    public static final int PARAM_TYPE_EXCEPTION_LIST = 7;

    /**
     * Constants only, never instantiated. The values 1 to 7 choose which parameter store
     * addParameters, getParameters, deleteParameters and deleteAllParameters work on.
     */
    private ParametersType() {
    }
}

package br.com.brariren.sys.enums;

/**
 * Result of installing a customer resource package.
 */
public enum ECustResReturns {
    CR_SUCCESS, CR_INVALID, CR_ERR_NAME_ILLEGAL, CR_ERR_FILE_TYPE, CR_ERR_SIGN_MISMATCH, CR_ERR_FILE_OPERATE
}

package com.pax.dal.exceptions;

/** Stand-in for the PAX DAL SDK's contactless error list: the code the reader reports when no card is in the field. */
public enum EPiccDevException {
    PICC_ERR_NOT_SEARCH_CARD(3);

    private final int errCode;

    EPiccDevException(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCodeFromBasement() {
        return errCode;
    }
}

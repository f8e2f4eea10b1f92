package com.jaltedex.smartpos.transaction;

/**
 * Transaction option-parameter representing transaction information.
 */
public class TransOption {
    /**
     * The card type to read
     */
    public int cardType = 0;

    /**
     * Set max waiting time(milliseconds), transaction timeout will be thrown if the parameter was provided and is greater than zero.
     */
    public int maxWaitingMs = 60 * 1000;

    /**
     * Force online option
     */
    public boolean isForceOnline = false;

    /**
     * Skip PIN verification, only applicable to IC card.
     */
    public boolean skipPinVerification = false;

    /**
     * Options for supporting "See Phone" transaction, that is, you can start the transaction again if the current transaction shows a prompt that the card is invalid.
     */
    public boolean isSeePhoneStartTransAgain = false;

    /**
     * Only starts transactions if cardholder has already presented the card.<br/>
     * The SDK might detects the card presence before starting the transaction.
     */
    public boolean waitCardBeforeTransaction = false;

    /**
     * Copies every builder field, so the initializers above never survive. A built option carries
     * the builder's values, not the 60000 ms default.
     */
    private TransOption(TransOptionBuilder builder) {
        maxWaitingMs = builder.maxWaitingMs;
        isForceOnline = builder.isForceOnline;
        skipPinVerification = builder.skipPinVerification;
        isSeePhoneStartTransAgain = builder.isSeePhoneStartTransAgain;
        waitCardBeforeTransaction = builder.waitCardBeforeTransaction;
        cardType = builder.cardType;
    }

    /**
     * Return the card type to read.
     *
     * @return card type to read
     */
    public int getCardType() {
        return cardType;
    }

    public int getMaxWaitingMs() {
        return maxWaitingMs;
    }

    /**
     * Return force online option.
     *
     * @return force online option
     */
    public boolean isForceOnline() {
        return isForceOnline;
    }

    /**
     * Return See Phone option, true if option is enabled.
     *
     * @return true for enable 'see phone'
     */
    public boolean isSeePhoneStartTransAgain() {
        return isSeePhoneStartTransAgain;
    }

    /**
     * Return skip PIN verification option.
     *
     * @return option for skip PIN verification
     */
    public boolean isSkipPinVerification() {
        return skipPinVerification;
    }

    /**
     * Return whether SDK waits for card before transaction.
     *
     * @return option for wait card before transaction
     */
    public boolean isWaitCardBeforeTransaction() {
        return waitCardBeforeTransaction;
    }

    /**
     * Set the card type to read, multiple can be selected simultaneously.
     *
     * @param cardType the card type to read. It is recommended to use a combined constant value from {@code CardType}
     */
    public void setCardType(int cardType) {
        // Stored as given with no check. Several card types may be ORed into one value.
        this.cardType = cardType;
    }

    public void setForceOnline(boolean forceOnline) {
        isForceOnline = forceOnline;
    }

    /**
     * There is no range check here, unlike TransOptionBuilder.build(). Zero or a negative value
     * can be set after building.
     */
    public void setMaxWaitingMs(int maxWaitingMs) {
        this.maxWaitingMs = maxWaitingMs;
    }

    public void setSeePhoneStartTransAgain(boolean seePhoneStartTransAgain) {
        isSeePhoneStartTransAgain = seePhoneStartTransAgain;
    }

    public void setSkipPinVerification(boolean skipPinVerification) {
        this.skipPinVerification = skipPinVerification;
    }

    public void setWaitCardBeforeTransaction(boolean waitCardBeforeTransaction) {
        this.waitCardBeforeTransaction = waitCardBeforeTransaction;
    }

    /**
     * Builder fields start at 0 and false. Only maxWaitingMs must be set, because build() rejects
     * 0.
     */
    public static class TransOptionBuilder {
        private int cardType;
        private int maxWaitingMs;
        private boolean isForceOnline;
        private boolean isSeePhoneStartTransAgain;
        private boolean skipPinVerification;
        private boolean waitCardBeforeTransaction;

        public TransOption build() {
            // This also catches the unset case, since the builder's maxWaitingMs starts at 0. For
            // example, 30000 passes, while 0 or -1 throws.
            if (maxWaitingMs <= 0) {
                throw new IllegalArgumentException("maxWaitingMs should be greater than 0.");
            }
            return new TransOption(this);
        }

        public TransOptionBuilder setCardType(int cardType) {
            this.cardType = cardType;
            return this;
        }

        /**
         * The argument becomes the force-online flag despite its name.
         */
        public TransOptionBuilder setForceOnline(boolean terminate) {
            isForceOnline = terminate;
            return this;
        }

        public TransOptionBuilder setMaxWaitingMs(int maxWaitingMs) {
            this.maxWaitingMs = maxWaitingMs;
            return this;
        }

        public TransOptionBuilder setSkipPinVerification(boolean skipPinVerification) {
            this.skipPinVerification = skipPinVerification;
            return this;
        }

        /**
         * This sets isSeePhoneStartTransAgain, although the builder setter's name differs from
         * TransOption's own setter.
         */
        public TransOptionBuilder setSupportSeePhoneStartTransAgain(boolean support) {
            isSeePhoneStartTransAgain = support;
            return this;
        }

        public TransOptionBuilder setWaitCardBeforeTransaction(boolean waitCardBeforeTransaction) {
            this.waitCardBeforeTransaction = waitCardBeforeTransaction;
            return this;
        }
    }
}

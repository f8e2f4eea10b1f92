package br.com.calmeza.mag;

/**
 * Magnetic stripe reader contract. Every method declares SPMagException. setupSP and readExtSP are
 * marked for removal, so any caller still using them stops compiling once they are gone.
 */
public interface SPIMag {

    /**
     * Open Mag function
     * @throws SPMagException Cause by EMagReturnsSP
     */
    void openSP() throws SPMagException;

    /**
     * Close Mag function
     *
     * @throws SPMagException Cause by EMagReturnsSP
     */
    void closeSP() throws SPMagException;

    /**
     * Reset Mag function
     *
     * @throws SPMagException Cause by EMagReturnsSP
     */
    void resetSP() throws SPMagException;

    /**
     * Return if a card was swiped
     *
     * @return boolean true in case of a card is swiped, false otherwise
     * @throws SPMagException
     */
    boolean isSwipedSP() throws SPMagException;

    /**
     * Read Mag card
     *
     * @throws SPMagException Cause by EMagReturnsSP
     */
    SPTrackData readSP() throws SPMagException;

    /**
     * Set up mag function
     *
     * @param timeout timeout
     * @throws SPMagException Cause by EMagReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    void setupSP(byte timeout) throws SPMagException;

    /**
     * Read Mag card ext
     *
     * @throws SPMagException Cause by EMagReturnsSP
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    SPTrackData readExtSP() throws SPMagException;

}

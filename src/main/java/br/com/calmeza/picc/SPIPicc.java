package br.com.calmeza.picc;

import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.icc.SPApduSendInfo;
import br.com.calmeza.picc.enums.EDetectModeSP;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EM1OperateTypeSP;
import br.com.calmeza.picc.enums.EPiccRemoveModeSP;

/**
 * Interface for PICC reader management, including contactless card operations and configurations.
 * <p>
 * This interface defines all the necessary operations for managing PICC readers, including card detection,
 * card communication, and reader configuration.
 * It supports various operations such as opening/closing the reader, detecting cards, executing commands across
 * different standards (ISO7816, M1, Felica),
 * configuring parameters, and changing baud rates.
 * </p>
 * <p>
 * The interface handles different communication standards,
 *          ensures proper card detection and setup,
 *          and provides methods for configuration management.
 * </p>
 */
public interface SPIPicc {

    /**
     * Opens the PICC interface and initializes the communication.
     *
     * @throws SPPiccException If an error occurs during the operation.
     */
    public void openSP() throws SPPiccException;

    /**
     * Closes the PICC interface and releases resources.
     *
     * @throws SPPiccException If an error occurs during the operation.
     */
    public void closeSP() throws SPPiccException;

    /**
     * Detects a PICC card using the specified detection mode.
     * <p>
     * This method supports both single and dual voltage cards.
     * Detects A, B, and Felica cards at once. If multiple cards are activated simultaneously,
     * TM failure returns and no card is detected
     * </p>
     *
     * @param PiccMode The card detection mode.
     * @return Card information, or null if no card is detected but the operation did not generate a fail.
     * @throws SPPiccException If an error occurs during the operation.
     */
    public SPPiccCardInfo detectSP(byte PiccMode) throws SPPiccException;

    /**
     * Detects a PICC card using the specified detection mode and additional data.
     * <p>
     * This method supports both single and dual voltage cards.
     * If multiple cards are activated simultaneously, TM failure returns and no card is detected
     * </p>
     *
     * @param PiccMode The card detection mode.
     * @param data     Optional data for the detection process.
     * @return Card information, or null if no card is detected but the operation did not generate a fail.
     * @throws SPPiccException If an error occurs during the operation.
     */
    public SPPiccCardInfo detectSP(byte PiccMode, byte[] data) throws SPPiccException;

    /**
     * Detects a PICC card using the specified detection mode.
     * This method will only search for basic local modes for detections,
     * but it will also return the information related to the activated card for the process to continue as normal.
     * Although it has some differences to enable multiple card activation at once.
     *
     * @param PiccMode The card detection mode.
     * @return Card information if the card is detected, or null if no card is detected but the operation did not generate a fail.
     * @throws SPPiccException If an error occurs during the operation.
     */
    public SPPiccCardInfo detectSP(EDetectModeSP PiccMode) throws SPPiccException;


    /**
     * Resets the carrier on EMV cards to keep the card's RF energy running, not needed for common process of other cards.
     *
     * @throws SPPiccException If an error occurs during the operation.
     */
    public void resetCarrierSP() throws SPPiccException;

    /**
     * Sends an APDU command to the currently connected PICC and retrieves the result.
     *
     * @param slot The card slot identifier for the ICC (Integrated Circuit Card). Can vary depending on the device's plugin service,
     *             But if not directed otherwise, the default value is 1.
     * @param apdu The APDU frame containing the command to be sent to the PICC. Cannot be null
     * @return The APDU frame containing the response received from the PICC. Cannot be null and can be consulted using the {@link SPApduRespInfo} class methods.
     * @throws SPPiccException If an error occurs during the APDU exchange process.
     */
    public SPApduRespInfo isoCommandByApduSP(byte slot, SPApduSendInfo apdu) throws SPPiccException;

    /**
     * Executes a command exchange with the PICC.
     *
     * @param cid The command ID.
     * @param cmd The command.
     * @return The response from the PICC.
     * @throws SPPiccException If an error occurs during the operation.
     */
    public byte[] cmdExchangeSP(byte[] cmd, int cid) throws SPPiccException;

    /**
     * Executes an ISO command with the PICC.
     *
     * @param cid The command ID.
     * @param cmd The ISO command.
     * @return The response from the PICC.
     * @throws SPPiccException If an error occurs during the operation.
     */
    public byte[] isoCommandSP(byte cid, byte[] cmd) throws SPPiccException;

    /**
     * Initializes the Felica mode with the specified type and option.
     * This is a very specific mode for the correct operation the of Felica card.
     *
     * @param type   The initialization type.
     * @param option The initialization option.
     * @throws SPPiccException If an error occurs during the operation.
     */
    public void initFelicaSP(byte type, byte option) throws SPPiccException;

    /**
     * Sets the LED state for the PICC reader.
     *
     * @param led The LED state.
     * @deprecated This method has been deprecated.
     * @throws SPPiccException If an error occurs during the operation.
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    public void setLedSP(byte led) throws SPPiccException;

    /**
     * Changes the baud rate for PICC communication.
     *
     * @param baudRate The new baud rate.
     * @deprecated This method has been deprecated.
     * @throws SPPiccException If an error occurs during the operation.
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    public void changeBaudRateSP(int baudRate) throws SPPiccException;

    /**
     * Sends an extended function command to the PICC reader.
     *
     * @param data The extended function data.
     * @return The response from the PICC.
     * @deprecated This method has been deprecated.
     * @throws SPPiccException If an error occurs during the operation.
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    public byte[] extendFunctionSP(byte[] data) throws SPPiccException;


    /**
     * Authenticates the given block of an M1 card using the key type, the KEY bytes and the card
     * UID. The block is a Java byte, which is signed, so block numbers from 128 to 255 must be
     * cast. For example, (byte) 200 is passed as -56.
     */
    public void m1AuthSP(EM1KeyTypeSP keyType, byte block, byte[] KEY, byte[] UID) throws SPPiccException;

    /**
     * The source block and the target block are separate arguments, so the same block number must
     * be given twice when both refer to one block. The block bytes follow the same signed-byte
     * rule as m1AuthSP.
     */
    public void m1OperateSP(EM1OperateTypeSP operateType, byte sourceBlock, byte[] value, byte targetBlock) throws SPPiccException;

    /**
     * Writes the src bytes to one block. This signature sets no length for src.
     */
    public void m1WriteSP(byte block, byte[] src) throws SPPiccException;

    /**
     * Returns the bytes read from one block, or throws SPPiccException.
     */
    public byte[] m1ReadSP(byte block) throws SPPiccException;


    /**
     * Returns the same SPPiccPara type that setParamSP accepts, so a value read here can be passed
     * back there.
     */
    public SPPiccPara readParamSP() throws SPPiccException;

    /**
     * Takes an SPPiccPara, which is the same type readParamSP returns.
     */
    public void setParamSP(SPPiccPara param) throws SPPiccException;

    /**
     * Java names are case-sensitive, so setFelicaTimeOutSP(long) and setFelicaTimeoutSP(int) are
     * two separate methods, not overloads. Callers must pick one by exact spelling. No unit is
     * stated for this one.
     */
    public void setFelicaTimeOutSP(long timeOut) throws SPPiccException;

    /**
     * Timer is a signed byte, so values above 127 need a cast. For example, (byte) 150 is passed
     * as -106.
     */
    public void removeSP(EPiccRemoveModeSP removeMode, byte Timer) throws SPPiccException;

    /**
     * The parameter name gives the unit as milliseconds. The value is an int, whereas the other
     * Felica timeout setter takes a long.
     */
    public void setFelicaTimeoutSP(int timeout_ms) throws SPPiccException;

    /**
     * Takes the port enum from the commmanager package.
     */
    public void setPortSP(EUartPortSP uartPort) throws SPPiccException;

}

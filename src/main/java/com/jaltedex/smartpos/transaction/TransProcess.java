package com.jaltedex.smartpos.transaction;

import android.os.Bundle;

import com.jaltedex.smartpos.JalteDexException;

import java.util.List;

/**
 * Interface of TransProcess.
 */
public interface TransProcess {

    /**
     * Start transaction.
     *
     * @throws JalteDexException JalteDexException
     */
    void startTransaction(TransOption transOption, String transToken, TransProcessListener listener) throws JalteDexException;

    /**
     * Continue transaction.
     *
     * @param data     Download data
     * @param listener Callback interface for device status. Refer to {@link TransProcessListener}
     * @throws JalteDexException JalteDexException
     */
    void continueTransaction(String data, TransProcessListener listener) throws JalteDexException;

    /**
     * End transaction process.
     *
     * @throws JalteDexException JalteDexException
     */
    void endTransaction() throws JalteDexException;

    /**
     * Set data outside EMV kernel, which will affect the EMV kernel processing. For details about the data, refer to EMV kernel document.
     *
     * @param tlvData The data for setting tag TLV format in the form of Hex string. For example, "9F0206000000001000".
     * @return Set a TLV data result. Refer to {@link SetTlvResult}
     */
    int setTlv(String tlvData);

    /**
     * EMV kernel data value from EMV chip card or kernel related setting data
     *
     * @param tag Inputs the tag to obtain. For example: "9F02"
     * @return The Tag value in the form of Hex string. For example: "9F0206000000001000"
     */
    String getTlv(String tag);

    /**
     * Set interaction points for EMV kernel.
     *
     * @param interactionPoints Interaction point for EMV kernel
     * @param interactionPoint  the point a user wants to receive notification. Refer to {@link InteractionPoint}
     * @throws JalteDexException JalteDexException
     */
    void setInteractionPoints(byte[] interactionPoints, int interactionPoint) throws JalteDexException;

    /**
     * Get transaction data for PBOC diagnosis
     *
     * @return transaction  information create during EMV transaction
     */
    String getTransDiagInfo();

    /**
     * Add parameters
     *
     * @param paramType Parameters type refer to {@link ParametersType#PARAM_TYPE_AID}
     * @param xmlList   see next section for the xml type data format
     * @return Result of the method which refer to {@link AddParamResult}
     */
    int addParameters(int paramType, List<String> xmlList);

    /**
     * Get parameters
     *
     * @param paramType Parameters type refer to {@link ParametersType#PARAM_TYPE_AID}
     * @param param     tag list data
     * @return xml or tag format data
     */
    int getParameters(int paramType, List<String> param);

    /**
     * Delete a specific parameter
     *
     * @param paramType  Parameters type refer to {@link ParametersType#PARAM_TYPE_AID}
     * @param deleteData Data need to delete(AID or RID)
     * @return Result of the method which refer to {@link DelParamResult}
     */
    int deleteParameters(int paramType, String deleteData);

    /**
     * Delete all parameters
     *
     * @param paramType Parameters type refer to {@link ParametersType#PARAM_TYPE_AID}
     * @return Result of the method which refer to {@link DelParamResult}
     */
    int deleteAllParameters(int paramType);

    /**
     * Get EMV card log
     * Obtain the card reading data for second time. The second obtaining is not allowed for the consumer and cash credit card.
     *
     * @param type     Indicated data type, to obtain for which time
     * @param listener Next time's callback listener, automatic stop the transaction once detect the contactless card
     */
    void getEmvCardLog(int type, EmvCardLogListener listener);

    /**
     * Set on device parameter set identifier.<br/>
     * If no parameter identifier is set, device would use the default paramSetId configured during manufacture.<br/>
     * This method should always be called before calling any other EMV openAPIs.<br/>
     * To clear the "Parameter Set Identifier", use "null" value for parameter..
     *
     * @param paramSetId Parameter set Identifier to be saved.
     * @return Result of the method set param set identifier refer to {@link SetParamSetIdResult}
     */
    int setParamSetIdentifier(String paramSetId);

    /**
     * Set EMV kernel version into device. Configure the "EMV Kernel Reference Information" to device. If not providing any version, SDK would use the version integrated in OS. This method should be called before any open APIs, unless there is a need to modify kernel version.
     *
     * @param versions version name
     * @return Result of setting kernel version refer to {@link SetKernelVersionResult}
     */
    int setKernelVersion(Bundle versions);
}

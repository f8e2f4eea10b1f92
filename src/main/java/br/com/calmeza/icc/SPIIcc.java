/*
 * Contact-card interface where a byte cardMode or slot argument selects the target and every call
 * declares SPICCException; getters hand out handlers for specific memory card types.
 */
package br.com.calmeza.icc;

import br.com.calmeza.picc.SPApduRespInfo;

public interface SPIIcc {

    byte[]  initSP(byte cardMode) throws SPICCException;
    boolean detectSP(byte cardMode) throws SPICCException;
    void    closeSP(byte cardMode) throws SPICCException;
    byte[]  cmdExchangeSP(byte cardMode, byte[] command) throws SPICCException;
    void    autoResp(byte cardMode, boolean onOff) throws SPICCException;
    byte[]  isoCommandSP(byte cardSlot, byte[] apdu) throws SPICCException;
    /**
     * Does the same exchange as isoCommandSP but uses structured send and response objects instead
     * of raw APDU bytes.
     */
    SPApduRespInfo isoCommandByApduSP(byte aucSlot, SPApduSendInfo apduInfo) throws SPICCException;
    void    lightSP(boolean onOff) throws SPICCException;
    void    setParamSP(byte slot, SPIccPara iccParam) throws SPICCException;
    /**
     * Reads back the parameters that setParamSP writes for the same slot.
     */
    SPIccPara readParamSP(byte slot) throws SPICCException;
    SPICardSle4428  getCardSle4428SP() throws SPICCException;
    SPICardSle4442  getCardSle4442SP() throws SPICCException;
    SPICardAT24Cxx  getCardAT24CxxSP() throws SPICCException;
    SPICardAT88SC102 getCardAT88SC102SP() throws SPICCException;
    SPICardAT88SC153 getCardAT88SC153SP() throws SPICCException;
    SPICardAT88SC1608 getCardAT88SC1608SP() throws SPICCException;
}

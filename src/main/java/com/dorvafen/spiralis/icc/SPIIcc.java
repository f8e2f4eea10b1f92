/*
 * Contact-card reader contract that IccImpl fulfils: per-slot power, APDU exchange, card
 * detection, LED control, parameter storage, and getters for each memory-card type's interface.
 * Every method may throw SPICCException.
 */
package com.dorvafen.spiralis.icc;

import com.dorvafen.spiralis.picc.SPApduRespInfo;

public interface SPIIcc {
	void autoRestSP(byte slot, boolean isAutoResp) throws SPICCException;
	void closeSP(byte slot) throws SPICCException;
	byte[] cmdExchangeSP(byte slot, byte[] dataIn) throws SPICCException;
	boolean detectSP(byte slot) throws SPICCException;
	SPICardAT24Cxx getCardAT24CxxSP() throws SPICCException;
	SPICardAT88SC102 getCardAT88SC102SP() throws SPICCException;
	SPICardAT88SC153 getCardAT88SC153SP() throws SPICCException;
	SPICardAT88SC1608 getCardAT88SC1608SP() throws SPICCException;
	SPICardSle4428 getCardSle4428SP() throws SPICCException;
	SPICardSle4442 getCardSle4442SP() throws SPICCException;
	byte[] initSP(byte slot) throws SPICCException;
	SPApduRespInfo isoCommandByApduSP(byte slot, SPApduSendInfo apduSendInfo) throws SPICCException;
	byte[] isoCommandSP(byte slot, byte[] pAPDU) throws SPICCException;
	void lightSP(boolean enable) throws SPICCException;
	SPIccPara readParamSP(byte slot)throws SPICCException;
	void setParamSP(byte slot, SPIccPara SPIccPara)throws SPICCException;
}

/*
 * Contract for an IC card slot. Every method is addressed by a slot byte and reports failure by
 * throwing SPICCException. Data goes either as raw bytes or as APDU send and reply objects.
 */
package com.jaltedex.smartpos.calmeza.icc;

public interface SPIIcc {


    byte[] initSP(byte slotSP) throws SPICCException;

    void closeSP(byte slotSP) throws SPICCException;

    void autoRestSP(byte slotSP, boolean isAutoIccReset) throws SPICCException;

    boolean detectSP(byte slotSP) throws SPICCException;

    byte[] cmdExchangeSP(byte slotSP, byte[] dataInSP) throws SPICCException;

    byte[] isoCommandSP(byte slotSP, byte[] dataInSP) throws SPICCException;

    SPApduRespInfo isoCommandByApduSP(byte slotSP, SPApduSendInfo apduSendInfo) throws SPICCException;



}

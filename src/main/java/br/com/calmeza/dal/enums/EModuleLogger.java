/*
 * Names the modules that logging switches and log callbacks can target, with GENERIC for anything
 * else.
 */
package br.com.calmeza.dal.enums;

public enum EModuleLogger {
    SPSys,
    SPMag,
    SPPrinter,
    SPCommManager,
    SPDeviceInfo,
    SPNetwork,
    SPIcc,
    SPPhoneManager,
    SPPicc,
    SPComm,
    SPDal,
    SPBase,
    SPPed,
    SPCashDrawer,

    GENERIC
}

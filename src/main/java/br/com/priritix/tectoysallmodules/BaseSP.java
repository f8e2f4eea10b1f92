/*
 * Adapts a brariren IBase to the calmeza SPIBase interface, so base reboot, info reading and
 * firmware update go through the SP contract. Each method follows the same order. It writes a
 * "started" entry to the file logger, hands a null delegate to SpExceptionHelper with the method's
 * name, and calls the matching IBase method. Any BaseException is turned into an SPBaseException
 * carrying GENERIC_ERROR's code and text.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.brariren.base.BaseExInfo;
import br.com.brariren.base.BaseException;
import br.com.brariren.base.IBase;
import br.com.brariren.base.impl.Base;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.base.SPBaseExInfo;
import br.com.calmeza.base.SPBaseException;
import br.com.calmeza.base.SPIBase;
import br.com.calmeza.dal.enums.EModuleLogger;

public final class BaseSP implements SPIBase {

    private final IBase base;

    public BaseSP(Base base, Context context) {
        this.base = base;
    }

    @Override
    public final void baseRebootSP() throws SPBaseException {
        IBase delegate = base;
        String methodName = "baseRebootSP";
        // The entry is logged before the null check, so even a call made while the delegate is
        // absent leaves a "started" line with no error attached.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, methodName+" started", null);

        if (delegate == null) {
            SpExceptionHelper.throwServiceUnavailable(methodName);
        }
        try {
            delegate.baseReboot();
        } catch (BaseException err) {
            // Only BaseException is converted. The new cause holds just the message, so the
            // original stack trace appears only in the printStackTrace output, not in the thrown
            // SPBaseException.
            err.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, methodName, new Exception(err.getMessage()));
            EGenericsReturnsSP genericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPBaseException(genericsReturnsSP.getCode(), genericsReturnsSP.getRetString(), new Exception(err.getMessage()));

        }
    }

    @Override
    public final SPBaseExInfo getBaseExInfoSP() throws SPBaseException {
        IBase delegate = base;
        String methodName = "getBaseExInfo";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, methodName+" started", null);

        if (delegate == null) {
            SpExceptionHelper.throwServiceUnavailable(methodName);
        }
        SPBaseExInfo spBaseExInfo = new SPBaseExInfo();
        try {
            BaseExInfo baseExInfo = delegate.getBaseExInfo();
            // A null info object counts as a failure rather than being returned as an empty
            // SPBaseExInfo. It is logged and raised with GENERIC_ERROR, the same way a
            // BaseException is.
            if(baseExInfo==null){
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, methodName, new Exception("The manufacturer's method had an unexpected return: "+" "+methodName+" is  null"));
                EGenericsReturnsSP genericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
                throw new SPBaseException(genericsReturnsSP.getCode(), genericsReturnsSP.getRetString(), new Exception("The manufacturer's method had an unexpected return: "+" "+methodName+" is  null"));
            }
            // Each IBase getter value is copied into the matching SP setter as returned, with no
            // null or format checks here.
            spBaseExInfo.setBoard(baseExInfo.getBoard());
            spBaseExInfo.setFontInfoSP(baseExInfo.getFontInfo());
            spBaseExInfo.setBootVersionSP(baseExInfo.getBootVersion());
            spBaseExInfo.setExsnSP(baseExInfo.getExsn());
            spBaseExInfo.setMacSP(baseExInfo.getMac());
            spBaseExInfo.setMonitorVersionSP(baseExInfo.getMonitorVersion());
            spBaseExInfo.setPnSP(baseExInfo.getPn());
            spBaseExInfo.setSnSP(baseExInfo.getSn());
            return spBaseExInfo;
        } catch (BaseException err) {
            err.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, methodName, new Exception(err.getMessage()));
            EGenericsReturnsSP genericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPBaseException(genericsReturnsSP.getCode(), genericsReturnsSP.getRetString(), new Exception(err.getMessage()));
        }
    }

    @Override
    public final void updateBaseFirmwareSP(String firmwareVersion) throws SPBaseException {
        IBase delegate = base;
        String methodName = "updateBaseFirmware";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, methodName+" started", null);

        if (delegate == null) {
            SpExceptionHelper.throwServiceUnavailable(methodName);
        }
        try {
            // firmwareVersion is passed to the delegate unchanged, and this wrapper does no
            // validation of it.
            delegate.updateBaseFirmware(firmwareVersion);
        } catch (BaseException err) {
            err.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, methodName, new Exception(err.getMessage()));
            EGenericsReturnsSP genericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPBaseException(genericsReturnsSP.getCode(), genericsReturnsSP.getRetString(), new Exception(err.getMessage()));
        }
    }
}

/*
 * Adapts a manufacturer IBase to the SPIBase interface so the base can be rebooted, report its
 * extended info and take a firmware update. Each method logs a start entry and reports a missing
 * base through SpExceptionHelper. It then calls the device and turns a BaseDevException into an
 * SPBaseException, with the return chosen by BaseErrorMapper from the device error code. An outer
 * catch passes every Throwable to sneakyThrow, so checked exceptions leave the interface methods
 * unchanged without being declared.
 */
package br.com.priritix.tectoysallmodules;

import android.text.TextUtils;

import br.com.calmeza.base.SPBaseExInfo;
import br.com.calmeza.base.SPBaseException;
import br.com.calmeza.base.SPIBase;
import br.com.calmeza.base.enums.EBaseReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;

import com.pax.dal.IBase;
import com.pax.dal.entity.BaseExInfo;
import com.pax.dal.exceptions.BaseDevException;

public final class BaseModule implements SPIBase {
    /**
     * May be null; each method checks it before use and reports the service as unavailable instead
     * of calling through it.
     */
    public final IBase base;

    public BaseModule(IBase base) {
        this.base = base;
    }

    @Override
    public final void baseRebootSP() {
        try {
            IBase b = this.base == null ? null : this.base;

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, "BaseReboot started", null);

            if (b == null) {
                SpExceptionHelper.throwServiceUnavailable("BaseReboot");
                // Ends the branch for the compiler, which cannot see that the helper throws; if
                // the helper ever returned, this line would raise a NullPointerException before b
                // is used.
                throw null;
            }

            try {
                b.baseReboot();

            } catch (BaseDevException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, "BaseReboot", new Exception(e.getMessage()));
                throw new SPBaseException(BaseErrorMapper.fromCode(e.getErrCode()));
            }
        } catch (Throwable thrown) {
            // Also catches the SPBaseException thrown above and rethrows it as is, so the mapped
            // error reaches the caller unchanged.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final SPBaseExInfo getBaseExInfoSP() {
        try {
            IBase b = this.base == null ? null : this.base;

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, "GetBaseExInfo started", null);
            if (b == null) {
                SpExceptionHelper.throwServiceUnavailable("GetBaseExInfo");
                throw null;
            }

            try {

                BaseExInfo baseExInfo = b.getBaseExInfo();

                // A null result becomes GENERIC_ERROR, with a cause naming the manufacturer call,
                // instead of letting the field copies below fail.
                if (baseExInfo == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, "GetBaseExInfo started", null);
                    throw new SPBaseException(EBaseReturnsSP.GENERIC_ERROR.getCod(), EBaseReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method called returned null: getBaseExInfo"));
                }

                // Copies the eight device fields one by one into the SP type, so callers never
                // hold the manufacturer object.
                SPBaseExInfo obj = new SPBaseExInfo();

                obj.setBoard(baseExInfo.getBoard());
                obj.setFontInfoSP(baseExInfo.getFontInfo());
                obj.setMacSP(baseExInfo.getMac());
                obj.setPnSP(baseExInfo.getPn());
                obj.setSnSP(baseExInfo.getSn());
                obj.setBootVersionSP(baseExInfo.getBootVersion());
                obj.setExsnSP(baseExInfo.getExsn());
                obj.setMonitorVersionSP(baseExInfo.getMonitorVersion());

                return obj;
            } catch (BaseDevException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, "GetBaseExInfo", new Exception(e.getMessage()));
                throw new SPBaseException(BaseErrorMapper.fromCode(e.getErrCode()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void updateBaseFirmwareSP(String filePath) {
        try {
            IBase b = this.base == null ? null : this.base;

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, "UpdateBaseFirmware started", null);

            if (b == null) {
                SpExceptionHelper.throwServiceUnavailable("UpdateBaseFirmware");
                throw null;
            }

            // Checked after the base check, so with no base and no path the caller gets the
            // unavailable error; null and empty paths give INVALID_PARAMETER without reaching the
            // device.
            if (TextUtils.isEmpty(filePath)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, "UpdateBaseFirmware", new Exception("The parameter sent is null"));
                throw new SPBaseException(EBaseReturnsSP.INVALID_PARAMETER);
            }
            try {

                b.updateBaseFirmware(filePath);

            } catch (BaseDevException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPBase, "UpdateBaseFirmware", new Exception(e.getMessage()));
                throw new SPBaseException(BaseErrorMapper.fromCode(e.getErrCode()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from methods whose interface does not declare them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so nothing is checked at run time and the original Throwable is
        // thrown; the RuntimeException return type only lets callers write throw sneakyThrow(...),
        // and nothing is ever returned.
        throw (T) thrown;
    }
}

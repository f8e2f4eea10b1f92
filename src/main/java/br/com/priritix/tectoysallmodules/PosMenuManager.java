/*
 * Applies per-item POS menu flags by translating a map keyed by EPosMenuSP into the system
 * library's EPosMenu and passing it to ISys.disablePosMenu. Keys are matched by constant name, and
 * the one item spelled differently on the system side is handled by hand. Empty input, an
 * unmatched item and a SysException from the system all surface as an unchecked SPSysException.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.brariren.sys.ISys;
import br.com.brariren.sys.SysException;
import br.com.brariren.sys.enums.EPosMenu;
import br.com.brariren.sys.impl.Sys;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.EPosMenuSP;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public final class PosMenuManager {
    public final ISys sys;

    /**
     * The context argument is not kept; only the Sys instance is stored.
     */
    public PosMenuManager(Sys sys, Context context) {
        this.sys = sys;
    }

    public final void disablePosMenu(Map<EPosMenuSP, Boolean> params) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenu started", null);

        if (this.sys == null) {
            PosLogHelper.throwServiceUnavailable("disablePosMenu");
            throw null;
        }
        // A null or empty map is rejected before any mapping, so the system call is never made
        // without items.
        if (params == null || params.isEmpty()) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenu The parameter sent is null", null);
            throw sneakyThrow(new SPSysException(ESysReturnsSP.INVALID_PARAMETER));
        }

        PosLogHelper.logDisablePosMenu(params);

        Set<String> validEnums = (Set<String>)EnumSet.allOf(EPosMenuSP.class).stream().map(EPosMenuSP::name).collect(Collectors.toSet());

        Map<EPosMenu, Boolean> mappedParams = new HashMap<>();

        for (Map.Entry<EPosMenuSP, Boolean> entry : params.entrySet()) {
            try {
                // valueOf throws IllegalArgumentException when EPosMenu has no constant of this
                // name, which sends control to the catch below.
                EPosMenu ePosMenu = EPosMenu.valueOf(entry.getKey().name());

                if (!validEnums.contains(entry.getKey().name())) {
                    Exception exception = new Exception(entry.getKey() + " n\u00e3o existe em EPosMenuSP");
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenu " + entry.getKey() + " n\u00e3o existe em EPosMenuSP", exception);

                    throw sneakyThrow(new SPSysException(ESysReturnsSP.INVALID_PARAMETER.getCod(), ESysReturnsSP.INVALID_PARAMETER.getRetString(), exception));
                }

                mappedParams.put(ePosMenu, entry.getValue());
            } catch (IllegalArgumentException e) {
                // QS_ADJUSTVOLUME is the only key rescued here, and it maps to
                // EPosMenu.QS_ADJUSTVOLUEM. Any other unmatched key aborts with INVALID_PARAMETER,
                // and none of the entries mapped so far is sent to the system.
                if (((EPosMenuSP)entry.getKey()).name().equals("QS_ADJUSTVOLUME")) {
                    mappedParams.put(EPosMenu.QS_ADJUSTVOLUEM, (Boolean)entry.getValue());
                } else {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenu " + entry.getKey() + " n\u00e3o existe em EPosMenuSP", new Exception(e.getMessage()));

                    throw sneakyThrow(new SPSysException(ESysReturnsSP.INVALID_PARAMETER.getCod(), ESysReturnsSP.INVALID_PARAMETER.getRetString(), new Exception(e.getMessage())));
                }
            }
        }

        try {
            this.sys.disablePosMenu(mappedParams);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenu", new Exception(e.getMessage()));

            // The system's numeric error code is converted by SysReturnsConverter.fromCode, so
            // callers see an ESysReturnsSP value rather than the raw code.
            throw sneakyThrow(new SPSysException(SysReturnsConverter.fromCode(e.getCodeError())));
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
}

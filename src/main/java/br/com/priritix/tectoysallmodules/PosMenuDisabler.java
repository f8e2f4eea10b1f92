/*
 * Applies a map of POS menu flags to the device after checking that the payment service is up and
 * that the map is not empty. Keys whose names begin with "QS" switch a quick-settings panel icon
 * right away, one at a time. Every other key is turned into PosMenu.SETTING_MENU by its exact name
 * and collected, then split into a true set and a false set, each sent in one batch call. Unknown
 * keys, failed icon calls and failed batches all end in OPERATION_FAILED once every entry has been
 * handled. A RemoteException stops the loop at once, and icons already switched stay switched.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.RemoteException;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.EPosMenuSP;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import sunmi.paylib.PosMenu;
import sunmi.paylib.SunmiPayKernel;

public final class PosMenuDisabler {

    public PosMenuDisabler(Context context) {
    }
    /**
     * Enables or disables specific POS menu functionalities.
     *
     * @param params A map of menu functionalities to the flag to apply to each.
     * @throws SPSysException If an error occurs during the operation.
     */
    public final void disablePosMenus(final Map<EPosMenuSP, Boolean> params) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenuSP started", null);
        // Fails when the payment service is not connected
        if (!SunmiServices.getInstance().available) {
            PosLogHelper.throwServiceUnavailable("disablePosMenuSP");
        }

        // A null map fails here with NullPointerException, because this is the first place params
        // is used.
        if (params.isEmpty()) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenuSP The parameter sent is null", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
        }
        PosLogHelper.logDisablePosMenu(params);

        // Sunmi setting menus to apply and keys that failed
        final Map<PosMenu.SETTING_MENU, Boolean> sunmiParams = new HashMap<>();
        // Holds the panel icon name when an icon call fails, or the enum name when a key cannot be
        // mapped.
        final List<String> errorParams = new ArrayList<>();

        for (Map.Entry<EPosMenuSP, Boolean> entry : params.entrySet()) {
            // The lookup is built again for each entry, and it is only read in the "QS" branch.
            final Map<EPosMenuSP, String> qsSettingsMap = new HashMap<>();
            qsSettingsMap.put(EPosMenuSP.QS_EDIT,"edit");
            qsSettingsMap.put(EPosMenuSP.QS_SETTING,"settings");
            qsSettingsMap.put(EPosMenuSP.QS_WIFI, "wifi");
            qsSettingsMap.put(EPosMenuSP.QS_DATA, "mobile_data");
            qsSettingsMap.put(EPosMenuSP.QS_BT, "bluetooth");
            qsSettingsMap.put(EPosMenuSP.QS_HOTSPOT, "hotspot");
            qsSettingsMap.put(EPosMenuSP.QS_DND, "dnd");
            qsSettingsMap.put(EPosMenuSP.QS_FLASHLIGHT, "flashlight");
            qsSettingsMap.put(EPosMenuSP.QS_SAVER, "battery_saver");
            qsSettingsMap.put(EPosMenuSP.QS_SCREENSHOT, "screenshot");
            qsSettingsMap.put(EPosMenuSP.QS_DARKTHEME, "dark");
            qsSettingsMap.put(EPosMenuSP.QS_CAST, "cast");
            qsSettingsMap.put(EPosMenuSP.QS_INVERSION, "inversion");
            qsSettingsMap.put(EPosMenuSP.QS_AIRPLANE, "airplane");
            qsSettingsMap.put(EPosMenuSP.QS_ROTATION, "rotation");
            qsSettingsMap.put(EPosMenuSP.QS_LOCATION, "location");
            qsSettingsMap.put(EPosMenuSP.QS_LTE, "internet");
            qsSettingsMap.put(EPosMenuSP.QS_NIGHTLIGHT, "night_display");
            qsSettingsMap.put(EPosMenuSP.GL_AIRPLANE, "airplane");

            final String qsIconName = qsSettingsMap.get(entry.getKey());
            try {
                // "QS" keys are applied one at a time to the quick-settings panel. All other keys
                // are matched by name to PosMenu.SETTING_MENU and applied in a batch afterwards. A
                // "QS" key missing from the map is reported through errorParams.
                if (entry.getKey().name().startsWith("QS")) {
                    // Enable or disable based on value
                    if (qsIconName != null) {
                        // The entry's flag is passed on as is; a false return records the icon
                        // name, so a failing QS_DATA shows up as "mobile_data".
                        if (!SunmiPayKernel.getInstance().mIDeviceManager.enableQSPanelIcon(qsIconName, entry.getValue())) {
                            errorParams.add(qsIconName);
                        }
                    } else {
                        errorParams.add(entry.getKey().name());
                    }
                } else {
                    final String sunmiKeyString = entry.getKey().name();
                    PosMenu.SETTING_MENU sunmiKey = null;
                    try {
                        // valueOf matches the exact, case-sensitive constant name and throws
                        // IllegalArgumentException when none matches, which leaves sunmiKey null.
                        sunmiKey = Enum.valueOf(PosMenu.SETTING_MENU.class, sunmiKeyString);
                    } catch (final IllegalArgumentException ignored) {
                    }

                    if (sunmiKey != null) {
                        final Boolean menuValue = entry.getValue();
                        // Keys in params are distinct and the mapping goes by name, so no entry
                        // here is overwritten.
                        sunmiParams.put(sunmiKey, menuValue);
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, " sunmiKey: " + sunmiKey + " acmeValue: " + menuValue, null);
                    } else {
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenu", new Exception("safeValueOf returned null"));
                        errorParams.add(entry.getKey().name());
                    }
                }
            } catch (final RemoteException e) {
                // Only the panel icon call can raise RemoteException in this loop; getCause() may
                // be null, and the icons already changed are not undone.
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenu", e.getCause());
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        }

        // Unboxing the values means a null flag in params throws NullPointerException here.
        final Set<PosMenu.SETTING_MENU> enabledSet = sunmiParams.entrySet().stream()
                .filter(Map.Entry::getValue)
                .map(Map.Entry::getKey)
                .collect(Collectors.toSet());

        boolean isTrue = false;
        if( !enabledSet.isEmpty()) {
            // Entries flagged true go in one call with true as the second argument.
            isTrue = SunmiPayKernel.getInstance().mSunmiCustomApi.disablePosMenu(enabledSet, true);
            BooleanLogHelper.logMessage("enablePosMenu status: ", isTrue, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
        }
        final Set<PosMenu.SETTING_MENU> disabledSet = sunmiParams.entrySet().stream()
                .filter(x -> !x.getValue())
                .map(Map.Entry::getKey)
                .collect(Collectors.toSet());

        boolean isFalse = false;
        if (!disabledSet.isEmpty()) {
            // Entries flagged false go in one call with false, so the two batches apply opposite
            // settings.
            isFalse = SunmiPayKernel.getInstance().mSunmiCustomApi.disablePosMenu(disabledSet, false);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenu status: " + disabledSet, null);
        }

        // Only a batch that was actually sent can count as a failure, so an empty set with isTrue
        // still false is not an error; a set of one key whose call returns false sets enableMenu.
        final boolean enableMenu    = !isTrue && !enabledSet.isEmpty();
        final boolean disableError  = !isFalse && !disabledSet.isEmpty();
        final boolean errorIcons    = !errorParams.isEmpty();

        if (enableMenu || disableError || errorIcons) {
            // Key and icon problems are logged with their list before throwing, but callers get
            // the same OPERATION_FAILED code as for a failed batch.
            if (errorIcons) {
                final String errorItems = String.join(", ", errorParams);
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenuSP", new Exception("Failed to enable/disable the following icons: " + errorItems));
                throw new SPSysException(ESysReturnsSP.OPERATION_FAILED);
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "disablePosMenuSP", new SPSysException(ESysReturnsSP.OPERATION_FAILED));
            throw new SPSysException(ESysReturnsSP.OPERATION_FAILED);
        }
    }
}

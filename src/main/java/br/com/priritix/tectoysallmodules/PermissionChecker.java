/*
 * Checks whether a named package, or the calling app when none is named, holds an Android
 * permission, logging each step to the SPSys log. An unavailable service or an empty permission
 * gives false rather than an exception.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;

import ixritec.device.sdk.core.ESysReturns;

public abstract class PermissionChecker {

    /**
     * Returns false when SunmiServices is not available or usesPermssion is null or empty;
     * otherwise returns whether the platform check equals PERMISSION_GRANTED.
     */
    public static boolean hasPermission(String packageName, String usesPermssion, Context context) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "checkPermissionSP started", null);

        // Service availability is tested first, so while the service is down an empty permission
        // is logged as SERVICE_UNAVAILABLE, not as RESULT_IS_NULL.
        if(!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "checkPermissionSP " + ESysReturns.SERVICE_UNAVAILABLE.getRetString(),
                    new Exception(ESysReturns.SERVICE_UNAVAILABLE.getRetString())
            );
            return false;


        } else if(TextUtils.isEmpty(usesPermssion)) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "checkPermissionSP " + EGenericsReturnsSP.RESULT_IS_NULL.getRetString(),
                    new Exception(EGenericsReturnsSP.RESULT_IS_NULL.getRetString())
            );
            return false;

        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "checkPermissionSP Param sent by user: " +
                            "packageName: " + packageName + "\n" +
                            "usesPermssion: " + usesPermssion,
                    null
            );

            // TextUtils.isEmpty treats null and "" alike, so both fall to the self-check of the
            // calling app through the Context.
            if (TextUtils.isEmpty(packageName)) {
                return context.checkSelfPermission(usesPermssion) == PackageManager.PERMISSION_GRANTED;

            } else {
                final PackageManager packageManager = context.getPackageManager();
                // A named package is checked through PackageManager.checkPermission with the
                // permission first and the package second.
                return packageManager.checkPermission(usesPermssion, packageName) == PackageManager.PERMISSION_GRANTED;
            }
        }
    }
}

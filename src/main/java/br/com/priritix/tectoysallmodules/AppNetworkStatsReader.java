/*
 * Reads network usage for a single app from the manufacturer's software-manager service and
 * converts it into the library's AppNetworkStatsSP. getAppNetworkStats checks service availability
 * and the package name, calls the service, and passes any non-null reply to
 * convertAppNetworkStats. An unavailable service, an empty name, a null reply or a RemoteException
 * is each logged and turns into a null return.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.deviceinfo.AppNetworkStatsSP;
import br.com.calmeza.deviceinfo.enums.EDeviceInfoReturns;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import com.sunmi.tmsmaster.aidl.softwaremanager.AppNetworkStats;
import com.sunmi.tmsmaster.aidl.softwaremanager.ISoftwareManager;

public final class AppNetworkStatsReader {

    /**
     * This is set once by the constructor and never null-checked. A null service only fails at the
     * remote call, after both precondition checks have passed.
     */
    public final ISoftwareManager softwareManager;
    public AppNetworkStatsReader(ISoftwareManager softwareManager) {
        this.softwareManager = softwareManager;
    }

    /**
     * Retorna as estatísticas de uso de rede da aplicação passada por parâmetro, ou null em caso de erro
     * @param packageName: Package da Aplicação consultada
     * @return AppNetworkStatsSP com os dados de rede, ou null
     */
    public final AppNetworkStatsSP getAppNetworkStats(String packageName){

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,"getAppNetworkStatsSP started", null);

        //Verifica se o SDK da fabricante está disponível
        if(!SunmiServices.getInstance().available) {
            // The availability flag is checked before the package name, so an unavailable service
            // returns null even when the name is valid.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,"getAppNetworkStatsSP" ,new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return null;
        }

        // A null packageName throws NullPointerException here. That exception propagates to the
        // caller, because this check sits outside the try block.
        if (packageName.isEmpty()) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getAppNetworkStatsSP", new Exception(EDeviceInfoReturns.EMPTY.getRetString()));
            return null;
        }

        //Faz log do parâmetro sendo passado
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "CleanAppCache Param sent by user: packageName: "+ packageName, null);

        try {
            // Only RemoteException is caught below, so any other exception raised by this call
            // reaches the caller.
            AppNetworkStats appNetworkStats = this.softwareManager.getAppNetworkStats(packageName);

            // The manufacturer can reply with null instead of throwing, so this case is logged
            // separately and gives the same null result.
            if(appNetworkStats== null){
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,"getAppNetworkStatsSP", new Exception("The manufacturer's method had an unexpected return:  getAppNetworkStats is null"));
                return null;
            }
            return convertAppNetworkStats(appNetworkStats);
        } catch (RemoteException e) {
            e.printStackTrace();
            // The exception is wrapped with only its message, so the logged exception carries a
            // new stack trace, and the original trace goes only to standard error on the line
            // above.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getAppNetworkStatsSP", new Exception(e.getMessage()));
            return null;
        }
    }

    /**
     * Copies the seven fields (package name plus mobile, Wi-Fi and total received and sent bytes)
     * with no null check. A null argument throws NullPointerException, which is why
     * getAppNetworkStats filters null replies first.
     */
    public static AppNetworkStatsSP convertAppNetworkStats(AppNetworkStats appNetworkStats) {
        AppNetworkStatsSP appNetworkStatsSP = new AppNetworkStatsSP();

        appNetworkStatsSP.setMobileRxBytes(appNetworkStats.getMobileRxBytes());
        appNetworkStatsSP.setMobileTxBytes(appNetworkStats.getMobileTxBytes());
        appNetworkStatsSP.setPackageName(appNetworkStats.getPackageName());
        appNetworkStatsSP.setWifiRxBytes(appNetworkStats.getWifiRxBytes());
        appNetworkStatsSP.setWifiTxBytes(appNetworkStats.getWifiTxBytes());
        appNetworkStatsSP.setTotalRxBytes(appNetworkStats.getTotalRxBytes());
        appNetworkStatsSP.setTotalTxBytes(appNetworkStats.getTotalTxBytes());

        return appNetworkStatsSP;
    }
}

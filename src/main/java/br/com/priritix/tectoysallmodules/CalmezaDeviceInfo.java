/*
 * Adapts the device-info service reached through CalmezaAPIProxy.getDeviceInfo() to the
 * SPIDeviceInfo interface, except cleanAppCache, which hands off to AppCacheCleaner. The class has
 * no fields, so no state is kept between calls. Each forwarding method looks up the proxy's
 * device-info object again on every call and passes parameters straight through. Most wrap the
 * call in [START]/[END] lines written to CalmezaFileLogger. Only getCustomerResVerSP catches
 * failures; the other forwarding methods let any exception from the proxy reach the caller.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.deviceinfo.InjectedKeysSP;
import br.com.calmeza.deviceinfo.ResultCallback;
import br.com.calmeza.deviceinfo.SPIDeviceInfo;
import br.com.calmeza.deviceinfo.SPIDeviceInfoException;

import java.util.Map;

/**
 * Implements SPIDeviceInfo by forwarding calls to CalmezaAPIProxy.getDeviceInfo() and logging each
 * step under EModuleLogger.SPDeviceInfo.
 */
public final class CalmezaDeviceInfo implements SPIDeviceInfo {
	@Override
	public final void cleanAppCache(String packageName, ResultCallback callback) throws SPIDeviceInfoException {
		// A new AppCacheCleaner is built for each call, and nothing is logged here. The callback
		// is handed to that cleaner, so any SPIDeviceInfoException reaching the caller comes from
		// that object.
		new AppCacheCleaner().clearAppCache(packageName, callback);
	}

	@Override
	public final br.com.calmeza.deviceinfo.AppNetworkStatsSP getAppNetworkStatsSP(String packageName) {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[START] - GetAppNetworksStats", null);
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
				"Param sent by user: " + packageName, null);
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "Getting app network stats...", null);
		// The proxy answers with its own br.com.dorvovan type, which is first read for the log and
		// then converted below.
		br.com.dorvovan.deviceinfo.AppNetworkStatsSP appNetworkStatsSP = CalmezaAPIProxy.getDeviceInfo().getAppNetworkStatsSP(packageName);
		// Every getter is read here just to build the log text, so a null result from the proxy
		// fails at this line, before any copy is made.
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "Result appNetworkStats:\ngetTotalTxBytes: " + appNetworkStatsSP.getTotalTxBytes() +
				"\ngetTotalRxBytes: " + appNetworkStatsSP.getTotalRxBytes() +
				"\ngetMobileTxBytes: " + appNetworkStatsSP.getMobileTxBytes() +
				"\ngetMobileRxBytes: " + appNetworkStatsSP.getMobileRxBytes() +
				"\ngetWifiRxBytes: " + appNetworkStatsSP.getWifiRxBytes() +
				"\ngetWifiTxBytes: " + appNetworkStatsSP.getWifiTxBytes(), null);
		// Every field is copied into the br.com.calmeza type, so callers never receive the
		// br.com.dorvovan object. The package name is copied but not logged.
		br.com.calmeza.deviceinfo.AppNetworkStatsSP appNetworkStatsSP2 = new br.com.calmeza.deviceinfo.AppNetworkStatsSP();
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "Creating app network entity...", null);
		appNetworkStatsSP2.setMobileRxBytes(appNetworkStatsSP.getMobileRxBytes());
		appNetworkStatsSP2.setMobileTxBytes(appNetworkStatsSP.getMobileTxBytes());
		appNetworkStatsSP2.setPackageName(appNetworkStatsSP.getPackageName());
		appNetworkStatsSP2.setTotalRxBytes(appNetworkStatsSP.getTotalRxBytes());
		appNetworkStatsSP2.setTotalTxBytes(appNetworkStatsSP.getTotalTxBytes());
		appNetworkStatsSP2.setWifiRxBytes(appNetworkStatsSP.getWifiRxBytes());
		appNetworkStatsSP2.setWifiTxBytes(appNetworkStatsSP.getWifiTxBytes());
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "Entity created.", null);
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[END] - GetAppNetworksStats", null);
		return appNetworkStatsSP2;
	}

	@Override
	public final float[] getAccelerometer() {
		return null;
	}

	@Override
	public final int getBatteryCycleCountSP() {
		return 0;
	}

	@Override
	public final int getBatteryHealthStateSP() {
		return 0;
	}

	@Override
	public final long getCardUsageCountSP(int cardType, boolean success) {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[START] - getCardUsageCountSP", null);
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
				"Param sent by user: " + "\ncardType: " + cardType + "\nsuccess: " + success, null);
		// The proxy's count is returned unchanged. There is no try/catch, so a proxy exception
		// propagates to the caller after only the parameter log line.
		long intValue = CalmezaAPIProxy.getDeviceInfo().getCardUsageCountSP(cardType, success);
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
				"result from getCardUsage. cardType: " + cardType + "count: " + intValue, null);
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[END] - getCardUsageCountSP", null);
		return intValue;
	}

	@Override
	public final String getCPUTemperatureSP() {
		return null;
	}

	@Override
	public final String getCPUUsageSP() {
		return null;
	}

	@Override
	public final String getCustomerResVerSP() {
		// This try also covers the logging calls, so an exception from the logger or from the
		// proxy is caught alike. It is logged wrapped in a new Exception, and the caller gets an
		// empty string instead of an error.
		try {
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[START] - getCustomerResVerSP", null);
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "Getting customerRes...", null);
			String customerResVer = CalmezaAPIProxy.getDeviceInfo().getCustomerResVerSP();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
					"CustomerRes return: " + customerResVer, null);
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[END] - getCustomerResVerSP", null);
			return customerResVer;
		} catch (Exception e) {
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
					"[EXCEPTION] - getCustomerResVerSP. Operation failed", new Exception(e));
			return "";
		}
	}

	@Override
	public final InjectedKeysSP getInjectedKeys() {
		return null;
	}

	@Override
	public final String getInterceptorVersionSP() {
		return null;
	}

	@Override
	public final String getPNSP() {
		return null;
	}

	@Override
	public final float getPrinterUsageSP() {
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[START] - getPrinterUsageSP", null);
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "Getting printer used length...", null);
		// The float is forwarded unchanged and logged in Java's default form, so for example 12.5f
		// appears as 12.5.
		float printerUsageSP = CalmezaAPIProxy.getDeviceInfo().getPrinterUsageSP();
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
				"Printer usage legth got: " + printerUsageSP, null);
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "[END] - getPrinterUsageSP", null);
		return printerUsageSP;
	}

	@Override
	public final Map getRamUsage() {
		return null;
	}

	@Override
	public final String getSimSerialNumber() {
		return null;
	}

	@Override
	public final Map getTermInfoSP() {
		return null;
	}

	@Override
	public final boolean isDebugSP() {
		// This is the only forwarder that writes no log lines; the proxy's answer is returned
		// directly.
		return CalmezaAPIProxy.getDeviceInfo().isDebugSP();
	}
}

/*
 * Adapts the SP system-service interface to the device manager (NManager) that the DeviceContext
 * singleton holds, with each call logged through the CalmezaFileLogger singleton under the SPSys
 * module. Most forwarding methods follow one path: DeviceNManagerHelper logs a "started" line and
 * returns null when no manager is available; the caller's parameters are logged; the matching
 * NManager method is called; and a SysException is logged by message and rethrown as an
 * SPSysException whose code comes from SysReturnConverter. An outer catch of Throwable hands that
 * exception to sneakyThrow so it reaches callers even though the interface method does not declare
 * it. Reboot, shutdown, getProhibitUninstallApps and setBatteryOptimization instead log
 * SERVICE_UNAVAILABLE and return quietly. The class has no fields, so all shared state lives in
 * those two singletons.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.enums.EBeepVolume;
import br.com.calmeza.sys.ASCallerSP;
import br.com.calmeza.sys.SPBaseInfo;
import br.com.calmeza.sys.SPIStateLamp;
import br.com.calmeza.sys.SPISys;
import br.com.calmeza.sys.SPNtpServerParam;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.EBeepModeSP;
import br.com.calmeza.sys.enums.ELocationModeSP;
import br.com.calmeza.sys.enums.ENavigationKeySP;
import br.com.calmeza.sys.enums.ERepeat;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import ixritec.device.sdk.core.DeviceContext;
import ixritec.device.sdk.core.ESysReturns;
import ixritec.device.sdk.core.NManagerEnum;
import ixritec.device.sdk.core.NtpServerParam;
import ixritec.device.sdk.core.SysException;
import ixritec.device.sdk.wisnmanager.NManager;

/**
 * Every method re-reads the manager from DeviceContext on each call, so a manager that becomes
 * available between calls is picked up without recreating this object.
 */
public final class SysServiceImpl implements SPISys {

	public SysServiceImpl(Context context) {
	}

	/**
	 * Asks the manager to reboot the device once its availability check passes; the method returns
	 * nothing, so the only record of the outcome is the log.
	 */
	@Override
	public void rebootSP() {
		String method = "Reboot";
		// A null manager from the helper means the device service is unreachable; here the failure
		// is only written to the log as SERVICE_UNAVAILABLE and the method returns normally, so
		// the caller cannot tell that no reboot was requested.
		if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
			return;
		}
		// The manager is fetched again from DeviceContext rather than taken from the helper's
		// return value, and this call sits outside any try block, so anything it throws reaches
		// the caller directly.
		DeviceContext.getInstance().getNManager().reboot();
	}

	/**
	 * Same quiet-failure flow as rebootSP, ending in the manager's shutdown call instead of
	 * reboot.
	 */
	@Override
	public void shutdownSP() {
		String method = "Shutdown";
		if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
			return;
		}
		DeviceContext.getInstance().getNManager().shutdown();
	}

	@Override
	public void ledControlSP(int led, int color) {

	}

	@Override
	public void lightControlSP(byte light, byte state) {

	}

	@Override
	public void addServiceSP(String serviceName, IBinder iBinder) {

	}

	@Override
	public void beepSP(String beepMode) {
	}

	@Override
	public boolean beepSP(EBeepModeSP beepMode, int duration) {
		return false;
	}

	@Override
	public boolean beepSP(EBeepModeSP beepMode, int duration, int frequency, int volume) {
		return false;
	}

	@Override
	public int setBeepVolume(EBeepVolume eBeepVolume) throws SPSysException {
		throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
	}

	@Override
	public boolean checkPermissionSP(String permission, String packageName) {
		return false;
	}

	@Override
	public void disablePosMenuSP(Map options) {

	}

	@Override
	public void enableApplicationSP(String pckName, boolean enable) {

	}

	@Override
	public void enableBaseUsbSP(boolean enable) {

	}

	@Override
	public void enableEthernetTetherSP(boolean enable) {

	}

	@Override
	public boolean enableKeyEventSP(boolean enable) {
		return false;
	}

	/**
	 * Switches ADB and MTP together through the manager and returns the manager's own boolean
	 * result.
	 */
	@Override
	public boolean enableADBandMTPSP(boolean enable) {
		// The outer try covers the whole body so that every Throwable, including the
		// SPSysException built below, leaves through sneakyThrow.
		try {
			String method = "EnableADBandMTP";
			// The helper both writes the "started" line and reports availability; a null result
			// sends the method down the unavailable branch before any parameter is logged.
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable("EnableAutoTime");
				// This value is what the method returns only if the preceding helper call comes
				// back without throwing.
				return false;
			}
			// The boolean argument is logged through its own helper so the log shows which state
			// the caller asked for before the device is touched.
			BooleanLogHelper.logMessage( method + " Param sent by user: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				// The manager's boolean is passed through unchanged, so false here reflects the
				// manager's own answer rather than an exception.
				return DeviceContext.getInstance().getNManager().enableADBandMTP(enable);
			} catch (SysException e) {
				// The stack trace goes to standard error, while the log entry keeps only the
				// message, wrapped in a fresh Exception that carries no trace of its own.
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				// SysReturnConverter maps the manager's exception to the matching SP return code,
				// so callers see SPSysException codes rather than the manager's types.
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			// Because sneakyThrow never returns normally, the "throw" here exists only to satisfy
			// the compiler's check that the method cannot fall off its end.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Turns automatic time on or off through the manager, following the same check, log, forward
	 * and convert sequence as enableADBandMTPSP but returning nothing.
	 */
	@Override
	public void enableAutoTimeSP(boolean enable) {
		try {
			String method = "EnableAutoTime";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			BooleanLogHelper.logMessage( method + " Param sent by user: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				DeviceContext.getInstance().getNManager().enableAutoTime(enable);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Turns automatic time-zone selection on or off, with the same availability check and
	 * exception conversion as enableAutoTimeSP.
	 */
	@Override
	public void enableAutoTimeZoneSP(boolean enable) {
		try {
			String method = "EnableAutoTimeZone";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			BooleanLogHelper.logMessage( method + " Param sent by user: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				DeviceContext.getInstance().getNManager().enableAutoTimeZone(enable);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Enables or disables location on the device and returns the manager's boolean; false comes
	 * back either from the manager or from the unavailable branch if the helper call returns.
	 */
	@Override
	public boolean enableLocationSP(boolean enable) {
		try {
			String method = "EnableLocation";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return false;
			}
			BooleanLogHelper.logMessage( method + " Param sent by user: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				return DeviceContext.getInstance().getNManager().enableLocation(enable);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Enables or disables the navigation bar through the manager; the visibility of the bar is
	 * handled separately by showNavigationBarSP.
	 */
	@Override
	public void enableNavigationBarSP(boolean enable) {
		try {
			String method = "EnableNavigationBar";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			BooleanLogHelper.logMessage( method + " Param sent by user: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				DeviceContext.getInstance().getNManager().enableNavigationBar(enable);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Translates one SP navigation-key value, which may name a single key or a combination, into
	 * one or more per-key manager calls.
	 */
	@Override
	public void enableNavigationKeySP(ENavigationKeySP type, boolean enable) {
		try {
			String method = "EnableNavigationKey";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			// type.name() is evaluated while building the log text, so a null type raises a
			// NullPointerException here, before any key is changed.
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method + " Param sent by user: " + "eNavigationKeySP - " + type.name() + " enable - " + enable, null);
			try {
				// Each single-key constant maps to one NManagerEnum key; combined constants are
				// expanded into one call per key, because the manager call takes only a single
				// key.
				switch (type) {
					case BACK:
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.BACK, enable);
						break;
					case HOME:
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.HOME, enable);
						break;
					case RECENT:
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.RECENT, enable);
						break;
					// The per-key calls run in sequence, so if the second call throws a
					// SysException the first key has already been switched and stays that way.
					case BACK_HOME:
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.BACK, enable);
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.HOME, enable);
						break;
					case BACK_RECENT:
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.BACK, enable);
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.RECENT, enable);
						break;
					case RECENT_HOME:
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.RECENT, enable);
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.HOME, enable);
						break;
					// For all three keys the order is RECENT, HOME, BACK; a failure partway
					// through leaves the earlier keys already changed.
					case BACK_HOME_RECENT:
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.RECENT, enable);
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.HOME, enable);
						DeviceContext.getInstance().getNManager().enableNavigationKey(NManagerEnum.ENavigationKey.BACK, enable);
						break;
					// Any other constant matches no case and changes nothing, returning without
					// error.
					default:
						break;
				}
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Enables or disables the power key through the manager using the shared check, log, forward
	 * and convert sequence.
	 */
	@Override
	public void enablePowerKeySP(boolean enable) {
		try {
			String method = "EnablePowerKey";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			BooleanLogHelper.logMessage( method + " Param sent by user: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				DeviceContext.getInstance().getNManager().enablePowerKey(enable);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void enableScreenSaverSP(boolean enable) {

	}

	@Override
	public void enableScreenshotSP(boolean enable) {

	}

	@Override
	public void enableShortPressPowerKeySP(boolean enable) {

	}

	@Override
	public void enableShutdownConfirmSP(boolean enable) {

	}

	@Override
	public void enableStatusBarSP(boolean enable) {

	}

	@Override
	public void enableUsbPermissionDialogSP(boolean enable) {

	}

	/**
	 * Enables or disables the volume keys through the manager; only its log label ("enable:")
	 * differs from the other boolean toggles.
	 */
	@Override
	public void enableVolumeKeySP(boolean enable) {
		try {
			String method = "EnableVolumeKey";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			BooleanLogHelper.logMessage( method + " Param sent by user: enable:", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				DeviceContext.getInstance().getNManager().enableVolumeKey(enable);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public boolean enableWifiDHCPSP() {
		return false;
	}

	@Override
	public boolean getAppLogsSP(String appName, String tag, String filePath) {
		return false;
	}

	@Override
	public List getAppsWhitelistSP(byte[] signature, ASCallerSP callerSP) {
		return Collections.emptyList();
	}

	@Override
	public SPBaseInfo getBaseInfoSP() {
		return null;
	}

	/**
	 * Reads the current date string from the manager and returns it unchanged, with no parameters
	 * to log.
	 */
	@Override
	public String getDateSP() {
		try {
			String method = "GetDate";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				// Null is returned only if the unavailable-service helper comes back without
				// throwing.
				return null;
			}
			try {
				return DeviceContext.getInstance().getNManager().getDate();
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public String getDevInterfaceVerSP() {
		return "1.7.1";
	}

	@Override
	public int getLocationModeSP() {
		return 0;
	}

	/**
	 * Reads the NTP settings from the manager and converts them into the SP parameter type.
	 */
	@Override
	public SPNtpServerParam getNTPServerParamSP() {
		try {
			String method = "GetNTPServerParam";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return null;
			}
			try {
				NtpServerParam param = DeviceContext.getInstance().getNManager().getNTPServerParam();
				// A null result from the manager is passed on as null instead of producing an
				// empty SPNtpServerParam.
				if (param == null) {
					return null;
				}
				// Only the server and timeout are copied; for example, a manager value with a
				// given server and a 30 timeout yields an SP object holding the same server and
				// 30.
				SPNtpServerParam ntpServerParam = new SPNtpServerParam();
				ntpServerParam.setNtpServer(param.getNtpServer());
				ntpServerParam.setTimeout(param.getTimeout());
				return ntpServerParam;
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Returns the manager's list of packages that cannot be uninstalled, using the quiet-failure
	 * style rather than throwing.
	 */
	@Override
	public List getProhibitUninstallAppsSP() {
		String method =  "GetProhibitUninstallApps";
		if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
			// When no manager is available the caller receives null, not an empty list, and must
			// check for it.
			return null;
		}
		// No try block wraps this call, so the manager's list, or anything it throws, reaches the
		// caller unchanged.
		return DeviceContext.getInstance().getNManager().getProhibitUninstallApps();
	}

	@Override
	public byte[] getRandomSP(int maxLen) {
		return new byte[0];
	}

	/**
	 * Returns the manager's screen-off time as reported, without converting units.
	 */
	@Override
	public int getScreenOffTimeSP() {
		try {
			String method = "GetScreenOffTime";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				// -1 is the fallback result if the unavailable helper returns instead of throwing.
				return -1;
			}
			try {
				return DeviceContext.getInstance().getNManager().getScreenOffTime();
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public String getScreenSaverSP() {
		return "";
	}

	@Override
	public int getOSVersion() {
		return 0;
	}

	@Override
	public int getPedModeSP() {
		return 0;
	}

	@Override
	public SPIStateLamp getStateLampSP() {
		return null;
	}

	/**
	 * Returns the system language string from the manager, rejecting an empty answer.
	 */
	@Override
	public String getSystemLanguageSP() {
		try {
			String method = "GetSystemLanguage";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return null;
			}
			try {
				String language = DeviceContext.getInstance().getNManager().getSystemLanguage();
				// TextUtils.isEmpty is true for both null and "", so either answer from the
				// manager is logged and raised as INVALID_PARAMETER instead of being returned.
				if (TextUtils.isEmpty(language)) {
					ESysReturnsSP codError = ESysReturnsSP.INVALID_PARAMETER;
					CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(codError.getRetString()));
					throw new SPSysException(codError);
				}
				return language;
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public byte[] getTermInfoExtSP() {
		return new byte[0];
	}

	@Override
	public int getUsbModeSP() {
		return 0;
	}

	/**
	 * Returns whether the Wi-Fi hotspot is currently on, as reported by the manager.
	 */
	@Override
	public boolean getWifiHotspotStatusSP() {
		try {
			String method = "GetWifiHotspotStatus";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return false;
			}
			try {
				return DeviceContext.getInstance().getNManager().getWifiHotspotStatus();
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Installs the package file at filePath and reduces the manager's integer result to either the
	 * SUCCESS code or the GENERIC_ERROR code.
	 */
	@Override
	public int installAppSP(String filePath) {
		try {
			String method = "InstallApp";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return -1;
			}
			StringLogHelper.log( method +" Param sent by user: ", filePath, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				// The manager's raw integer is compared with ESysReturns.SUCCESS; for example, if
				// the manager returns a value other than the success code, such as 5, the log
				// records "unexpected return: 5" and the caller gets GENERIC_ERROR's code.
				int retorno = DeviceContext.getInstance().getNManager().installApp(filePath);
				ESysReturns esperado = ESysReturns.SUCCESS;
				if(esperado.getCod() == retorno){
					// Returning esperado.getCod() rather than retorno yields the same number,
					// since the two are equal on this branch.
					return esperado.getCod();
				}
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception("The manufacturer's method had an unexpected return: " + retorno));
				return ESysReturns.GENERIC_ERROR.getCod();
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Installs the CA certificate identified by alias and returns the manager's boolean.
	 */
	@Override
	public boolean installCA(String alias) {
		try {
			String method = "InstallCA";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return false;
			}
			StringLogHelper.log(method + " Param sent by user: ", alias, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			// A null or empty alias is logged and rejected with INVALID_PARAMETER before the
			// manager is called.
			if (TextUtils.isEmpty(alias)) {
				ESysReturnsSP codError = ESysReturnsSP.INVALID_PARAMETER;
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(codError.getRetString()));
				throw new SPSysException(codError);
			}
			StringLogHelper.log(method + " Param sent by user: ", alias, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				return DeviceContext.getInstance().getNManager().installCA(alias);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public boolean isAutoTimeSP() {
		return false;
	}

	@Override
	public boolean isAutoTimeZoneSP() {
		return false;
	}

	@Override
	public boolean isNavigationKeyEnabledSP(ENavigationKeySP eNavigationKeySP) {
		return false;
	}

	/**
	 * Reports whether the navigation bar is enabled, passing the manager's boolean straight
	 * through.
	 */
	@Override
	public boolean isNavigationBarEnabledSP() {
		try {
			String method = "IsNavigationBarEnabled";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return false;
			}

			try {
				return DeviceContext.getInstance().getNManager().isNavigationBarEnabled();
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Reports whether the navigation bar is currently visible, which the manager tracks apart from
	 * whether the bar is enabled.
	 */
	@Override
	public boolean isNavigationBarVisibleSP() {
		try {
			String method = "IsNavigationBarVisible";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return false;
			}

			try {
				return DeviceContext.getInstance().getNManager().isNavigationBarVisible();
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public boolean isOnBaseSP() {
		return false;
	}

	@Override
	public boolean isPowerKeyEnabledSP() {
		return false;
	}

	@Override
	public boolean isStatusBarEnabledSP() {
		return false;
	}

	@Override
	public boolean isStatusBarVisibleSP() {
		return false;
	}

	@Override
	public boolean isSystemOTAEnableSP() {
		return false;
	}

	/**
	 * Reports whether the volume keys are enabled, matching the state set by enableVolumeKeySP.
	 */
	@Override
	public boolean isVolumeKeyEnableSP() {
		try {
			String method = "IsVolumeKeyEnable";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return false;
			}

			try {
				return DeviceContext.getInstance().getNManager().isVolumeKeyEnable();
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void removeRecentTasksSP(List packageNames) {

	}

	/**
	 * Asks the manager to reset the network settings; only exceptions reach the caller, since
	 * there is no return value.
	 */
	@Override
	public void resetNetworkSettingsSP() {
		try {
			String method = "ResetNetworkSettings";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}

			try {
				DeviceContext.getInstance().getNManager().resetNetworkSettings();
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void resetStatusBarSP() {

	}

	@Override
	public boolean set24HourSP(boolean enable) {
		return false;
	}

	/**
	 * Turns battery optimization on or off and returns the manager's boolean; an unavailable
	 * manager yields false with only a log entry.
	 */
	@Override
	public boolean setBatteryOptimizationSP(boolean enable) {
		String method = "SetBatteryOptimizatio";
		if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
			// The SERVICE_UNAVAILABLE exception is created only to be written to the log; it is
			// never thrown.
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
			return false;
		}
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method + " Param sent by user: " + enable, null);
		// With no try block here, the manager's result or exception goes straight back to the
		// caller.
		return DeviceContext.getInstance().getNManager().setBatteryOptimization(enable);
	}

	@Override
	public void setApplicationNeedPasswordSP(String packageName, String password) {
	}

	@Override
	public void setAppsWhitelistSP(byte[] appListBase64, byte[] signature, ASCallerSP callerSP) {
	}

	@Override
	public void setAutomaticScreenBrightnessSP(boolean enable) {

	}

	@Override
	public void setChargeLimitSP(boolean enable) {
	}

	@Override
	public void setDateSP(String date) {
	}

	/**
	 * Sets the launcher activity from a package and class name, with flaglauncher passed through
	 * unchanged.
	 */
	@Override
	public void setLauncherSP(String packageName, String className, boolean flaglauncher) {
		try {
			String method = "SetLauncher";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			// The three parameters are logged on separate lines in the order package, class, flag.
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method + " Param sent by user: " + packageName + "\n" + className + "\n" + flaglauncher, null);
			try {
				DeviceContext.getInstance().getNManager().setLauncher(packageName, className, flaglauncher);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public boolean setLocationModeSP(ELocationModeSP type) {
		return false;
	}

	@Override
	public void setPermissionDynamic(String permission) {
	}

	@Override
	public void setProhibitUninstallSP(String packageName, boolean setProhibit) {
	}

	/**
	 * Copies the SP NTP parameters into the manager's type and returns whether the manager
	 * accepted them.
	 */
	@Override
	public boolean setNTPServerParamSP(SPNtpServerParam param) throws SPSysException {
		// There is no availability check in this method, so the manager is used as DeviceContext
		// provides it.
		NtpServerParam ntpServerParam = new NtpServerParam();
		// param must be non-null; a null param fails on this getter before the manager is called.
		ntpServerParam.setNtpServer(param.getNtpServer());
		ntpServerParam.setTimeout(param.getTimeout());
		try {
			// The SysException catch below converts manager errors, and because this method
			// declares SPSysException it is thrown directly without sneakyThrow.
			boolean isOk = DeviceContext.getInstance().getNManager().setNTPServerParam(ntpServerParam);
			return isOk;
		} catch (SysException e) {
			e.printStackTrace();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetNTPServerParam", new Exception(e.getMessage()));
			throw new SPSysException(SysReturnConverter.fromSysException(e));
		}
	}

	/**
	 * Schedules a device power-on or power-off at hour:minute with a repeat rule, mapping the SP
	 * repeat enum to the manager's enum.
	 */
	@Override
	public void setSchedulePowerOnOff(int oemId, boolean onOff, int hour, int minute, ERepeat repeat, int[] dayOfWeek) throws SPSysException {
		String method = "SetSchedulePowerOnOff";
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method+" started", null);
		// The oemId argument is logged under the label "mode"; repeat.name() means a null repeat
		// fails here, while a null dayOfWeek is logged as "null" by Arrays.toString.
		CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method + " Param sent by user: "
				+ "mode: " + oemId
				+ " enable: " + onOff
				+ " hour: " + hour
				+ " minute: " + minute
				+ " repeat: " + repeat.name()
				+ " daysofweek: " + Arrays.toString(dayOfWeek), null);
		try {
			// The manager is taken directly from DeviceContext, with no availability check first.
			NManager nManager = DeviceContext.getInstance().getNManager();
			// nRepeat starts as null so that an SP value not matched by the switch is passed to
			// the manager as null.
			NManagerEnum.ERepeat nRepeat = null;
			// Each of the four cases maps to the manager constant of the same name: Never, Custom,
			// EveryDay and MondayToFriday.
			switch (repeat) {
				case Never: {
					nRepeat = NManagerEnum.ERepeat.Never;
					break;
				}
				case Custom: {
					nRepeat = NManagerEnum.ERepeat.Custom;
					break;
				}
				case EveryDay: {
					nRepeat = NManagerEnum.ERepeat.EveryDay;
					break;
				}
				case MondayToFriday: {
					nRepeat = NManagerEnum.ERepeat.MondayToFriday;
					break;
				}
			}
			// dayOfWeek is forwarded as given; the method itself does not check it against the
			// repeat value.
			nManager.setSchedulePowerOnOff(oemId, onOff, hour, minute, nRepeat, dayOfWeek);
		} catch (SysException e) {
			e.printStackTrace();
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
			throw new SPSysException(SysReturnConverter.fromSysException(e));
		}
	}

	/**
	 * Schedules a daily reboot through the manager and returns true once the call completes
	 * without an exception.
	 */
	@Override
	public boolean setScheduleRebootSP(int hour, int minute, int second, int millisecond) {
		try {
			String method = "SetScheduleReboot";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return false;
			}
			// Only hour and minute are logged and forwarded to setScheduleReboot; second and
			// millisecond do not reach the manager.
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method + " Param sent by user: " + hour + "\n" + minute, null);
			try {
				DeviceContext.getInstance().getNManager().setScheduleReboot(hour,minute);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
			// True is returned only after the manager call finishes without throwing, since any
			// SysException leaves through the catch.
			return true;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Clears a scheduled reboot and returns the manager's boolean result.
	 */
	@Override
	public boolean clearScheduleRebootSP() {
		try {
			String method = "ClearScheduleReboot";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return false;
			}
			try {
				return DeviceContext.getInstance().getNManager().clearScheduleReboot();
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void setScanResultModeSP(int scanResultMode) {

	}

	/**
	 * Sets the screen brightness to the given value, passed unchanged to the manager.
	 */
	@Override
	public void setScreenBrightnessSP(int brightness) {
		try {
			String method = "SetScreenBrightness";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			// The integer argument is logged through LogHelper, the numeric counterpart of the
			// boolean and string log helpers used elsewhere.
			LogHelper.log( method + " Param sent by user: ", brightness, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				DeviceContext.getInstance().getNManager().setScreenBrightness(brightness);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public void setScreenOffTimeSP(int second) {
	}

	@Override
	public void setScreenSaverActivateTypeSP(int type) {
	}

	@Override
	public void setScreenSaverSP(String screenSaverPath, String gifImageName) {
	}

	@Override
	public void setScreenSaverTimeSP(int delayTimer) {
	}

	@Override
	public void setShortcutActionSP(String action) {
	}

	@Override
	public void setSystemLanguageSP(Locale locale) {
	}

	@Override
	public void setTimeZoneSP(String name) {
	}

	@Override
	public void setUsbModeSP(int model) {
	}

	@Override
	public boolean setWakeupModeSP(boolean enable) {
		return false;
	}

	@Override
	public boolean setWifiStaticIpSP(String ip, String mask, int prefixLength, String gateWay, String dns, boolean enabledDns2) {
		return false;
	}

	/**
	 * Shows or hides the navigation bar, separate from enabling it via enableNavigationBarSP.
	 */
	@Override
	public void showNavigationBarSP(boolean enable) {
		try {
			String method = "ShowNavigationBar";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			BooleanLogHelper.logMessage( method + " Param sent by user: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				 DeviceContext.getInstance().getNManager().showNavigationBar(enable);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Shows or hides the status bar through the manager using the shared check, log, forward and
	 * convert sequence.
	 */
	@Override
	public void showStatusBarSP(boolean enable) {
		try {
			String method = "ShowStatusBar";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			BooleanLogHelper.logMessage( method + " Param sent by user: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				DeviceContext.getInstance().getNManager().showStatusBar(enable);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public boolean switchSimCardSP(int simId) {
		return false;
	}

	/**
	 * Turns off the Wi-Fi hotspot and returns the manager's boolean result.
	 */
	@Override
	public boolean turnOffWifiHotspotSP() {
		try {
			String method = "TurnOffWifiHotspot";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return false;
			}
			try {
				return DeviceContext.getInstance().getNManager().turnOffWifiHotspot();
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Starts the Wi-Fi hotspot with the given SSID, password and security value, returning the
	 * manager's boolean.
	 */
	@Override
	public boolean turnOnWifiHotspotSP(String ssid, String password, int security) {
		try {
			String method = "TurnOnWifiHotspot";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return false;
			}
			// The hotspot password is masked so it never reaches the log
			CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method + " Param sent by user: " + ssid + "\n" + "****" + "\n" + security, null);
			try {
				// The real password goes to the manager unchanged; only the logged copy is
				// replaced by asterisks.
				boolean isOk = DeviceContext.getInstance().getNManager().turnOnWifiHotspot(ssid, password, security);
				return isOk;
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Uninstalls packageName and returns the manager's integer result unchanged, unlike
	 * installAppSP, which reduces its result to two codes.
	 */
	@Override
	public int uninstallAppSP(String packageName) {
		try {
			String method = "UninstallApp";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return -1;
			}
			StringLogHelper.log( method +" Param sent by user: ", packageName, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			// A null or empty package name is rejected with INVALID_PARAMETER; no error line is
			// written to the log first, unlike installCA and setBootAnimation.
			if (TextUtils.isEmpty(packageName)) {
				ESysReturnsSP codError = ESysReturnsSP.INVALID_PARAMETER;
				throw new SPSysException(codError);
			}
			StringLogHelper.log( method +" Param sent by user: packageName: ", packageName, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				int retorno = DeviceContext.getInstance().getNManager().uninstallApp(packageName);
				// The raw manager code is returned, so callers must interpret the manager's own
				// values.
				return retorno;
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Removes the CA certificate identified by alias and returns the manager's boolean.
	 */
	@Override
	public boolean uninstallCA(String alias) {
		try {
			String method = "UninstallCA";
			// retorno starts false and serves both as the result of the unavailable branch and as
			// the value overwritten by the manager call.
			boolean retorno = false;
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return retorno;
			}
			StringLogHelper.log( method +" Param sent by user: ", alias, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				retorno = DeviceContext.getInstance().getNManager().uninstallCA(alias);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
			return retorno;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Sets the boot animation by name after rejecting an empty name.
	 */
	@Override
	public void setBootAnimationSP(String name) {
		try {
			String method = "SetBootAnimation";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			StringLogHelper.log( method + " Param sent by user: ", name, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			// A null or empty name is logged and raised as INVALID_PARAMETER, so the manager is
			// never asked to set an empty animation.
			if (TextUtils.isEmpty(name)) {
				ESysReturnsSP codError = ESysReturnsSP.INVALID_PARAMETER;
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(codError.getRetString()));
				throw new SPSysException(codError);
			}
			try {
				 DeviceContext.getInstance().getNManager().setBootAnimation(name);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Sets the boot logo by name; unlike setBootAnimationSP it has no empty-name check, so null or
	 * "" reaches the manager as given.
	 */
	@Override
	public void setBootLogoSP(String name) {
		try {
			String method = "SetBootLogo";
			if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, method + " started", null) == null) {
				PosLogHelper.throwServiceUnavailable(method);
				return;
			}
			StringLogHelper.log( method + " Param sent by user: ", name, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
			try {
				 DeviceContext.getInstance().getNManager().setBootLogo(name);
			} catch (SysException e) {
				e.printStackTrace();
				CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, method, new Exception(e.getMessage()));
				throw new SPSysException(SysReturnConverter.fromSysException(e));
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	@Override
	public int updateCustomerResource(String name) {
		return 0;
	}

	@Override
	public int updateFirmwareSP(String name) {
		return 0;
	}

	@Override
	public boolean verifySignSP(int type, String data) {
		return false;
	}

	// Rethrows checked exceptions from methods whose interface signature does not declare them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Because of type erasure the cast to T is never checked at runtime, so the original
		// Throwable is thrown unchanged; the RuntimeException return type exists only so callers
		// can write "throw sneakyThrow(...)".
		throw (T) thrown;
	}
}

/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the platform
 * interface that the SDK's PlatformImpl (in the tree) implements.
 */
package com.dorvovan.oaf.apiv3.platform;

import com.dorvovan.oaf.apiv3.OnAppOperatListener;
import com.dorvovan.oaf.apiv3.PlatformGeneralCallback;
import com.dorvovan.oaf.apiv3.onMobileDataNetworkListener;

public interface Platform {
    void initPlatform(OnPlatformInitListener listener);

    int installApp(String appPath, OnAppOperatListener listener);

    int uninstallApp(String appPackage, OnAppOperatListener listener);

    int updateFirmware(String firmwareFilePath);

    int updateBootLogo(String bootLogoFilePath);

    int updateBootAnimation(String animFilePath);

    int shutDownDevice();

    int rebootDevice();

    int setNtpServer(String ntpName);

    int forceStopApp(String appPackage);

    int grantLogPermission(String appPackage);

    int enableUsbCdc();

    int disableUsbCdc();

    boolean getUsbCdcStatus();

    int enableMobileData();

    int disableMobileData();

    int enableDataRoaming();

    int disableDataRoaming();

    int enableAirplaneMode();

    int disableAirplaneMode();

    boolean getAirplaneModeStatus();

    int enableHomeButton();

    int disableHomeButton();

    int enableTaskButton();

    int disableTaskButton();

    int enablePowerButton();

    int disablePowerButton();

    int enableControlBar();

    int disableControlBar();

    int executeGeneralMethod(int cmdId, byte[] inData, byte[] reserveData, byte[] outData);

    int executeGeneralMethod(int cmdId, byte[] inData, byte[] reserveData, byte[] outData, PlatformGeneralCallback generalCallback);

    void setBeepMode(BeepVolumeModeEnum beepMode, int beepValue);

    void showNavigationBar();

    void hideNavigationBar();

    void setNetworkStatusListener(onMobileDataNetworkListener listener);

    int switchMobileDataNetwork(int mobileDataSlot);

    void stopNetworkStatusListener();

    boolean customBlindPinPadAudioFile(BlindPinPadAudioEntity entity);

    void removeAllBlindPinPadAudioFile();

    int enableFiscalUsb(boolean enable);

    int setSystemClock(String time);

    boolean isSupportBlindPinPad();

    boolean isSupportRkl();
}

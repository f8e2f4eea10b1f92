/*
 * Maps each settings menu entry to the fully qualified class name of a settings screen, and
 * getValue returns that name. Most entries are nested classes of com.android.settings.Settings,
 * written in binary-name form with '$' between the outer and the nested class. A few entries name
 * classes in other packages, and some name preference controllers rather than activities. The
 * string is fixed per constant when the constant is created.
 */
package br.com.dorvovan.sys;

public enum ESettingsMenu {
  DEVICE_INFO("com.android.settings.Settings$MyDeviceInfoActivity"),

  LAN_INPUT("com.android.settings.Settings$LanguageAndInputSettingsActivity"),

  DATE_TIME("com.android.settings.Settings$DateTimeSettingsActivity"),

  CFG_NTF("com.android.settings.Settings$ConfigureNotificationSettingsActivity"),

  NTF_APP_LIST("com.android.settings.Settings$NotificationAppListActivity"),

  ADV_APPS("com.android.settings.Settings$AdvancedAppsActivity"),

  DEV_SETTINGS("com.android.settings.Settings$DevelopmentSettingsDashboardActivity"),

  NETWORK_SETTINGS("com.android.settings.Settings$NetworkDashboardActivity"),

  CONNECT_SETTINGS("com.android.settings.Settings$ConnectedDeviceDashboardActivity"),

  DATA_USAGE("com.android.settings.Settings$DataUsageSummaryActivity"),

  APP_NTF_SETTINGS("com.android.settings.Settings$AppAndNotificationDashboardActivity"),

  POWER_USAGE("com.android.settings.Settings$PowerUsageSummaryActivity"),

  DISPLAY_SETTINGS("com.android.settings.Settings$DisplaySettingsActivity"),

  /**
   * Unlike most entries, this one points outside the com.android.settings package.
   */
  ALARM_SETTINGS("com.sprd.settings.timerpower.AlarmClock"),

  WIFI_DISPLAYS("com.android.settings.Settings$WifiDisplaySettingsActivity"),

  SOUND_SETTINGS("com.android.settings.Settings$SoundSettingsActivity"),

  /**
   * This one also points outside the com.android.settings package.
   */
  AUDIO_PROFILE("com.sprd.audioprofile.AudioProfileSettings"),

  STORAGE_SETTINGS("com.android.settings.Settings$StorageDashboardActivity"),

  SECURE_SETTINGS("com.android.settings.Settings$SecurityDashboardActivity"),

  ACCOUNT_SETTINGS("com.android.settings.Settings$AccountDashboardActivity"),

  ACCESSIBILITY_SETTINGS("com.android.settings.Settings$AccessibilitySettingsActivity"),

  SIM_SETTINGS("com.android.settings.Settings$SimSettingsActivity"),

  CDC_SETTINGS("com.android.settings.Settings$CDCSettingsActivity"),

  PRINTER_SETTINGS("com.android.settings.Settings$PrinterSettingsActivity"),

  SYS_SETTINGS("com.android.settings.Settings$SystemDashboardActivity"),

  WIFI_SETTINGS("com.android.settings.Settings$WifiSettingsActivity"),

  BT_SETTINGS("com.android.settings.Settings$BluetoothSettingsActivity"),

  /**
   * Unlike DISPLAY_SETTINGS, this entry names a preference controller class in a subpackage rather
   * than a nested Settings activity.
   */
  DISPLAY_SETTINGS_N96("com.android.settings.display.TopLevelDisplayPreferenceController"),

  LOCATION_SETTINGS("com.android.settings.location.TopLevelLocationPreferenceController"),

  ;

  private final String value;

  /**
   * Enum constructors are implicitly private, so only the constants above can set value.
   */
  private ESettingsMenu(String value) {
    this.value = value;
  }

  public String getValue() {
    return value;
  }

}

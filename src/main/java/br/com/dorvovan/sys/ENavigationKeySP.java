/*
 * Seven combinations of back, home and recent keys, given as plain constants.
 */
package br.com.dorvovan.sys;

public enum ENavigationKeySP {
  BACK,
  BACK_HOME,
  BACK_HOME_RECENT,
  BACK_RECENT,
  HOME,
  RECENT,
  RECENT_HOME,
}

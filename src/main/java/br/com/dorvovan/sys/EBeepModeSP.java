/*
 * Eight plain constants, FREQUENCE_0 to FREQUENCE_7, that carry no data.
 */
package br.com.dorvovan.sys;

public enum EBeepModeSP {
  FREQUENCE_0,
  FREQUENCE_1,
  FREQUENCE_2,
  FREQUENCE_3,
  FREQUENCE_4,
  FREQUENCE_5,
  FREQUENCE_6,
  FREQUENCE_7,
}

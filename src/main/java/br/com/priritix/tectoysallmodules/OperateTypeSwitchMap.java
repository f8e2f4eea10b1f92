/*
 * Gives each EM1OperateTypeSP constant a case number at its ordinal: BACKUP is 1, DECREMENT is 2
 * and INCREMENT is 3. Any other constant stays 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.picc.enums.EM1OperateTypeSP;

// Ordinal lookup table for switches over EM1OperateTypeSP
public abstract class OperateTypeSwitchMap {
  public static final int[] $SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP = new int[EM1OperateTypeSP.values().length];

  static {
    // A constant absent from the loaded enum raises NoSuchFieldError, which is swallowed so the
    // other slots still get filled.
    try {
      $SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP[EM1OperateTypeSP.BACKUP.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }

    try {
      $SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP[EM1OperateTypeSP.DECREMENT.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }

    try {
      $SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP[EM1OperateTypeSP.INCREMENT.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}

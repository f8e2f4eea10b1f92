/*
 * Builds a table indexed by EM1OperateTypeSP ordinal that gives INCREMENT 1, DECREMENT 2 and
 * BACKUP 3; unlisted constants read 0. PiccAndUartSwitchMap numbers the same constants in reverse,
 * from BACKUP 1 to INCREMENT 3.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.picc.enums.EM1OperateTypeSP;

public abstract class M1OperateTypeSwitchMap {
	public static final int[] $SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP = new int[EM1OperateTypeSP.values().length];

	static {
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP[EM1OperateTypeSP.INCREMENT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP[EM1OperateTypeSP.DECREMENT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP[EM1OperateTypeSP.BACKUP.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
	}
}

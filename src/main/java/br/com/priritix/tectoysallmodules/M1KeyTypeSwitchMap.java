/*
 * Builds a table indexed by EM1KeyTypeSP ordinal that gives TYPE_A 1 and TYPE_B 2. Any other
 * constant reads 0, and a constant absent at run time is skipped.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.picc.enums.EM1KeyTypeSP;

public abstract class M1KeyTypeSwitchMap {
	public static final int[] $SwitchMap$br$com$calmeza$picc$enums$EM1KeyTypeSP = new int[EM1KeyTypeSP.values().length];

	static {
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EM1KeyTypeSP[EM1KeyTypeSP.TYPE_A.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EM1KeyTypeSP[EM1KeyTypeSP.TYPE_B.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}

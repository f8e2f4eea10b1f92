/*
 * Builds a table indexed by EChannelTypeSP ordinal that gives BT 1, WIFI 2, MOBILE 3 and LAN 4;
 * any other constant's slot stays 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.EChannelTypeSP;

public abstract class ChannelTypeOrdinalMap {
	public static final int[] $SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP = new int[EChannelTypeSP.values().length];

	static {
		// Each store has its own try, so a constant missing from the enum at run time
		// (NoSuchFieldError) skips only that entry.
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.BT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.WIFI.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.MOBILE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.LAN.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}

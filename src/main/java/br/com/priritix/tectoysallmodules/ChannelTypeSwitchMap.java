/*
 * Builds a table indexed by EChannelTypeSP ordinal that gives BT 1, LAN 2, MOBILE 3 and WIFI 4.
 * This differs from ChannelTypeOrdinalMap, where WIFI is 2 and LAN is 4, so numbers from the two
 * tables are not interchangeable.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.EChannelTypeSP;

public abstract class ChannelTypeSwitchMap {
	/**
	 * The table is sized from values().length, so every ordinal is a valid index, and unlisted
	 * constants read 0.
	 */
	public static final int[] $SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP = new int[EChannelTypeSP.values().length];

	static {
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.BT.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.LAN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.MOBILE.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.WIFI.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
	}
}

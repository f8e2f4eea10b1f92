/*
 * Builds five lookup tables, one per enum. Each is indexed by a constant's ordinal and holds a
 * number from 1 upward, in the order the static block assigns them; slots for constants not listed
 * stay 0. The UART table is created by its field initializer, while the other four are blank
 * finals, each created inside the static block just before its entries are filled. Every store
 * sits in its own try, so a constant missing from its enum at run time leaves only its own slot 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.picc.enums.EDetectModeSP;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EM1OperateTypeSP;
import br.com.calmeza.picc.enums.EPiccRemoveModeSP;

public abstract class PiccAndUartSwitchMap {
	/**
	 * This initializer runs before the static block because it comes first in the text, so the
	 * fourteen UART stores below find the array ready.
	 */
	public static final int[] $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP = new int[EUartPortSP.values().length];
	/**
	 * As a blank final, this field must be assigned exactly once in the static block, and that
	 * happens before the REMOVE, EMV and HALT entries are stored.
	 */
	public static final int[] $SwitchMap$br$com$calmeza$picc$enums$EPiccRemoveModeSP;
	public static final int[] $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP;
	public static final int[] $SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP;
	public static final int[] $SwitchMap$br$com$calmeza$picc$enums$EM1KeyTypeSP;

	static {
		try {
			// These numbers differ from UartPortSwitchMap3 for the same ports: for example, USBDEV
			// is 1 here but 10 there, and COM1 is 12 here but 1 there.
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBDEV.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.WIRELESS.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBDEV50.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCOM30.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCOM10.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBHOST.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCCID.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.PINPAD.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.MODEM.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM19.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM2.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM1.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.WIFI.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.FTDIUSB.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
		// The assignment must stay ahead of the stores that use it; reading a blank final before
		// it is assigned does not compile.
		$SwitchMap$br$com$calmeza$picc$enums$EPiccRemoveModeSP = new int[EPiccRemoveModeSP.values().length];
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EPiccRemoveModeSP[EPiccRemoveModeSP.REMOVE.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EPiccRemoveModeSP[EPiccRemoveModeSP.EMV.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EPiccRemoveModeSP[EPiccRemoveModeSP.HALT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		// For example, ONLY_M maps to 4 and ISO14443_AB maps to 5; any other detect mode reads 0.
		$SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP = new int[EDetectModeSP.values().length];
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.EMV_AB.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ONLY_A.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ONLY_B.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ONLY_M.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ISO14443_AB.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		// These operate-type numbers run BACKUP 1, DECREMENT 2, INCREMENT 3, the reverse of
		// M1OperateTypeSwitchMap. The key-type table below matches M1KeyTypeSwitchMap.
		$SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP = new int[EM1OperateTypeSP.values().length];
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP[EM1OperateTypeSP.BACKUP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP[EM1OperateTypeSP.DECREMENT.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EM1OperateTypeSP[EM1OperateTypeSP.INCREMENT.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$br$com$calmeza$picc$enums$EM1KeyTypeSP = new int[EM1KeyTypeSP.values().length];
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EM1KeyTypeSP[EM1KeyTypeSP.TYPE_A.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$picc$enums$EM1KeyTypeSP[EM1KeyTypeSP.TYPE_B.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}
}

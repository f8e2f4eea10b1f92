/*
 * Builds a table indexed by EUartPortSP ordinal that gives fourteen ports the numbers 1 to 14 in
 * the order below, from COM1 1 through MODEM 14; unlisted ports read 0. The numbering differs from
 * the UART table in PiccAndUartSwitchMap, so a number read from one table must not be matched
 * against the other's.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.EUartPortSP;

public abstract class UartPortSwitchMap3 {
	/**
	 * Each store has its own try, so a port constant absent at run time leaves only its own slot
	 * 0. For example, if USBCCID were missing, FTDIUSB would still get 9.
	 */
	public static final int[] $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP = new int[EUartPortSP.values().length];

	static {
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM1.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.WIFI.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.WIRELESS.ordinal()] = 3;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBDEV50.ordinal()] = 4;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCOM30.ordinal()] = 5;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCOM10.ordinal()] = 6;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBHOST.ordinal()] = 7;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCCID.ordinal()] = 8;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.FTDIUSB.ordinal()] = 9;
		} catch (NoSuchFieldError e) {}
		try {
			// USBDEV, which is numbered 1 in PiccAndUartSwitchMap, gets 10 here.
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBDEV.ordinal()] = 10;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM19.ordinal()] = 11;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.PINPAD.ordinal()] = 12;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM2.ordinal()] = 13;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.MODEM.ordinal()] = 14;
		} catch (NoSuchFieldError e) {}
	}
}

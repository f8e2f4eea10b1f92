package com.dorvafen.spiralis.util;

import android.content.Context;
import android.nfc.NfcAdapter;

/**
 * Application-level checks.
 */
public class AppUtil {

    /** Whether the system's own NFC is switched on. */
    public static boolean checkNFC(Context context) {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}

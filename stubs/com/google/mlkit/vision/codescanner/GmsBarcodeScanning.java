// Stand-in for ML Kit's GmsBarcodeScanning (the Google code scanner runs inside Play services,
// which is not here). Its camera sees the code that the host sets: a scan reads that code's raw
// value, and with no code in view the user cancels the scan.
package com.google.mlkit.vision.codescanner;

import android.content.Context;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.barcode.common.Barcode;

public final class GmsBarcodeScanning {

    private static volatile String codeInView;

    private GmsBarcodeScanning() {}

    /** Puts a code with this raw value in front of the camera; null leaves none in view. */
    public static void setCodeInView(String rawValue) {
        codeInView = rawValue;
    }

    public static GmsBarcodeScanner getClient(Context context) {
        return () -> {
            String rawValue = codeInView;
            return rawValue != null ? Tasks.forResult(new Barcode(rawValue)) : Tasks.forCanceled();
        };
    }
}

// Stand-in for ML Kit's GmsBarcodeScanner (the Google code scanner runs inside Play services, which
// is not here): starts a scan whose task ends with the code read, or canceled.
package com.google.mlkit.vision.codescanner;

import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.common.Barcode;

public interface GmsBarcodeScanner {
    Task<Barcode> startScan();
}

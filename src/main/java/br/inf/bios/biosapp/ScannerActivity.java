/*
 * Activity with no layout that runs the Google code scanner, returns the outcome and then
 * finishes. A scanned raw value comes back in the "barcode" extra with RESULT_OK. Cancellation and
 * failure both return RESULT_CANCELED with no data.
 */
package br.inf.bios.biosapp;

import android.app.Activity;
import android.os.Bundle;

import com.google.mlkit.vision.codescanner.GmsBarcodeScanner;
import com.google.mlkit.vision.codescanner.GmsBarcodeScanning;

public class ScannerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GmsBarcodeScanner scanner = GmsBarcodeScanning.getClient(this);

        scanner.startScan()
                .addOnSuccessListener(barcode -> {
                    // Retorna o código lido
                    getIntent().putExtra("barcode", barcode.getRawValue());
                    setResult(Activity.RESULT_OK, getIntent());
                    finish(); // Fecha a tela
                })
                .addOnCanceledListener(() -> {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                })
                .addOnFailureListener(e -> {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                });
    }
}

/*
 * Lets JavaScript open ScannerActivity and turns its activity result into a resolved or rejected
 * call. scan starts the activity through Capacitor and names handleScanResult as the callback,
 * which then reads the "barcode" extra the activity sets.
 */
package br.inf.bios.biosapp;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.ActivityCallback;
import com.getcapacitor.annotation.CapacitorPlugin;

@CapacitorPlugin(name = "CodeScanner")
public class CodeScannerPlugin extends Plugin {

    @PluginMethod
    public void scan(PluginCall call) {
        // Abre a Activity de leitura
        Intent scanIntent = new Intent(getContext(), ScannerActivity.class);

        // Inicia e espera o resultado
        startActivityForResult(call, scanIntent, "handleScanResult");
    }

    @ActivityCallback
    private void handleScanResult(PluginCall call, ActivityResult result) {
        JSObject ret = new JSObject();

        // Cancel, failure and a missing result intent all get the same rejection. On success the
        // call resolves with {value: code}, and code is null if the extra is absent.
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            // ScannerActivity devolve o código no extra "barcode"
            String code = result.getData().getStringExtra("barcode");
            ret.put("value", code);
            call.resolve(ret);
        } else {
            call.reject("Scan canceled or failed.");
        }
    }
}

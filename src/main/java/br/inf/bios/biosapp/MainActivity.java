package br.inf.bios.biosapp;

import android.os.Bundle;

import androidx.core.view.WindowCompat;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Mantém o conteúdo ajustado às áreas das barras do sistema.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), true);

        // Plugins are registered before super.onCreate, which builds the Capacitor bridge that
        // loads them.
        registerPlugin(PrinterPlugin.class);
        registerPlugin(CodeScannerPlugin.class);
        // Registra o plugin do modo de teclado para o JS conseguir usar
        registerPlugin(KeyboardModePlugin.class);

        super.onCreate(savedInstanceState);

        // Inicializa a conexão com a impressora
        InitSDK.ensureReady(getApplicationContext(), null, null);
    }
}

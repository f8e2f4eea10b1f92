package br.inf.bios.biosapp;

import android.content.Context;
import android.util.Log;

import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.sys.SPISys;
import br.com.priritix.tectoysallmodules.CalmezaUser;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Holds the shared printer and system handles. Callers that arrive before the hardware service
 * connects are queued and run once it does.
 */
public class InitSDK {

    private static final String TAG = "WABIOS_CALMEZA";

    // Usamos uma fila para guardar quem estava esperando a impressora ligar
    private static final CopyOnWriteArrayList<Runnable> readyCallbacks = new CopyOnWriteArrayList<>();
    private static final AtomicBoolean initializing = new AtomicBoolean(false);
    private static final CopyOnWriteArrayList<Runnable> errorCallbacks = new CopyOnWriteArrayList<>();

    // Objetos estáticos (Singleton)
    public static SPIPrinter spiPrinter;
    public static SPISys spiSys;

    /**
     * Readiness depends only on spiPrinter; spiSys may still be null.
     */
    public static boolean isReady() {
        return spiPrinter != null;
    }

    /**
     * Clearing the flag lets the next ensureReady start a fresh connection.
     */
    public static void close() {
        // Apenas zera as referências
        spiPrinter = null;
        spiSys = null;
        initializing.set(false);
    }

    // O método principal: Garante que a impressora está pronta para uso
    public static void ensureReady(Context context, Runnable onReady, Runnable onError) {

        // CASO 1: Já está ligada e pronta! Executa imediatamente.
        if (isReady()) {
            if (onReady != null) onReady.run();
            return;
        }

        // Se não está pronta, guardamos a ação para depois
        if (onReady != null) readyCallbacks.add(onReady);

        // CASO 2: Já estamos conectando? Não faz nada (espera o conector avisar).
        if (!initializing.compareAndSet(false, true)) {
            // This caller's onReady is already queued; its onError is queued too and runs if
            // the pending connection fails.
            if (onError != null) errorCallbacks.add(onError);
            return;
        }

        try {
            // CASO 3: Não está pronta e ninguém conectou. VAMOS CONECTAR!
            Context appContext = context.getApplicationContext();

            // The result arrives later through the listener. Every callback queued while this
            // connection is pending runs from onServiceConnected.
            CalmezaUser.getInstance().getSPDal(appContext, new HardwareServiceListenerSP() {
                @Override
                public void onServiceConnected(SPIDal spiDal) {
                    try {
                        // Configura os objetos
                        spiPrinter = spiDal.getSPIPrinter();
                        spiSys = spiDal.getSPISys();
                        errorCallbacks.clear();

                        // Executa TODOS que estavam esperando
                        for (Runnable cb : readyCallbacks) {
                            // If a callback throws, the catch runs onError and the queue is not
                            // cleared.
                            if (cb != null) cb.run();
                            readyCallbacks.remove(cb);
                        }

                    } catch (Exception e) {
                        Log.e(TAG, "Erro printer: " + e.getMessage());
                        if (onError != null) onError.run();
                        for (Runnable cb : errorCallbacks) {
                            errorCallbacks.remove(cb);
                            cb.run();
                        }
                    } finally {
                        // Reset in finally so a failed setup does not block later connection
                        // attempts.
                        initializing.set(false);
                    }
                }

                @Override
                public void onServiceDisconnected() {
                    // Only spiPrinter is cleared. That makes isReady false, so the next
                    // ensureReady reconnects.
                    spiPrinter = null;
                    initializing.set(false);
                }
            });
        } catch (Exception e) {
            // If getSPDal throws here, queued callbacks stay in the list and run after the next
            // successful connection.
            initializing.set(false);
            if (onError != null) onError.run();
        }
    }
}

/*
 * Connects JavaScript calls to the printer objects held by InitSDK: status checks, SDK start-up
 * and two receipt layouts. Work runs on one shared single-thread executor, which asks
 * InitSDK.ensureReady for a printer and passes it ready and error callbacks. A static flag allows
 * only one print job at a time across both print methods. Each job ends with InitSDK.close(), so
 * the next job opens a new connection.
 */
package br.inf.bios.biosapp;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;

import com.getcapacitor.JSObject;
import com.getcapacitor.Plugin;
import com.getcapacitor.PluginCall;
import com.getcapacitor.PluginMethod;
import com.getcapacitor.annotation.CapacitorPlugin;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

@CapacitorPlugin(name = "Printer")
public class PrinterPlugin extends Plugin {

    /**
     * Static, so all plugin instances share one worker thread. Jobs run in the order they are
     * submitted, and the sleeps below block this thread rather than the caller.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    /**
     * Busy flag shared by printGuia and printComprovante. It is set by compareAndSet before work
     * is queued, and it is cleared in the ready callback's finally block or in the error callback.
     */
    private static final AtomicBoolean isPrintingNow = new AtomicBoolean(false);

    @PluginMethod
    public void ping(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("ok", true);
        call.resolve(ret);
    }

    @PluginMethod
    public void initSdk(PluginCall call) {
        // The ready callback may run right away on the executor thread or later from the
        // connection listener, so the result goes through resolveOnUi.
        EXECUTOR.execute(() ->
                InitSDK.ensureReady(
                        getContext(),
                        () -> {
                            JSObject ret = new JSObject();
                            ret.put("ok", true);
                            ret.put("ready", InitSDK.isReady());
                            resolveOnUi(call, ret);
                        },
                        () -> rejectOnUi(call, "Erro SDK", null)
                )
        );
    }

    /**
     * Only reports whether InitSDK holds a printer object and does not connect. Right after a
     * print job it reports false, because the job clears that reference.
     */
    @PluginMethod
    public void status(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("ready", InitSDK.isReady());
        call.resolve(ret);
    }

    /**
     * Returns a fixed {ok: true} without querying the device.
     */
    @PluginMethod
    public void deviceInfo(PluginCall call) {
        JSObject ret = new JSObject();
        ret.put("ok", true);
        call.resolve(ret);
    }

    @PluginMethod
    public void printGuia(PluginCall call) {
        // A request that arrives while a job is running is rejected at once and not queued. For
        // example, if print is tapped twice quickly, the second call gets "Impressora ocupada".
        if (!isPrintingNow.compareAndSet(false, true)) {
            call.reject("Impressora ocupada");
            return;
        }

        // Both inputs default to empty strings. An empty qrContent skips the whole QR block,
        // including its instruction lines.
        String text = call.getString("text", "");
        String qrContent = call.getString("qrContent", ""); // Recebe o conteúdo do QR Code

        EXECUTOR.execute(() ->
                InitSDK.ensureReady(
                        getContext(),
                        () -> {
                            try {
                                if (InitSDK.spiPrinter != null) {
                                    // initSP is called twice with a 100 ms pause between. Errors
                                    // from either call are ignored, so printing goes on.
                                    try { InitSDK.spiPrinter.initSP(); } catch (Exception ignored) {}

                                    try { Thread.sleep(100); } catch (Exception ignored) {}

                                    // Segunda inicialização
                                    try { InitSDK.spiPrinter.initSP(); } catch (Exception ignored) {}

                                    // 1. Imprime o Cabeçalho / Dados do Pedido
                                    InitSDK.spiPrinter.printStrSP(text + "\n", "30");

                                    // 2. Gera e Imprime a IMAGEM do QR Code (se houver conteúdo)
                                    if (qrContent != null && !qrContent.isEmpty()) {
                                        // Gera um Bitmap 350x350 com o conteúdo do QR Code
                                        Bitmap qrBitmap = encodeAsBitmap(qrContent, 350, 350);

                                        // If encodeAsBitmap returns null, the image and its
                                        // newline are skipped, but the lines after this block are
                                        // still printed.
                                        if (qrBitmap != null) {
                                            // Envia a imagem para a impressora
                                            InitSDK.spiPrinter.printBitmapSP(qrBitmap);
                                            // Avança um pouco o papel após a imagem
                                            InitSDK.spiPrinter.printStrSP("\n", "30");
                                        }
                                        InitSDK.spiPrinter.printStrSP("________________________________\n", "30");
                                        InitSDK.spiPrinter.printStrSP("   Escaneie o QR Code com o    \n", "30");
                                        InitSDK.spiPrinter.printStrSP("   aplicativo do seu banco.    \n", "30");
                                    }

                                    // 3. Espaço extra no final para destacar o cupom
                                    InitSDK.spiPrinter.printStrSP("\n\n\n", "24");


                                    // The call resolves with {ok: true} only if startSP returns
                                    // without throwing. Otherwise the catch below rejects it.
                                    InitSDK.spiPrinter.startSP();
                                    JSObject ret = new JSObject();
                                    ret.put("ok", true);
                                    resolveOnUi(call, ret);
                                } else {
                                    rejectOnUi(call, "Impressora OFF", null);
                                }
                            } catch (Exception e) {
                                rejectOnUi(call, "Erro: " + e.getMessage(), e);
                            } finally {
                                // Runs after success, rejection and exception alike. It drops the
                                // printer references and releases the busy flag so the next job
                                // can start.
                                InitSDK.close();
                                isPrintingNow.set(false);
                            }
                        },
                        () -> {
                            // The flag must be released here too, or every later print would be
                            // rejected as busy.
                            isPrintingNow.set(false);
                            rejectOnUi(call, "Erro SDK", null);
                        }
                )
        );
    }

    @PluginMethod
    public void printComprovante(PluginCall call) {
        if (!isPrintingNow.compareAndSet(false, true)) {
            call.reject("Impressora ocupada");
            return;
        }

        String text = call.getString("text", "");

        // 1. Aguarda 800 ms antes de preparar a impressora.
        EXECUTOR.execute(() -> {
            try {
                // The 800 ms wait blocks the single executor thread, so other queued jobs wait as
                // well.
                Thread.sleep(800);
            } catch (Exception ignored) {}

            InitSDK.ensureReady(
                    getContext(),
                    () -> {
                        try {
                            if (InitSDK.spiPrinter != null) {
                                try { InitSDK.spiPrinter.initSP(); } catch (Exception ignored) {}

                                // 2. DUPLA INICIALIZAÇÃO
                                try { Thread.sleep(100); } catch (Exception ignored) {}
                                try { InitSDK.spiPrinter.initSP(); } catch (Exception ignored) {}

                                // Same sequence as printGuia without the QR section: the caller's
                                // text, a fixed confirmation line, then blank lines before
                                // startSP.
                                InitSDK.spiPrinter.printStrSP(text + "\n", "30");

                                InitSDK.spiPrinter.printStrSP("    PAGAMENTO REALIZADO!!!     \n", "30");

                                // Salto de linha maior para o corte
                                InitSDK.spiPrinter.printStrSP("\n\n\n", "24");

                                InitSDK.spiPrinter.startSP();

                                JSObject ret = new JSObject();
                                ret.put("ok", true);
                                resolveOnUi(call, ret);
                            } else {
                                rejectOnUi(call, "Impressora OFF", null);
                            }
                        } catch (Exception e) {
                            rejectOnUi(call, "Erro: " + e.getMessage(), e);
                        } finally {
                            InitSDK.close();
                            isPrintingNow.set(false);
                        }
                    },
                    () -> {
                        isPrintingNow.set(false);
                        rejectOnUi(call, "Erro SDK", null);
                    }
            );
        });
    }

        /**
         * Renders content as a QR code with ZXing, drawing each set module black and each clear
         * one white. Any exception makes it return null, which callers treat as "no image".
         */
        private Bitmap encodeAsBitmap(String content, int width, int height) {
        try {
            QRCodeWriter writer = new QRCodeWriter();
            BitMatrix bitMatrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height);

            int w = bitMatrix.getWidth();
            int h = bitMatrix.getHeight();
            int[] rawPixels = new int[w * h];

            // Preto = 0xFF000000, Branco = 0xFFFFFFFF
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    rawPixels[y * w + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(rawPixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    private void resolveOnUi(final PluginCall call, final JSObject ret) {
        // Calls are settled on the main looper because results come from executor or listener
        // threads.
        new Handler(Looper.getMainLooper()).post(() -> call.resolve(ret));
    }

    private void rejectOnUi(final PluginCall call, final String msg, final Exception e) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // When an exception is given, it is passed along with the message.
            if (e != null) call.reject(msg, e);
            else call.reject(msg);
        });
    }
}

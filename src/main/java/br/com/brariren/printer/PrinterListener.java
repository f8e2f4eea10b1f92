package br.com.brariren.printer;

/**
 * Listener handed to the direct print calls; the Printer does not call it back.
 */
public interface PrinterListener {
}

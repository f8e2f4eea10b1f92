package br.com.calmeza.dal;

/**
 * Told when the terminal's hardware service is ready (with its SPIDal) or has gone away.
 */
public interface HardwareServiceListenerSP {

    void onServiceConnected(SPIDal dal);

    void onServiceDisconnected();
}

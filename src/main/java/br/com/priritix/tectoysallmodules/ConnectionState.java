/*
 * Lists three connection outcomes: connected, disconnected, or error.
 */
package br.com.priritix.tectoysallmodules;

public enum ConnectionState {
    CONNECTED,
    DISCONNECTED,
    ERROR
}

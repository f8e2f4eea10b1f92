/*
 * Declares an empty abstract class: no fields, no methods, and it cannot be instantiated directly.
 */
package br.com.priritix.tectoysallmodules;

public abstract class ConnectStatusSwitchMap4 {
}

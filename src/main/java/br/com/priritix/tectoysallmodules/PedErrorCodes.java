/*
 * Holds one shared default error code, -10000, as a static field.
 */
package br.com.priritix.tectoysallmodules;

public abstract class PedErrorCodes {
    public static int defaultErrorCode = -10000;
}

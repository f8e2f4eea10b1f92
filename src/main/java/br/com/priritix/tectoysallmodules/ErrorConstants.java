/*
 * Holds one shared, mutable default error code, -10000, for the module.
 */
package br.com.priritix.tectoysallmodules;

public abstract class ErrorConstants {
    public static int defaultError = -10000;
}

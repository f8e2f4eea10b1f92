/*
 * Declares an abstract class with no members; nothing in it runs.
 */
package br.com.priritix.tectoysallmodules;

public abstract class PrinterStyleMapping {
}

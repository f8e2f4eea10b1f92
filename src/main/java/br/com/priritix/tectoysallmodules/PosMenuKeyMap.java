/*
 * Empty abstract class with no members that holds no state.
 */
package br.com.priritix.tectoysallmodules;

public abstract class PosMenuKeyMap {
}

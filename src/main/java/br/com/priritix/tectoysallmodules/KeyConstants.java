/*
 * Holds two public static byte arrays shared as constants within the package.
 */
package br.com.priritix.tectoysallmodules;

public abstract class KeyConstants
{
  public static final byte[] keyBytes = { 0, 0, 0, 0, 0, 0, 0, 0 };
  public static final byte[] tagBytes = { 78, 48, 78, 51 };
}

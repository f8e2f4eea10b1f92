/*
 * Concatenates text and the decimal index: appendIndex("key", 7) returns "key7".
 */
package br.com.priritix.tectoysallmodules;

public abstract class StringFormatter {

   public static String appendIndex(String text, int index) {
      return new StringBuilder(text).append(index).toString();
   }
}

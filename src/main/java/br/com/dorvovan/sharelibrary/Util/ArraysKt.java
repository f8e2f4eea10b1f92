/*
 * Array helpers: a linear search by equals, and concatenation of two string arrays into a new
 * array.
 */
package br.com.dorvovan.sharelibrary.Util;

public class ArraysKt {

    public static <T> boolean contains(T[] array, T t) {

        for (int i=0; i<array.length; i++) {
            // equals is called on each element, so a null element reached before a match throws
            // NullPointerException.
            if (array[i].equals(t)) {
                return true;
            }
        }
        return false;
    }

    public static String[] plus(String[] oriData, String[] addedData){
        // The result holds every element of oriData followed by every element of addedData.
        String[] data = new String[oriData.length + addedData.length];
        for(int i=0;i<oriData.length;i++){
            data[i] = oriData[i];
        }
        for(int i=0;i<addedData.length;i++){
            data[oriData.length+i] = addedData[i];
        }
        return data;
    }
}

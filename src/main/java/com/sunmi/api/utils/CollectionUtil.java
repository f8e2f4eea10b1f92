/*
 * Null-or-empty checks for collections, maps and every array type, so callers need one call in
 * place of a null test followed by a size test. Each overload returns true for null as well as for
 * zero size.
 */
package com.sunmi.api.utils;

import java.util.Collection;
import java.util.Map;

public final class CollectionUtil {

    /**
     * Throwing here stops instances even when the constructor is reached by reflection.
     */
    private CollectionUtil() {
        throw new AssertionError("create instance of CollectionUtil is prohibited");
    }

    /**
     * The null test comes first, so a null argument returns true instead of throwing.
     */
    public static boolean isEmpty(final Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(final Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    /**
     * Only the array length counts, so an array holding nothing but nulls is not empty.
     */
    public static boolean isEmpty(final Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(final byte[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(final char[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(final short[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(final int[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(final long[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(final float[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(final double[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmpty(final boolean[] array) {
        return array == null || array.length == 0;
    }

}

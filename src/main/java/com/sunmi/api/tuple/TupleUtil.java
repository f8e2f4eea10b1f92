/*
 * Static factories that build two- to five-value tuples, with each type parameter inferred from
 * its argument at the call site.
 */
package com.sunmi.api.tuple;

public final class TupleUtil {

    private TupleUtil() {
        // Throwing here also blocks creation through reflection, so the class stays a pure holder
        // of static methods.
        throw new AssertionError();
    }

    public static <A, B> Tuple<A, B> tuple(final A a, final B b) {
        return new Tuple<>(a, b);
    }

    public static <A, B, C> Tuple3<A, B, C> tuple(final A a, final B b, final C c) {
        return new Tuple3<>(a, b, c);
    }

    public static <A, B, C, D> Tuple4<A, B, C, D> tuple(final A a, final B b, final C c, final D d) {
        return new Tuple4<>(a, b, c, d);
    }

    public static <A, B, C, D, E> Tuple5<A, B, C, D, E> tuple(final A a, final B b, final C c, final D d, final E e) {
        return new Tuple5<>(a, b, c, d, e);
    }
}

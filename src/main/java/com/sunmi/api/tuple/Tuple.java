package com.sunmi.api.tuple;

/**
 * A pair of values; equal to another pair when both values are equal (null equals null).
 */
public class Tuple<A, B> {
    public final A a;
    public final B b;

    public Tuple(A a, B b) {
        this.a = a;
        this.b = b;
    }

    protected static boolean equalsEx(Object x, Object y) {
        return x == null ? y == null : x.equals(y);
    }

    protected static int hashCodeEx(Object x) {
        return x == null ? 0 : x.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Tuple)) {
            return false;
        }
        final Tuple<?, ?> that = (Tuple<?, ?>) o;
        return equalsEx(that.a, a) && equalsEx(that.b, b);
    }

    @Override
    public int hashCode() {
        return 31 * (17 * 31 + hashCodeEx(a)) + hashCodeEx(b);
    }
}

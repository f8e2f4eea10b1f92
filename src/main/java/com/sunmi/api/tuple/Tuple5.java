/*
 * Adds a fifth value e to Tuple4's four, in equality and hash alike.
 */
package com.sunmi.api.tuple;

/**
 * Five values; equal to another when all five are.
 */
public class Tuple5<A, B, C, D, E> extends Tuple4<A, B, C, D> {
    public final E e;

    public Tuple5(A a, B b, C c, D d, E e) {
        super(a, b, c, d);
        this.e = e;
    }

    @Override
    public boolean equals(Object o) {
        // Needs a Tuple5 on the other side, Tuple4's comparison to pass and e equal, null matching
        // null.
        return o instanceof Tuple5 && super.equals(o) && equalsEx(((Tuple5<?, ?, ?, ?, ?>) o).e, e);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + hashCodeEx(e);
    }
}

/*
 * Adds a fourth value d to Tuple3's three, in equality and hash alike.
 */
package com.sunmi.api.tuple;

/**
 * Four values; equal to another when all four are.
 */
public class Tuple4<A, B, C, D> extends Tuple3<A, B, C> {
    public final D d;

    public Tuple4(A a, B b, C c, D d) {
        super(a, b, c);
        this.d = d;
    }

    @Override
    public boolean equals(Object o) {
        // Needs a Tuple4 on the other side, Tuple3's comparison to pass and d equal, null matching
        // null.
        return o instanceof Tuple4 && super.equals(o) && equalsEx(((Tuple4<?, ?, ?, ?>) o).d, d);
    }

    @Override
    public int hashCode() {
        return 31 * super.hashCode() + hashCodeEx(d);
    }
}

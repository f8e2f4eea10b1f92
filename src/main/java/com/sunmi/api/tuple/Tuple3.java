/*
 * Extends the two-value tuple with a final third value c, and redefines equality and hashing so
 * that all three values take part.
 */
package com.sunmi.api.tuple;

public class Tuple3<A, B, C> extends Tuple<A, B> {
    public final C c;

    public Tuple3(A a, B b, C c) {
        super(a, b);
        this.c = c;
    }

    @Override
    public boolean equals(Object o) {
        // Only a Tuple3 can match from this side, so a plain two-value Tuple is never equal to a
        // Tuple3 here.
        if (!(o instanceof Tuple3)) {
            return false;
        }
        final Tuple3<A, B, C> that = (Tuple3) o;
        return equalsEx(that.a, a)
                && equalsEx(that.b, b)
                && equalsEx(that.c, c);
    }

    @Override
    public int hashCode() {
        int hash = 17;
        // Folds a, b and c in order with the 17/31 scheme; if all three hash to 0, the result is
        // 17*31*31*31 = 506447.
        hash = 31 * hash + hashCodeEx(a);
        hash = 31 * hash + hashCodeEx(b);
        hash = 31 * hash + hashCodeEx(c);
        return hash;
    }
}

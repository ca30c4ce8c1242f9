/*
 * Two-argument callback that ignores its first argument. It returns the second Long unchanged when
 * N.n_2.a(target, value) is true, and null otherwise.
 */
package app.bridge;

public final class NullableLongFilter implements cc.p_2 {
    public final N.l_2 target;

    public NullableLongFilter(N.l_2 target) {
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A null second argument throws NullPointerException here.
        long longValue = ((Long) obj2).longValue();
        return !N.n_2.a(this.target, longValue) ? null : Long.valueOf(longValue);
    }
}

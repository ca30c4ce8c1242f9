/*
 * One-argument callback that casts its argument to F0.J_2, calls a(F0.B_2.w, Nb.F_2.a) on it and
 * returns Nb.F_2.a.
 */
package app.bridge;

public final class ConfigApplier implements cc.l_2 {
    @Override
    public final Object invoke(Object obj) {
        F0.J_2 receiver = (F0.J_2) obj;
        F0.I_2 key = F0.B_2.w;
        Nb.F_2 unit = Nb.F_2.a;
        receiver.a(key, unit);
        return unit;
    }
}

/*
 * Two-argument callback that calls owner.a with the given Composer and the flag word, ORed with 1
 * and passed through I0.o_2.m. It returns Nb.F_2.a; the Integer argument is unboxed but unused.
 */
package app.bridge;

import L.J_2;

import androidx.compose.runtime.Composer;

public final class ReinvokeComposable implements cc.p_2 {
    public final J_2 owner;
    public final int changedFlags;

    public ReinvokeComposable(J_2 owner, int changedFlags) {
        this.owner = owner;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // For changedFlags 0 the converted input is 1.
        this.owner.a(composer, I0.o_2.m(this.changedFlags | 1));
        return Nb.F_2.a;
    }
}

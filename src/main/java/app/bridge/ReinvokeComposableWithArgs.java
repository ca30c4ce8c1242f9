/*
 * Two-argument callback that calls owner.b with the stored args array, the stored cc.l_2, the
 * Composer and the converted flag word, and returns Nb.F_2.a.
 */
package app.bridge;

import L.J_2;

import androidx.compose.runtime.Composer;

public final class ReinvokeComposableWithArgs implements cc.p_2 {
    public final J_2 owner;
    /**
     * Held by reference, so changes made to the array after construction are seen on the next
     * invoke.
     */
    public final Object[] args;
    public final cc.l_2 content;
    public final int changedFlags;

    public ReinvokeComposableWithArgs(J_2 owner, Object[] args, cc.l_2 content, int changedFlags) {
        this.owner = owner;
        this.args = args;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The flag word gets bit 0 set before conversion, so 2 becomes 3.
        this.owner.b(this.args, this.content, composer, I0.o_2.m(this.changedFlags | 1));
        return Nb.F_2.a;
    }
}

/*
 * Two-argument callback that passes its stored I0.b_2 content and list, the Composer, and the flag
 * word ORed with 1 through I0.o_2.m to L.b_2.a. It returns Nb.F_2.a.
 */
package app.bridge;

import androidx.compose.runtime.Composer;

import java.util.List;

public final class RenderListComposable implements cc.p_2 {
    public final I0.b_2 content;
    public final List items;
    public final int changedFlags;

    public RenderListComposable(I0.b_2 content, List items, int changedFlags) {
        this.content = content;
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Unboxing throws on a null second argument before L.b_2.a is reached.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        L.b_2.a(this.content, this.items, composer, I0.o_2.m(this.changedFlags | 1));
        return Nb.F_2.a;
    }
}

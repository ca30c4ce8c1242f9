/*
 * Two-argument callback that stores fifteen values. When invoked with a Composer and an Integer,
 * it forwards thirteen of them, the composer and two converted flag words to k_2.c. The Integer is
 * unboxed but its value is not used. The first flag word is ORed with 1 before going through
 * I0.o_2.m; the second is not. Each call returns Nb.F_2.a.
 */
package app.bridge;

import I0.m0_2;

import L.k_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

public final class ComposeCallWrapper implements cc.p_2 {
    public final Modifier modifier;
    public final I0.b_2 content;
    public final cc.l_2 onValueChange;
    public final boolean enabled;
    public final Map values;
    public final m0_2 style;
    public final int minHeight;
    public final boolean enabled2;
    public final int maxHeight;
    public final int maxLines;
    public final L0.n_2.a_2 onClick;
    public final M.g_2 state;
    public final cc.l_2 onChange;
    public final int changedFlags;
    public final int changedFlags2;

    public ComposeCallWrapper(Modifier modifier, I0.b_2 content, cc.l_2 onValueChange, boolean enabled, Map values, m0_2 style, int minHeight, boolean enabled2, int maxHeight, int maxLines, L0.n_2.a_2 onClick, M.g_2 state, cc.l_2 onChange, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.content = content;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.values = values;
        this.style = style;
        this.minHeight = minHeight;
        this.enabled2 = enabled2;
        this.maxHeight = maxHeight;
        this.maxLines = maxLines;
        this.onClick = onClick;
        this.state = state;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Throws ClassCastException if the first argument is not a Composer; a null second
        // argument throws NullPointerException on the unboxing below.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets bit 0 before conversion. changedFlags 6 becomes 7, and 7 stays 7.
        int flags = I0.o_2.m(this.changedFlags | 1);
        // The second flag word is passed through I0.o_2.m as stored, without bit 0 being forced.
        int flags2 = I0.o_2.m(this.changedFlags2);
        k_2.c(this.modifier, this.content, this.onValueChange, this.enabled, this.values, this.style, this.minHeight, this.enabled2, this.maxHeight, this.maxLines, this.onClick, this.state, this.onChange, composer, flags, flags2);
        return Nb.F_2.a;
    }
}

/*
 * Two-argument callback that keeps an I0.b_2 content, a Map and eight other values. On invoke it
 * passes them, the Composer and two converted flag words to k_2.a and returns Nb.F_2.a. The
 * Integer argument is unboxed but not used.
 */
package app.bridge;

import I0.m0_2;

import L.k_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.Map;

public final class ComposeMapRenderer implements cc.p_2 {
    public final I0.b_2 content;
    public final Modifier modifier;
    public final m0_2 style;
    public final cc.l_2 onClick;
    public final int maxLines;
    public final boolean enabled;
    public final int minHeight;
    public final int maxHeight;
    public final Map values;
    public final int changedFlags;
    public final int changedFlags2;

    public ComposeMapRenderer(I0.b_2 content, Modifier modifier, m0_2 style, cc.l_2 onClick, int maxLines, boolean enabled, int minHeight, int maxHeight, Map values, int changedFlags, int changedFlags2) {
        this.content = content;
        this.modifier = modifier;
        this.style = style;
        this.onClick = onClick;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.values = values;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets bit 0 before I0.o_2.m. With changedFlags 4 and
        // changedFlags2 4, the converted inputs are 5 and 4.
        k_2.a(this.content, this.modifier, this.style, this.onClick, this.maxLines, this.enabled, this.minHeight, this.maxHeight, this.values, composer, I0.o_2.m(this.changedFlags | 1), I0.o_2.m(this.changedFlags2));
        return Nb.F_2.a;
    }
}

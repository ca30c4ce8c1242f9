/*
 * Two-argument callback that holds a String and eight other values. On invoke it passes them with
 * the Composer and one converted flag word to k_2.b and returns Nb.F_2.a. The Integer argument is
 * only unboxed, so a null there throws NullPointerException.
 */
package app.bridge;

import I0.m0_2;

import L.k_2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ComposeFieldRenderer implements cc.p_2 {
    public final String text;
    public final Modifier modifier;
    public final m0_2 style;
    public final cc.l_2 onValueChange;
    public final int maxLines;
    public final boolean enabled;
    public final int minHeight;
    public final int maxHeight;
    public final int changedFlags;

    public ComposeFieldRenderer(String text, Modifier modifier, m0_2 style, cc.l_2 onValueChange, int maxLines, boolean enabled, int minHeight, int maxHeight, int changedFlags) {
        this.text = text;
        this.modifier = modifier;
        this.style = style;
        this.onValueChange = onValueChange;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.minHeight = minHeight;
        this.maxHeight = maxHeight;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Arguments go in constructor order, followed by the composer and the flag word. A
        // changedFlags of 0 becomes 1 before I0.o_2.m.
        k_2.b(this.text, this.modifier, this.style, this.onValueChange, this.maxLines, this.enabled, this.minHeight, this.maxHeight, composer, I0.o_2.m(this.changedFlags | 1));
        return Nb.F_2.a;
    }
}

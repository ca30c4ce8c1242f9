/*
 * Runs the same guarded sequence as BackgroundTextMeasureRunnable, but builds an I0.m_2 from an
 * I0.b_2 content and a caller-supplied list instead of a Q0.c_2 from a String. Inside the
 * "BackgroundTextMeasurement" trace section it takes C(null, null) from the current Y.b_2, calls
 * j(), resolves the style with n0_2.a and calls b() on the new I0.m_2. The value from j() always
 * goes back to Y.f_2.q. Success then calls w().a() and c(); a throw calls c() and rethrows.
 */
package app.bridge;

import I0.m0_2;
import I0.n0_2;

import android.os.Trace;

import java.util.List;

public final class BackgroundTextMeasureTask implements Runnable {
    public final m0_2 style;
    public final U0.l_2 layoutInput;
    /**
     * May be null; run substitutes Ob.y_2.b when it reads the field.
     */
    public final List items;
    public final I0.b_2 content;
    public final U0.c_2 fontFamilyResolver;
    public final L0.n_2.a_2 onMeasured;

    public BackgroundTextMeasureTask(m0_2 style, U0.l_2 layoutInput, List items, I0.b_2 content, U0.c_2 fontFamilyResolver, L0.n_2.a_2 onMeasured) {
        this.style = style;
        this.layoutInput = layoutInput;
        this.items = items;
        this.content = content;
        this.fontFamilyResolver = fontFamilyResolver;
        this.onMeasured = onMeasured;
    }

    @Override
    public final void run() {
        m0_2 baseStyle = this.style;
        U0.l_2 layoutInput = this.layoutInput;
        I0.b_2 content = this.content;
        U0.c_2 fontFamilyResolver = this.fontFamilyResolver;
        L0.n_2.a_2 onMeasured = this.onMeasured;
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            Y.f_2 current = Y.l_2.k();
            Y.b_2 parent = current instanceof Y.b_2 ? (Y.b_2) current : null;
            Y.b_2 snapshot;
            // Throws IllegalStateException when the current value is not a Y.b_2 or when C(null,
            // null) returns null.
            if (parent == null || (snapshot = parent.C(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
            }
            try {
                Y.f_2 previous = snapshot.j();
                try {
                    m0_2 resolvedStyle = n0_2.a(baseStyle, layoutInput);
                    List list = this.items;
                    // Only null is replaced with Ob.y_2.b; any non-null list, even one with no
                    // elements, is passed to I0.m_2 unchanged.
                    if (list == null) {
                        list = Ob.y_2.b;
                    }
                    new I0.m_2(content, resolvedStyle, list, fontFamilyResolver, onMeasured).b();
                    Nb.F_2 unit = Nb.F_2.a;
                } finally {
                    // In finally, so the value from j() is restored even if I0.m_2 construction or
                    // b() throws.
                    Y.f_2.q(previous);
                }
            } catch (Throwable t) {
                // The snapshot is disposed without applying it.
                snapshot.c();
                throw t;
            }
            // Only the normal path calls w().a(); the catch path disposes with c() alone.
            snapshot.w().a();
            snapshot.c();
        } finally {
            Trace.endSection();
        }
    }
}

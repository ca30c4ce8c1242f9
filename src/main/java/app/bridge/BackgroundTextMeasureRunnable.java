/*
 * Within an Android trace section named "BackgroundTextMeasurement", run takes C(null, null) from
 * the current Y.b_2 and calls j() on the result. It then resolves the style with n0_2.a and calls
 * b() on a new Q0.c_2 built from the text, that style, Ob.y_2.b twice, the callback and the
 * density. The value from j() is passed back to Y.f_2.q on every exit. On success w().a() and then
 * c() run on the child; on a throw only c() runs before the exception is rethrown.
 */
package app.bridge;

import I0.m0_2;
import I0.n0_2;

import android.os.Trace;

public final class BackgroundTextMeasureRunnable implements Runnable {
    public final m0_2 style;
    public final U0.l_2 layoutInput;
    public final String text;
    public final U0.c_2 density;
    public final L0.n_2.a_2 onMeasured;

    public BackgroundTextMeasureRunnable(m0_2 style, U0.l_2 layoutInput, String text, U0.c_2 density, L0.n_2.a_2 onMeasured) {
        this.style = style;
        this.layoutInput = layoutInput;
        this.text = text;
        this.density = density;
        this.onMeasured = onMeasured;
    }

    @Override
    public final void run() {
        m0_2 baseStyle = this.style;
        U0.l_2 layoutInput = this.layoutInput;
        String str = this.text;
        U0.c_2 density = this.density;
        L0.n_2.a_2 onMeasured = this.onMeasured;
        Trace.beginSection("BackgroundTextMeasurement");
        try {
            Y.f_2 current = Y.l_2.k();
            Y.b_2 parent = current instanceof Y.b_2 ? (Y.b_2) current : null;
            Y.b_2 snapshot;
            // One exception covers two cases: the current value is not a Y.b_2, or its C(null,
            // null) returns null.
            if (parent == null || (snapshot = parent.C(null, null)) == null) {
                throw new IllegalStateException("Cannot create a mutable snapshot of an read-only snapshot");
            }
            try {
                Y.f_2 previous = snapshot.j();
                try {
                    m0_2 resolvedStyle = n0_2.a(baseStyle, layoutInput);
                    Ob.y_2 emptyList = Ob.y_2.b;
                    new Q0.c_2(str, resolvedStyle, emptyList, emptyList, onMeasured, density).b();
                    Nb.F_2 unit = Nb.F_2.a;
                } finally {
                    // In finally, so the value saved from j() reaches Y.f_2.q even when n0_2.a,
                    // the constructor or b() throws.
                    Y.f_2.q(previous);
                }
            } catch (Throwable t) {
                // The snapshot is disposed without applying it.
                snapshot.c();
                throw t;
            }
            // Reached only after the work completed. The catch above calls c() without w().a().
            snapshot.w().a();
            snapshot.c();
        } finally {
            // endSection in finally keeps it paired with beginSection on every exit, including the
            // IllegalStateException above.
            Trace.endSection();
        }
    }
}

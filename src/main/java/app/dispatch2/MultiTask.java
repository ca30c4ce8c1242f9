package app.dispatch2;

import com.vungle.ads.internal.protos.Sdk$SDKError;
import com.vungle.ads.internal.util.j;
import com.vungle.ads.p_2;

import k2.y_2;

import m2.i_2;

import yads.cj3;
import yads.mx0;
import yads.va0;

/**
 * Runnable holding three bound objects; {@link #kind} selects the call made with them.
 */
public final class MultiTask implements Runnable {
    /** 0 = cj3.b(mx0, va0), 1 = p_2.d(error, String, j), else a call on the owner reached through m2.i_2. */
    public final int kind;
    /** Captured first operand (the receiver or first argument). */
    public final Object first;
    /** Captured second operand. */
    public final Object second;
    /** Captured third operand. */
    public final Object third;

    /**
     * The three operands must match the casts that kind selects in run(), or it throws
     * ClassCastException.
     */
    public MultiTask(Object first, Object second, Object third, int kind) {
        this.kind = kind; this.first = first; this.second = second; this.third = third;
    }

    @Override public final void run() {
        Object t = third;
        Object s = second;
        Object f = first;
        // Any kind other than 0 or 1, including negatives, takes the default branch.
        switch (kind) {
            case 0:
                ((cj3) f).b((mx0) s, (va0) t);
                return;
            case 1:
                p_2.d((Sdk$SDKError.b_2) f, (String) s, (j) t);
                return;
            default:
                i_2 h = (i_2) f;
                // A null first operand throws NullPointerException here, before any field is read.
                h.getClass();
                int ignored = e2.D_2.a_5;
                // The call goes to owner.q, reached through h.b, and not to h itself.
                y_2 owner = h.b.this$0;
                owner.q.F((b2.m_2) s, (k2.g_2) t);
                return;
        }
    }
}

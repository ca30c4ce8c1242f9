/*
 * One object implements many single-method interfaces, and its only field, kind, selects the
 * behavior of apply, invoke and isValid; the other methods ignore it. Two constructors fix the
 * kind at 10 or 9 and keep none of their arguments. apply either forwards to a static call or
 * turns a Cursor into a list of built records. isValid checks a slash-trimmed string, a
 * non-negative long, a positive double or a non-empty list.
 */
package app.dispatch2;

import A6.P_2;

import C2.p_2;

import android.database.Cursor;
import android.util.Base64;

import b2.x_2;

import com.applovin.impl.h5_2;
import com.applovin.impl.k3_2;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ParsingValidatorsKt;
import com.yandex.div.internal.parser.ValueValidator;

import e2.l_2;

import i0.i_2;

import i3.E_2;

import java.util.ArrayList;
import java.util.List;

import r5.j;

import yads.iv1;
import yads.iz;
import yads.kv1;
import yads.mq0;
import yads.ok0;
import yads.rq0;
import yads.s21;

/**
 * Single-method handlers forwarding to a receiver or a one-line
 * operation; a kind distinguishes the behavior.
 */
public final class MultiPurposeHandler implements s21, rq0, iz,
            t7.a_2.a_3, r.a_2, i_2, C2.t_2,
            l_2.a_2, ValueValidator, ListValidator, y5.o_2.a_2 {
    /** Selects the behavior of apply and isValid. */
    public final int kind;

    public MultiPurposeHandler(int kind) {
        this.kind = kind;
    }

    public static String concatStrings(String a, String b) {
        return new StringBuilder(a).append(b).toString();
    }

    @Override public boolean a(int a, int b, int c, int d, int e) {
        return iv1.a(a, b, c, d, e);
    }

    @Override public void accept(Object arg) {
        ((ok0) arg).a();
    }

    /**
     * Kinds 4 and 5 forward; every other kind treats the argument as a Cursor.
     */
    @Override public Object apply(Object arg) {
        switch (kind) {
            case 4: return k3_2.h((h5_2) arg);
            case 5: return com.applovin.impl.sdk.ad.b_2.D((h5_2) arg);
            default: {
                Cursor c = (Cursor) arg;
                ArrayList list = new ArrayList();
                // Rows are read from the cursor's current position until moveToNext returns false,
                // and the cursor is not closed here; only columns 1, 2 and 3 are used.
                while (c.moveToNext()) {
                    j.a_2 builder = r5.r_2.a();
                    builder.b(c.getString(1));
                    builder.c = B5.a_2.b(c.getInt(2));
                    String encoded = c.getString(3);
                    // A null column 3 leaves b null; otherwise it is decoded as Base64 with flags
                    // 0, which throws IllegalArgumentException on malformed input.
                    builder.b = encoded == null ? null : Base64.decode(encoded, 0);
                    list.add(builder.a());
                }
                return list;
            }
        }
    }

    @Override public void b(t7.b_2 provider) {
    }

    @Override public mq0[] createExtractors_3() {
        return kv1.d();
    }

    @Override public double e(double x) {
        return i0.e_2.c(i0.e_2.d, x);
    }

    @Override public void invoke(Object arg) {
        switch (kind) {
            case 9:
                ((l2.b_2) arg).getClass();
                return;
            default:
                ((l2.b_2) arg).getClass();
                return;
        }
    }

    @Override public boolean isValid(Object arg) {
        switch (kind) {
            case 11:
                // The pattern accepts one or more characters that neither start nor end with a
                // slash; for example, "a/b" passes while "/a", "a/" and "/" fail.
                return ParsingValidatorsKt.doesMatch((String) arg, "^(?!/)(.+)(?<!/)$");
            // Kinds 12 and 15 and any unlisted kind accept zero and above; kind 13 requires a
            // double strictly above zero, so 0.0 fails.
            case 12: return ((Long) arg) >= 0L;
            case 13: return ((Double) arg) > 0;
            case 15: return ((Long) arg) >= 0L;
            default: return ((Long) arg) >= 0L;
        }
    }

    public MultiPurposeHandler(l2.b_2.a_2 event, x_2.a_2 extra) {
        this.kind = 10;
    }

    /**
     * A new array holding one E_2 is built on each call.
     */
    @Override public p_2[] createExtractors() {
        Z2.o_2.a_2 instance = Z2.o_2.a_2.a;
        e2.B_2 holder = new e2.B_2(0L);
        A6.w_2.b_2 constant = A6.w_2.c;
        P_2 preset = P_2.f;
        i3.g_2 wrapper = new i3.g_2(preset);
        return new p_2[] {
            new E_2(1, instance, holder, wrapper)
        };
    }

    @Override public boolean isValid(List arg) {
        return arg.size() >= 1;
    }

    public MultiPurposeHandler(l2.b_2.a_2 event, boolean flag, int index) {
        this.kind = 9;
    }
}

package app.dispatch2;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.datatransport.TransportRegistrar;
import com.yandex.div.internal.parser.ValueValidator;

import e2.l_2;

import app.util2.PremiumHelperKt;

import yads.kb0;
import yads.me2;
import yads.mf1;
import yads.mn0;
import yads.p63;
import yads.wq;
import yads.wy0;
import yads.xq;
import yads.xv;
import yads.zn0;

/**
 * Implements several single-method interfaces. kind selects the behavior of invoke, apply and
 * isValid.
 */
public final class ValidatorAdapter implements wq, wy0, mn0, mf1, z6.e_2, T6.d_2, l_2.a_2, ValueValidator {

    public final int kind;

    public ValidatorAdapter(int k) {
        kind = k;
    }

    @Override
    public xq fromBundle(Bundle b) {
        return p63.a(b);
    }

    @Override
    public void invoke(Object o) {
        switch (kind) {
            case 3:
                zn0.b((me2) o);
                return;
            default:
                ((l2.b_2) o).getClass();
        }
    }

    @Override
    public Object apply(Object o) {
        // Kind 1 wraps o in a new kb0; any other kind returns o cast as it is.
        switch (kind) {
            case 1:
                return new kb0((xv) o);
            default:
                return (W2.l_2) o;
        }
    }

    public static String concatBuilder(String s, StringBuilder sb) {
        return new StringBuilder(s).append(sb).toString();
    }

    /**
     * The int is staged first, then startIntroSecond runs, then commit writes synchronously. The
     * value is therefore saved by the time this returns.
     */
    public static void putIntAndCommit(SharedPreferences.Editor e, String key, int v) {
        e.putInt(key, v);
        PremiumHelperKt.startIntroSecond();
        e.commit();
    }

    @Override
    public final Object b(T6.v_2 t) {
        return TransportRegistrar.c(t);
    }

    @Override
    public boolean isValid(Object a) {
        // Kinds 8, 10 and 11 allow zero and kind 9 does not. Any other kind accepts only 1 to 100
        // inclusive.
        switch (kind) {
            case 11:
                return (Long) a >= 0;
            case 8:
                return (Long) a >= 0;
            case 9:
                return (Long) a > 0;
            case 10:
                return (Long) a >= 0;
            default:
                long l = (Long) a;
                return l > 0 && l <= 100;
        }
    }

    /**
     * This instance always has kind 7.
     */
    public ValidatorAdapter(l2.b_2.a_2 callback, Exception e) {
        kind = 7;
    }
}

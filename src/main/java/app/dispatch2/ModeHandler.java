/*
 * Implements several callback interfaces in one class. Only fromBundle and the two isValid methods
 * read mode; the other methods ignore it. Three static helpers cover small integer arithmetic,
 * hashing and a JSON lookup.
 */
package app.dispatch2;

import android.os.Bundle;

import com.applovin.impl.h5_2;
import com.applovin.impl.y2_2;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.yandex.div.internal.parser.JsonTopologicalSorting;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import e2.l_2;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONObject;

import yads.bf0;
import yads.d6_2;
import yads.jm1;
import yads.wq;
import yads.xq;

public final class ModeHandler implements wq, T6.d_2, r.a_2, d4.e_2.b_2, ValueValidator, l_2.a_2, ListValidator {
    public final int mode;

    public ModeHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Adds the float's hash to i and multiplies by i2, with int overflow wrapping. For example,
     * Float.hashCode(0f) is 0, so hashCombine(0f, 3, 31) gives 93.
     */
    public static int hashCombine(float v, int i, int i2) { return (i + Float.hashCode(v)) * i2; }

    public static int combine4(int a, int b, int c, int d) { return (a + b) - c + d; }

    public static JSONObject readJsonOrEmpty(String k, h5_2 h5) { return h5.a(k, new JSONObject()); }

    @Override
    public Object apply(Object obj) {
        return y2_2.x((h5_2) obj);
    }

    @Override
    public Object b(T6.v_2 sendChannel) {
        T6.o_2<ScheduledExecutorService> scheduledExecutor = ExecutorsRegistrar.a;
        return U6.r_2.INSTANCE;
    }

    @Override
    public xq fromBundle(Bundle bundle) {
        int i = this.mode;
        // Mode 0 builds through bf0.a, mode 1 through d6_2.a and any other mode through jm1.a.
        if (i == 0) {
            return bf0.a(bundle);
        }
        if (i != 1) {
            return jm1.a(bundle);
        }
        return d6_2.a(bundle);
    }

    @Override
    public void invoke(Object obj) {
        ((l2.b_2) obj).getClass();
    }

    @Override
    public boolean isValid(Object obj) {
        // Mode 11 needs a non-empty string, mode 12 a positive long and mode 13 a non-negative
        // double. All other modes except 8 accept only doubles from 0 to 1 inclusive, so 1.0
        // passes and 1.01 fails. NaN fails every double check.
        switch (this.mode) {
            case 8:
                return JsonTopologicalSorting.a((String) obj);
            case 11:
                return ((String) obj).length() >= 1;
            case 12:
                return ((Long) obj).longValue() > 0;
            case 13:
                return ((Double) obj).doubleValue() >= 0.0d;
            default:
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
        }
    }

    @Override
    public boolean isValid(List list) {
        // Both branches need at least one element, so an empty list fails in every mode.
        switch (this.mode) {
            case 10:
                return list.size() >= 1;
            default:
                return list.size() >= 1;
        }
    }

    /**
     * Leaves its arguments unused and fixes mode at 9, so isValid(Object) applies the 0-to-1
     * double rule.
     */
    public ModeHandler(l2.b_2.a_2 eventTime, b2.m_2 format, k2.g_2 evaluation) {
        this.mode = 9;
    }
}

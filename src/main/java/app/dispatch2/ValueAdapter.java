/*
 * Implements many single-method interfaces on one class, and kind affects only isValid(Object);
 * the other overrides ignore it. The static helpers build a millisecond timeout option,
 * concatenate a string, and store an RGB color int in a map.
 */
package app.dispatch2;

import android.graphics.Color;

import com.applovin.impl.x4_2;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import e2.l_2;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import yads.du;
import yads.iz;
import yads.md0;
import yads.od0;
import yads.ok0;

public final class ValueAdapter implements du, md0, iz, N.e_2, l_2.a_2, ValueValidator, ListValidator {

    public final int kind;

    public ValueAdapter(int k) {
        kind = k;
    }

    public static x4_2 toTimeoutOption(String name, long n, TimeUnit unit) {
        // Converts n to milliseconds before building the option; for example, 2 SECONDS becomes
        // 2000.
        return x4_2.a(name, Long.valueOf(unit.toMillis(n)));
    }

    @Override
    public Constructor a() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        return od0.a();
    }

    @Override
    public void accept(Object o) {
        ((ok0) o).c();
    }

    public static String concatWith(String s1, te.h_2 h) {
        return new StringBuilder(s1).append(h).toString();
    }

    public static void putColor(int red, int green, int blue, HashMap map, String key) {
        // Color.rgb packs the three components with alpha fixed at 255; for example, 255, 0, 0
        // gives 0xFFFF0000.
        map.put(key, Color.rgb(red, green, blue));
    }

    @Override
    public boolean isValid(Object a) {
        // Kind 10 accepts 0 to 1 inclusive, 11 accepts any value above 0, and 8 and 9 accept
        // non-negative longs. Any other kind accepts values above 0 up to 1, so 0.0 fails and 1.0
        // passes.
        switch (kind) {
            case 10:
                double d = (Double) a;
                return d >= 0 && d <= 1;
            case 11:
                return (Double) a > 0;
            case 8:
                return (Long) a >= 0;
            case 9:
                return (Long) a >= 0;
            default:
                d = (Double) a;
                return d > 0 && d <= 1;
        }
    }

    @Override
    public boolean isValid(List a) {
        // A list passes when it has at least one element, so an empty list is rejected.
        return a.size() >= 1;
    }

    @Override
    public void invoke(Object o) {
        ((l2.b_2) o).getClass();
    }

    /**
     * Ignores both arguments and fixes kind at 6, so isValid(Object) takes its default branch.
     */
    public ValueAdapter(l2.b_2.a_2 callback, int i) {
        kind = 6;
    }
}

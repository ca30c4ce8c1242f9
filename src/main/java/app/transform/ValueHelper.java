/*
 * Implements several callback interfaces in one class, with kind choosing the behaviour within
 * some of them, and adds static string and map helpers. fromBundle uses h73.a for kind 3 and k33.b
 * otherwise. isValid on a value checks a range that depends on kind, and isValid on a list
 * requires at least one element. Image stubs are plain color drawables.
 */
package app.transform;

import analytics.EventListener;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import collections.Maps;

import com.yandex.div.core.Div2ImageStubProvider;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import common.Listeners;

import core.Request;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lang.NamedPair;

import registry.Registry;

import yads.h73;
import yads.k33;
import yads.wq;
import yads.xq;

public final class ValueHelper implements Div2ImageStubProvider, wq, Listeners.Event, ListValidator, ValueValidator {

    public final int kind;

    /**
     * Counts decimal characters including the minus sign, so lengthPlus(-42, 3) is 3 + 3 = 6.
     */
    public static int lengthPlus(int value, int extra) {
        return String.valueOf(value).length() + extra;
    }

    /**
     * Appends the map's string form and the suffix to the given builder, which keeps any earlier
     * content; the returned string includes that content.
     */
    public static String appendAndBuild(StringBuilder builder, Map map, char suffix) {
        builder.append(map);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Returns a mutable HashMap that starts with one entry.
     */
    public static HashMap singletonMap(Class type, Registry.Entry entry) {
        HashMap map = new HashMap<>();
        map.put(type, entry);
        return map;
    }

    public static Map pairMap(String key, String value) {
        return Maps.mapOf(new NamedPair<>(key, value));
    }

    public static void appendAll(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
    }

    /**
     * Both arguments are ignored and kind is fixed at 7, which has no case of its own, so
     * fromBundle and both isValid methods take their fallback paths.
     */
    public ValueHelper(EventListener.Origin builder, Request callback) {
        this.kind = 7;
    }

    public ValueHelper(int kind) {
        this.kind = kind;
    }

    @Override
    public xq fromBundle(Bundle arg) {
        switch (kind) {
            case 3:
                return h73.a(arg);
            default:
                return k33.b(arg);
        }
    }

    @Override
    public Drawable getImageStubDrawable(int i) {
        // The int is taken as an ARGB color, so 0xFF000000 gives opaque black.
        return new ColorDrawable(i);
    }

    @Override
    public void invoke(Object arg) {
        EventListener listener = (EventListener) arg;
        // Null throws NullPointerException; any other listener returns with no effect.
        Objects.requireNonNull(listener);
    }

    @Override
    public boolean isValid(Object value) {
        // With kind 9, 0 passes; with kind 10, 0 fails. With kind 11, doubles from 0.0 to 1.0
        // inclusive pass, so 1.0 passes and 1.01 fails.
        switch (kind) {
            case 9:
                return (Long) value >= 0;
            case 10:
                return (Long) value > 0;
            case 11: {
                double dval = (Double) value;
                return dval >= 0.0 && dval <= 1.0;
            }
        }
        // Every other kind, including 7 and 8, needs a Long above zero, and a Double value throws
        // ClassCastException.
        return (Long) value > 0;
    }

    @Override
    public boolean isValid(List list) {
        // With kind 8 and with every other kind alike, an empty list fails and a list of one
        // element passes.
        switch (kind) {
            case 8:
                return list.size() >= 1;
        }
        return list.size() >= 1;
    }
}

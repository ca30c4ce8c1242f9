/*
 * Implements several unrelated callback interfaces in one class, with kind choosing the behavior
 * where one method serves several uses. It reads a global setting and the installer package,
 * builds an xq from a Bundle, and forwards histogram and throwable checks to static helpers. It
 * also validates values and lists. The two static helpers join strings and fill maps for callers.
 */
package app.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;

import com.google.firebase.FirebaseCommonRegistrar;
import com.yandex.div.histogram.HistogramFilter;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import io.appmetrica.analytics.impl.g2_2;
import io.appmetrica.analytics.impl.j6_2;

import java.util.HashMap;
import java.util.List;

import yads.ec2;
import yads.wq;
import yads.xq;

public final class MultiAdapter implements E7.g_2.a_2, wq, com.applovin.impl.sdk.l_2.d_2, HistogramFilter, j6_2, e2.l_2.a_2,
        ValueValidator, ListValidator {
    public final int kind;

    public MultiAdapter(int i) {
        this.kind = i;
    }

    /**
     * Joins the three strings in order. A null first argument throws NullPointerException in the
     * StringBuilder constructor, while a null second or third appends the text null.
     */
    public static String concatThree(String str, String str2, String str3) {
        return new StringBuilder(str).append(str2).append(str3).toString();
    }

    /**
     * Puts two boxed int entries into map. If both keys are equal, the second value overwrites the
     * first.
     */
    public static void putPair(int firstValue, HashMap map, String firstKey, int secondValue, String secondKey) {
        map.put(firstKey, firstValue);
        map.put(secondKey, secondValue);
    }

    @Override // E7.g_2.a_2
    public String a(ContentResolver contentResolver, String str) {
        // Returns null when the global setting is not defined.
        return Settings.Global.getString(contentResolver, str);
    }

    @Override // E7.g_2.a_2
    public String b(Context context) {
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // A null installer, which Android returns when no installer is recorded, becomes the empty
        // string instead of going through FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override // yads.wq
    public xq fromBundle(Bundle bundle) {
        return ec2.b(bundle);
    }

    @Override // e2.l_2.a_2
    public void invoke(Object obj) {
        ((l2.b_2) obj).getClass();
    }

    @Override // com.yandex.div.internal.parser.ValueValidator
    public boolean isValid(Object obj) {
        // Kinds 8 and 10 and the default all accept a Long of 0 or more. Kind 9 accepts a Double
        // in the closed range 0 to 1, so 1.0 passes and 1.01 fails.
        switch (this.kind) {
            case 8:
                return ((Long) obj).longValue() >= 0;
            case 9:
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            case 10:
                return ((Long) obj).longValue() >= 0;
            default:
                return ((Long) obj).longValue() >= 0;
        }
    }

    @Override // com.yandex.div.histogram.HistogramFilter
    public boolean report(String str) {
        return HistogramFilter.Companion.a(str);
    }

    @Override // io.appmetrica.analytics.impl.j6_2
    public boolean a(Throwable th) {
        return g2_2.a(th);
    }

    public MultiAdapter(l2.b_2.a_2 eventTime, b2.p_2 value, int i) {
        // Fixes kind at 7, which isValid handles through its default case.
        this.kind = 7;
    }

    @Override // com.yandex.div.internal.parser.ListValidator
    public boolean isValid(List list) {
        // Accepts a list only when it has at least one element, so an empty list fails.
        return list.size() >= 1;
    }
}

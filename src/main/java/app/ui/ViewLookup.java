/*
 * Supplies one of seven values selected by kind, casting the stored source to the type each kind
 * needs. A source of the wrong type throws ClassCastException.
 */
package app.ui;

import android.widget.ProgressBar;
import android.widget.TextView;

import app.premium.ui.PremiumActivity;

import com.telriro.premiumhelper.ui.splash.PHSplashActivity;

import java.util.ArrayList;
import java.util.List;

import cc.Function0;

public final class ViewLookup implements Function0 {
    public final int kind;
    public final Object source;

    public ViewLookup(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // cc.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return (S_2.a_2) zd.p_2.b(((zd.e_2) this.source).m());
            case 1:
                return ((H.P_2) this.source).q.e();
            case 2:
                // findViewById returns null when debugInfo is not in the activity's layout.
                return (TextView) ((PremiumActivity) this.source).findViewById(R.id.debugInfo);
            case 3:
                // Only the first list element is read, so an empty list throws
                // IndexOutOfBoundsException.
                return ((jc.o_2) ((List) this.source).get(0)).a();
            case 4:
                Td.K_2 serializer = ((Td.x0_2) this.source).b;
                Pd.d_2[] typeSerializers;
                List list;
                // A null serializer, or a null array from typeParametersSerializers, passes null
                // to Td.w0_2.b. Otherwise the descriptors are collected in the same order as the
                // serializers.
                if (serializer != null && (typeSerializers = serializer.typeParametersSerializers()) != null) {
                    list = new ArrayList(typeSerializers.length);
                    for (Pd.d_2 typeSerializer : typeSerializers) {
                        list.add(typeSerializer.getDescriptor());
                    }
                } else {
                    list = null;
                }
                return Td.w0_2.b(list);
            case 5:
                return new g5.a_2.b((g5.a_2) this.source);
            default:
                // Returns null when loader is not in the splash activity's layout.
                return (ProgressBar) ((PHSplashActivity) this.source).findViewById(R.id.loader);
        }
    }
}

/*
 * Supplier whose result depends on kind: 0 reports whether the holder's value is positive, 1 reads
 * the engine's config and returns the shared IO scheduler, 2 returns the source unchanged, and any
 * other kind looks up the rate_source entry.
 */
package app.ui.render;

import coroutines.Dispatchers;
import engine.HttpEngine;
import functions.Supplier;
import scheduling.DefaultIoScheduler;
import scheduling.DefaultScheduler;
import values.SuppliedValue;

public final class RateSourceSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public RateSourceSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        Object obj = source;
        switch (kind) {
            case 0:
                return Boolean.valueOf(((ProxyHolder) obj).value.getIntValue() > 0);
            case 1:
                ((HttpEngine) obj).getConfig().getClass();
                DefaultScheduler scheduler = Dispatchers.DEFAULT;
                return DefaultIoScheduler.INSTANCE;
            case 2:
                return (SuppliedValue) obj;
            default:
                String str = (String) ((androidx.lifecycle.J_2) obj).a("rate_source");
                // A missing rate_source entry yields the literal unknown instead of null.
                return str == null ? "unknown" : str;
        }
    }
}

/*
 * Supplier that returns the shared DefaultSourceValue singleton on every call, so all callers
 * receive the same instance.
 */
package app.ui.render;

import functions.Supplier;
import runtime.ProvidableLocal;

public final class DefaultFocusSource implements Supplier {
    @Override
    public final Object invoke() {
        ProvidableLocal local = androidx.compose.foundation.e_2.a;
        return DefaultSourceValue.INSTANCE;
    }
}

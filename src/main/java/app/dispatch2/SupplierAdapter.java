/*
 * Supplies a value on demand. Kind 0 returns c() of a go0 target, and any other kind treats target
 * as a Context and returns rn0.a of it, making the call again on every get.
 */
package app.dispatch2;

import android.content.Context;

import yads.go0;
import yads.rn0;
import yads.y43;

public final class SupplierAdapter implements y43 {

    public final int kind;
    public final Object target;

    public SupplierAdapter(Object t, int k) {
        kind = k;
        target = t;
    }

    @Override
    public final Object get() {
        switch (kind) {
            case 0:
                return ((go0) target).c();
            default:
                return rn0.a((Context) target);
        }
    }

}

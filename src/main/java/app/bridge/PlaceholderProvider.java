/*
 * No-argument callback chosen by kind: 0 gives a new U0.i_2 holding 0L, 1 returns null, and any
 * other kind returns a new Object.
 */
package app.bridge;

import O.z1_2;

public final class PlaceholderProvider implements cc.a_2 {
    public final int kind;

    public PlaceholderProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new U0.i_2(0L);
            case 1: {
                // The field is read, but its value is not used.
                z1_2 local = X.k_2.a;
                return null;
            }
            default:
                // A distinct Object on every call, so no two results are the same reference.
                return new Object();
        }
    }
}

package app.bridge;

import O.T_2;

public final class FallbackProvider implements cc.a_2 {
    public final int kind;

    public FallbackProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Kind 0 builds a new value on each call; every other kind, negatives included, returns
        // null.
        switch (kind) {
            case 0:
                return new U0.i_2(0L);
            default: {
                // The field is read, but its value is not used.
                T_2 local = v8.x_2.a;
                return null;
            }
        }
    }
}

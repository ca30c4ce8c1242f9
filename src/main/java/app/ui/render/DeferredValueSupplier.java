/*
 * Produces a value from the source chosen by kind: for 0, the scrolling node's current maximum
 * scroll value as a Float; otherwise a Buffer filled with the source bytes.
 */
package app.ui.render;

import app.util.Buffer;
import buffers.BufferWrites;
import functions.Supplier;

public final class DeferredValueSupplier implements Supplier {
    public final int kind;
    public final Object source;

    public DeferredValueSupplier(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return Float.valueOf((float) ((ScrollingLayoutNode) source).state.maxValue.getIntValue());
            default:
                // A new buffer is built on each call, so callers never share one.
                Buffer buffer = new Buffer();
                BufferWrites.write(buffer, (byte[]) source);
                return buffer;
        }
    }
}

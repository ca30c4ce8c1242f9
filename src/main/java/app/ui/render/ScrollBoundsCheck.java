/*
 * Supplier that reports on each call whether the holder's current value is still below its
 * maximum; equal values give false.
 */
package app.ui.render;

import functions.Supplier;

public final class ScrollBoundsCheck implements Supplier {
    public final ProxyHolder state;

    public ScrollBoundsCheck(ProxyHolder scrollState) {
        this.state = scrollState;
    }

    @Override
    public final Object invoke() {
        return Boolean.valueOf(this.state.value.getIntValue() < this.state.maxValue.getIntValue());
    }
}

/*
 * Wraps a Supplier as a one-argument Function1 whose invoke ignores its argument and returns the
 * supplier's result.
 */
package app.functions;

import lambdas.Function1;
import lambdas.Supplier;

public final class KotlinFunctionAdapter implements Function1 {
    public final Supplier function;

    public KotlinFunctionAdapter(Supplier supplier) {
        this.function = supplier;
    }

    @Override // lambdas.Function1
    public final Object invoke(Object obj) {
        return this.function.invoke();
    }
}

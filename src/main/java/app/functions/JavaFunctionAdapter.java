/*
 * Lets a KotlinFunctionAdapter be used as a java.util.function.Function by calling the Supplier
 * that it wraps.
 */
package app.functions;

import java.util.function.Function;

public final class JavaFunctionAdapter implements Function {
    public final KotlinFunctionAdapter function;

    public JavaFunctionAdapter(KotlinFunctionAdapter kotlinFunctionAdapter) {
        this.function = kotlinFunctionAdapter;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // The argument is not used; the result comes straight from the Supplier held inside the
        // wrapped adapter.
        return this.function.function.invoke();
    }
}

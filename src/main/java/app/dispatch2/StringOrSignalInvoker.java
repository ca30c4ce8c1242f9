/*
 * Invoker that binds a ye_2 target and one argument. Kind 0 treats the argument as an ig0 and
 * calls kb0.a. Any other kind treats it as a String and calls kb0.b. Both pass the invoke value
 * cast to af.
 */
package app.dispatch2;

import yads.af;
import yads.ig0;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class StringOrSignalInvoker implements mf1 {
    public final int kind;
    public final ye_2 target;
    public final Object argument;

    public StringOrSignalInvoker(ye_2 target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void invoke(Object value) {
        switch (kind) {
            case 0:
                kb0.a(this.target, (ig0) argument, (af) value);
                return;
            default:
                kb0.b(this.target, (String) argument, (af) value);
        }
    }
}

/*
 * Implements several callback interfaces in one class, but only isValid(Object) reads mode. Each
 * other method makes one fixed call: forwarding a payload to kb0.a, getting a simple class name,
 * fetching a scheduled executor, building extractors via m92.a, reporting a player error or
 * checking a list with JsonParsers.c.
 */
package app.dispatch2;

import C2.p_2;

import b2.x_2;

import com.applovin.mediation.MaxAdListener;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.yandex.div.internal.parser.JsonParsers;
import com.yandex.div.internal.parser.ListValidator;
import com.yandex.div.internal.parser.ValueValidator;

import e2.l_2;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import k2.C_2;

import yads.af;
import yads.dw0;
import yads.kb0;
import yads.m92;
import yads.mq0;
import yads.nf1;
import yads.rk0;
import yads.rq0;

public final class MultiModeHandler implements nf1, rq0, rk0, T6.d_2, ListValidator, l_2.a_2, ValueValidator, z6.e_2 {
    public final int mode;

    public MultiModeHandler(int mode) {
        this.mode = mode;
    }

    /**
     * Returns the builder's whole content, including any earlier text. An empty builder given 1.5f
     * and 'x' returns "1.5x".
     */
    public static String appendFloatAndChar(StringBuilder sb, float f, char c) { sb.append(f).append(c); return sb.toString(); }

    /**
     * Joins prefix and suffix in a new builder, so neither argument changes, and logs the result
     * under tag.
     */
    public static void logConcatenated(String prefix, String suffix, com.applovin.impl.sdk.o_2 logger, String tag) { logger.a(tag, new StringBuilder(prefix).append(suffix).toString()); }

    /**
     * Changes the caller's builder by appending the listener's string form, then logs the full
     * content.
     */
    public static void logListenerEvent(StringBuilder sb, MaxAdListener listener, com.applovin.impl.sdk.o_2 logger, String tag) { sb.append(listener); logger.a(tag, sb.toString()); }

    @Override
    public void a(Object obj, dw0 payload) {
        kb0.a((af) obj, payload);
    }

    @Override
    public Object apply(Object obj) {
        return ((p_2) obj).f().getClass().getSimpleName();
    }

    @Override
    public Object b(T6.v_2 sendChannel) {
        return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
    }

    @Override
    public mq0[] createExtractors_3() {
        return m92.a();
    }

    @Override
    public void invoke(Object obj) {
        ((x_2.b_2) obj).onPlayerError(new k2.l_2(2, new C_2("Player release timed out."), 1003));
    }

    @Override
    public boolean isValid(Object obj) {
        // Only mode 11 checks a double in the range 0 to 1 inclusive. Every other mode accepts any
        // long of zero or more, so 0 passes and -1 fails.
        switch (this.mode) {
            case 8:
                return ((Long) obj).longValue() >= 0;
            case 9:
                return ((Long) obj).longValue() >= 0;
            case 10:
                return ((Long) obj).longValue() >= 0;
            case 11:
                double doubleValue = ((Double) obj).doubleValue();
                return doubleValue >= 0.0d && doubleValue <= 1.0d;
            case 12:
                return ((Long) obj).longValue() >= 0;
            default:
                return ((Long) obj).longValue() >= 0;
        }
    }

    @Override
    public void release() {
        rk0._lambda$static$0();
    }

    @Override
    public boolean isValid(List list) {
        return JsonParsers.c(list);
    }
}

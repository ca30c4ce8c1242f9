/*
 * Holds one source object and a kind. e evaluates a piecewise curve from the parameters of a p_2
 * source. invoke forwards to kb0.b for kind 0, and for any other kind passes field o of a P_2
 * source to j on its argument.
 */
package app.dispatch2;

import b2.x_2;

import com.yandex.div.internal.widget.tabs.HeightCalculatorFactory;

import e2.l_2;

import i0.i_2;
import i0.p_2;

import k2.P_2;

import yads.af;
import yads.kb0;
import yads.mf1;
import yads.ye_2;

public final class PowerScaleCalculator implements mf1, i_2, l_2.a_2,
        HeightCalculatorFactory.MeasureTabHeightFn {

    public final Object source;
    public final int kind;

    public PowerScaleCalculator(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public double e(double value) {
        p_2 h = (p_2) source;
        double b = h.b;
        double e = h.e;
        double a = h.d;
        // power curve above the threshold, linear segment below it
        return value >= e * a
                ? (Math.pow(value - h.f, 1.0 / h.a) - h.c) / b
                : (value - h.g) / a;
    }

    @Override
    public void invoke(Object value) {
        switch (kind) {
            case 0:
                kb0.b((ye_2) source, (af) value);
                break;
            default:
                ((x_2.b_2) value).j(((P_2) source).o);
        }
    }
}

/*
 * Click listener that carries a kind and two untyped objects and picks, on each click, which
 * handler gets them along with the clicked view. Kind 0 goes to mr1.b with an mr1 and a y90. Every
 * other kind goes to DivActionBinder.a with an Expression and a BindingContext.
 */
package app.dispatch2;

import android.view.View;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.divs.DivActionBinder;
import com.yandex.div.json.expressions.Expression;

import yads.mr1;
import yads.y90;

public final class ClickDispatcher implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final int kind;

    public ClickDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                mr1.b((mr1) first, (y90) second, view);
                return;
            default:
                DivActionBinder.a((Expression) first, (BindingContext) second, view);
                return;
        }
    }
}

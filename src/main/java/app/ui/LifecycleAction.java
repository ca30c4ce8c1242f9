/*
 * Runs one of four deferred actions selected by kind on the single stored target. It returns
 * either Unit or the delegated call's result, casting target to the type each kind expects.
 */
package app.ui;

import android.app.Application;

import app.premium.ui.PremiumActivity;

import com.telriro.proxysdk.ProxyServiceImpl;

import cc.Function0;

import Nb.Unit;

public final class LifecycleAction implements Function0 {
    public final int kind;
    public final Object target;

    public LifecycleAction(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // cc.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                // Kind 0 sends p_2.a_2.a to the channel in v; nothing is sent while v is null.
                zd.B_2 channel = ((A0_2) obj).v;
                if (channel != null) {
                    channel.e(p_2.a_2.a);
                }
                return Unit.INSTANCE;
            case 1:
                PremiumActivity premiumActivity = (PremiumActivity) obj;
                // getClass throws NullPointerException for a null activity, so k is never reached
                // with null.
                premiumActivity.getClass();
                com.telriro.premiumhelper.b_2.O.getClass();
                com.telriro.premiumhelper.b_2.a_2.a().k(premiumActivity);
                return Unit.INSTANCE;
            case 2:
                // Kind 2 returns ProxyServiceImpl.b's result for the application.
                return ProxyServiceImpl.b((Application) obj);
            default:
                Function0 action = (Function0) obj;
                // The default kind invokes the target function only when it is non-null.
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}

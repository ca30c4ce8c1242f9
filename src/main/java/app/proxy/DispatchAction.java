/*
 * Runs one of three deferred actions selected by kind, using first and second as inputs. It
 * returns the action's result, or Unit for the callback case.
 */
package app.proxy;

import A.H_2;

import I.P_2;

import android.app.Application;

import com.telriro.proxysdk.ProxyServiceImpl;

import cc.Function0;
import cc.Function1;

import ya.F_2;

import Nb.Unit;

public final class DispatchAction implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public DispatchAction(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // cc.Function0
    public final Object invoke() {
        // Kind 0 builds an F_2 from three parts: second wrapped in H_2 and P_2, the value that
        // first.f gives for 0L and "interstitial_capping_timestamp", and false. Kind 1 returns
        // ProxyServiceImpl.j's result.
        switch (this.kind) {
            case 0:
                return new ya.F_2(new P_2(new H_2((V9.c_2) this.second, 1), 3), ((com.telriro.premiumhelper.a_2) this.first).f(0L, "interstitial_capping_timestamp"), false);
            case 1:
                return ProxyServiceImpl.j((Application) this.first, (ProxyServiceImpl) this.second);
            default:
                String str = (String) this.first;
                // A null string skips the callback, and Unit is still returned.
                if (str != null) {
                    ((Function1) this.second).invoke(str);
                }
                return Unit.INSTANCE;
        }
    }
}

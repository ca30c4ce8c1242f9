/*
 * Holds a target and three arguments and makes one call chosen by mode. Mode 0 calls c on a bn1
 * target with the arguments cast to cn1, vf1 and hm1. Any other mode passes the target, a String
 * and two Maps to EventServiceImpl.b.
 */
package app.dispatch2;

import com.applovin.impl.sdk.EventServiceImpl;

import java.util.Map;

import yads.bn1;
import yads.cn1;
import yads.hm1;
import yads.vf1;

public final class EventDispatchRunner implements Runnable {
    public final int mode;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public EventDispatchRunner(Object target, Object event, Object data, Object listener, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg1 = event;
        this.arg2 = data;
        this.arg3 = listener;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((bn1) this.target).c((cn1) this.arg1, (vf1) this.arg2, (hm1) this.arg3);
                return;
            default:
                EventServiceImpl.b((EventServiceImpl) this.target, (String) this.arg1, (Map) this.arg2, (Map) this.arg3);
                return;
        }
    }
}

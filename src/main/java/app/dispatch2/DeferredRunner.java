/*
 * Performs one deferred step on its target, chosen by mode. Most modes forward the target to a
 * single call. Mode 2 takes a snapshot of a marked key-value store, clears the mark and passes the
 * copy on. Mode 3 runs a pending Runnable held by the target at most once, and modes above 8
 * finish an activity.
 */
package app.dispatch2;

import android.content.Context;

import androidx.work.CoroutineWorker;

import c.i_2;

import com.applovin.impl.l4_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.telriro.premiumhelper.ui.settings.delete_account.PhDeleteAccountActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;

import yads.wz1;

public final class DeferredRunner implements Runnable {
    public final int mode;
    public final Object target;

    public DeferredRunner(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                wz1.b((wz1) this.target);
                return;
            case 1:
                CoroutineWorker.a((CoroutineWorker) this.target);
                return;
            case 2:
                final b7.o_2.a_2 keysMap = (b7.o_2.a_2) this.target;
                // Clears the target's b reference before the snapshot is taken.
                keysMap.b.set(null);
                Map map = null;
                // Locking the target and then its value holder makes the copy and the unmark one
                // step relative to other code that locks the same objects. Only a marked reference
                // yields a snapshot.
                synchronized (keysMap) {
                    if (keysMap.a.isMarked()) {
                        b7.e_2 keyValues = keysMap.a.getReference();
                        synchronized (keyValues) {
                            // The values are copied into a new HashMap and wrapped read-only, so
                            // later edits to keyValues.a never show in the map passed on.
                            map = Collections.unmodifiableMap(new HashMap(keyValues.a));
                        }
                        AtomicMarkableReference<b7.e_2> atomicMarkableReference = keysMap.a;
                        // Drops the mark but keeps the same reference, so a second run with no new
                        // changes sends nothing.
                        atomicMarkableReference.set(atomicMarkableReference.getReference(), false);
                    }
                }
                // The handoff to owner.a.h happens outside both locks, and a run with no snapshot
                // makes no call.
                if (map != null) {
                    b7.o_2 owner = keysMap.this$0;
                    owner.a.h(owner.c, map, keysMap.c);
                    return;
                }
                return;
            case 3:
                i_2.f_2 holder = (i_2.f_2) this.target;
                Runnable runnable = holder.c;
                if (runnable != null) {
                    runnable.run();
                    // The field is cleared only after the runnable returns, so repeat runs do
                    // nothing. If it throws, the runnable stays set.
                    holder.c = null;
                    return;
                }
                return;
            case 4:
                com.applovin.impl.a2_2.I((com.applovin.impl.a2_2) this.target);
                return;
            case 5:
                l4_2.i((l4_2) this.target);
                return;
            case 6:
                MaxFullscreenAdImpl.b_2.d((MaxFullscreenAdImpl.b_2) this.target);
                return;
            case 7:
                MaxNativeAdView.c((MaxNativeAdView) this.target);
                return;
            case 8:
                i.e_2.H((Context) this.target);
                return;
            default:
                ((PhDeleteAccountActivity) this.target).finish();
                return;
        }
    }
}

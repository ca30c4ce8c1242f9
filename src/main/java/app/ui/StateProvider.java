/*
 * Supplies one of five values selected by kind from the stored source. Kind 0 reports whether the
 * owner's logic is idle, and kind 1 gives the largest c among a list of items. Kind 2 delegates to
 * a, and kind 3 gathers purchase timing fields into a map that is logged and passed on under
 * "Performance_offers". The default looks up the progress view of a splash activity.
 */
package app.ui;

import com.telriro.premiumhelper.ui.splash.PHSplashActivity;

import cc.Function0;

import Nb.Pair;

import Nb.Unit;

import java.util.ArrayList;
import java.util.Map;

public final class StateProvider implements Function0 {
    public final int kind;
    public final Object source;

    public StateProvider(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override // cc.Function0
    public final Object invoke() {
        int i = this.kind;
        Object obj = this.source;
        switch (i) {
            case 0:
                L0_2 logic = ((A0_2) obj).F;
                boolean inProgress = false;
                // inProgress is true when logic.a.b() holds, or when b is non-null and its c() is
                // true. The negation is returned, so true means neither is active.
                if (!logic.a.b()) {
                    A.s0_2 effect = logic.b;
                    if (effect != null ? effect.c() : false) {
                        inProgress = true;
                    }
                } else {
                    inProgress = true;
                }
                return Boolean.valueOf(!inProgress);
            case 1:
                ArrayList arrayList = ((I0.m_2) obj).e;
                Object best;
                // An empty list leaves best null, which is reported below as 0.
                if (arrayList.isEmpty()) {
                    best = null;
                } else {
                    best = arrayList.get(0);
                    float maxValue = ((I0.q_2) best).a.c();
                    // Scans the indexes from 1 to l(arrayList), keeping the first maximum, because
                    // only a strictly larger value replaces it. Values 2, 5, 5 pick index 1.
                    // Float.compare ranks NaN above every number, so a NaN candidate wins.
                    int lastIndex = Ob.p_2.l(arrayList);
                    // A one-element list skips the loop and keeps index 0.
                    if (1 <= lastIndex) {
                        int index = 1;
                        while (true) {
                            Object candidate = arrayList.get(index);
                            float value = ((I0.q_2) candidate).a.c();
                            if (Float.compare(maxValue, value) < 0) {
                                best = candidate;
                                maxValue = value;
                            }
                            if (index == lastIndex) {
                                break;
                            }
                            index++;
                        }
                    }
                }
                I0.q_2 largest = (I0.q_2) best;
                if (largest != null) {
                    return Float.valueOf(largest.a.c());
                }
                return Float.valueOf(0.0f);
            case 2:
                return ((N.l_2) obj).a();
            case 3:
                ea.g_2.b_2 tracker = (ea.g_2.b_2) obj;
                Pair[] pairs = new Pair[6];
                // Durations come from calculateDuration over the field pairs (b, a) and (g, f).
                // Booleans go through booleanToString, and the failed list through listToCsv.
                pairs[0] = new Pair<>("offers_loading_time", tracker.calculateDuration(tracker.b, tracker.a));
                pairs[1] = new Pair<>("offers_cache_hit", tracker.booleanToString(tracker.c));
                pairs[2] = new Pair<>("screen_name", tracker.d);
                pairs[3] = new Pair<>("update_offers_cache_time", tracker.calculateDuration(tracker.g, tracker.f));
                pairs[4] = new Pair<>("failed_skus", tracker.listToCsv(tracker.h));
                pairs[5] = new Pair<>("cache_prepared", tracker.booleanToString(tracker.i));
                Map<String, Object> paramsMap = Ob.I_2.o(pairs);
                Je.a_2.b_2 logger = Je.a_2.a;
                logger.o("PurchasesTracker");
                // The map is logged as text before the same map goes to R9.b_2.l with 4.
                logger.j(paramsMap.toString());
                com.telriro.premiumhelper.b_2.O.getClass();
                R9.b_2.l(com.telriro.premiumhelper.b_2.a_2.a().n, "Performance_offers", paramsMap, 4);
                return Unit.INSTANCE;
            default:
                jc.k_2<Object>[] properties = PHSplashActivity.i;
                return ((PHSplashActivity) obj).findViewById(R.id.progress);
        }
    }
}

/*
 * Holds two objects and implements five callback interfaces. Whichever interface the holder is
 * registered as, its method casts first and second to that interface's types and forwards them
 * with its own argument. The casts differ from method to method, so only the method of the
 * interface the holder was built for can succeed.
 */
package app.dispatch2;

import com.applovin.mediation.adapters.GoogleAdManagerMediationAdapter;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import r5.j;

import yads.af;
import yads.cw1;
import yads.dk0;
import yads.im3;
import yads.kb0;
import yads.mf1;
import yads.tp2;
import yads.wv1;
import yads.ye_2;

public final class RewardListenerAdapter
        implements tp2, mf1, cw1, OnUserEarnedRewardListener, z5.b_2.a_2 {

    public final Object first;
    public final Object second;

    public RewardListenerAdapter(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public void a(String s) {
        // second is read as a String and passed ahead of the incoming string s.
        wv1.a((wv1) first, (String) second, s);
    }

    @Override
    public Object execute() {
        return ((x5.j) first).c.g0((j) second);
    }

    @Override
    public void invoke(Object value) {
        kb0.b((ye_2) first, (Exception) second, (af) value);
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // Forwards the earned reward together with the String held in second.
        GoogleAdManagerMediationAdapter.a((GoogleAdManagerMediationAdapter) first, (String) second, rewardItem);
    }

    @Override
    public void a(im3 data) {
        // Same pair as onUserEarnedReward, but first is cast to dk0 instead.
        dk0.a((dk0) first, (String) second, data);
    }
}

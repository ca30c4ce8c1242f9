/*
 * Runs a reward notification in one of two forms, chosen by constructor. The listener constructor
 * sets mode 1, and run passes listener, ad and amount to t2_2.d. The set constructor sets mode 0,
 * storing the set in listener and the mf1 action in ad, and run passes them with the amount to
 * pf1.a.
 */
package app.dispatch2;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;

import java.util.concurrent.CopyOnWriteArraySet;

import yads.mf1;
import yads.pf1;

public final class RewardNotifier implements Runnable {
    public final int mode;
    public final Object ad;
    public final Object listener;
    public final int rewardAmount;

    public RewardNotifier(AppLovinAdRewardListener listener, AppLovinAd ad, int rewardAmount) {
        this.mode = 1;
        this.listener = listener;
        this.ad = ad;
        this.rewardAmount = rewardAmount;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                pf1.a((CopyOnWriteArraySet) this.listener, this.rewardAmount, (mf1) this.ad);
                break;
            default:
                com.applovin.impl.t2_2.d((AppLovinAdRewardListener) this.listener, (AppLovinAd) this.ad, this.rewardAmount);
                break;
        }
    }

    public RewardNotifier(CopyOnWriteArraySet listeners, int amount, mf1 action) {
        this.mode = 0;
        this.listener = listeners;
        this.rewardAmount = amount;
        this.ad = action;
    }
}

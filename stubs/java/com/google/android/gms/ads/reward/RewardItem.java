// Stand-in for the Google Mobile Ads SDK's RewardItem (an ad service, not served here).
package com.google.android.gms.ads.reward;

public class RewardItem {
    private final int mAmount;

    RewardItem(int amount) {
        mAmount = amount;
    }

    public int getAmount() {
        return mAmount;
    }
}

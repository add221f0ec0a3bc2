// Stand-in for the Google Mobile Ads SDK (an ad service, not served here): a load fills at once; a show of a loaded ad plays through.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static final String TAG = "RewardedVideoAd";
    private static final int REWARD_AMOUNT = 10;

    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        mLoaded = true;
        mListener.onRewardedVideoAdLoaded();
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        mLoaded = false;
        mListener.onRewardedVideoAdOpened();
        mListener.onRewardedVideoStarted();
        mListener.onRewardedVideoCompleted();
        mListener.onRewarded(new RewardItem(REWARD_AMOUNT));
        mListener.onRewardedVideoAdClosed();
    }

    public void pause(Context context) {
        Log.d(TAG, "pause");
    }

    public void resume(Context context) {
        Log.d(TAG, "resume");
    }

    public void destroy(Context context) {
        mLoaded = false;
        Log.d(TAG, "destroy");
    }
}

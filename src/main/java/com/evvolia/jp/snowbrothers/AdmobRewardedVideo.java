/*
 * Bridges a Google Mobile Ads rewarded video to native code. init must run first: it gets the SDK
 * ad object and registers this instance as its listener. After that, the static load and show can
 * be called from any thread and forward to the application's shared instance on the main looper.
 * Load results, the reward amount and closing are reported through the native callbacks; the other
 * listener events are only logged.
 */
package com.evvolia.jp.snowbrothers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class AdmobRewardedVideo implements RewardedVideoAdListener
{
    /**
     * Null until init runs, and every other instance method dereferences it, so init must be
     * called before load, show, pause, resume or destroy.
     */
    private RewardedVideoAd mRewardedVideoAd;
    private String ADMOB_REWARDED_VIDEO_ID = "YOUR_ADMOB_REWARDED_VIDEO_ID";
    /**
     * Implemented in native code and called by the listener methods below to report load results,
     * the reward and closing.
     */
    private native void onCompletionLoadAdSuccess();
    private native void onCompletionLoadAdFailed();
    private native void onCompletionRewarded(int rewardAmount);
    private native void onCompletionClosed();

    /**
     * Static so native code can call it without a reference; the extra thread only posts to a
     * main-looper Handler, so loadInner always runs on the main thread.
     */
    public static void load(){
        Log.d("AdmobRewardedVideo", "RewarededAdLoaded startLoad");
        Handler h = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        // Acts on the instance held by the application object.
                        TatsujinApplication.getInstance().getAdmobRewardedVideo().loadInner();
                    }
                });
            }
        });
        thread.start();
    }
        private void loadInner()
        {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The outcome arrives asynchronously in onRewardedVideoAdLoaded or
            // onRewardedVideoAdFailedToLoad.
            mRewardedVideoAd.loadAd(ADMOB_REWARDED_VIDEO_ID, adRequest);
        }

    public static void show(){
        Log.d("AdmobRewardedVideo", "RewarededAdLoaded startShow");
        Handler h = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        TatsujinApplication.getInstance().getAdmobRewardedVideo().showInner();
                    }
                });
            }
        });
        thread.start();
    }
        private void showInner()
        {
            // With no loaded ad, nothing is shown and no native callback fires, so the caller gets
            // no reply to this request.
            if(mRewardedVideoAd.isLoaded()){
                Log.d("AdmobRewardedVideo", "RewarededAd Show");
                mRewardedVideoAd.show();
            }
            else{
                Log.d("AdmobRewardedVideo", "RewarededAd Show Failed");
            }
        }

    public void destroy(Context context) {
        mRewardedVideoAd.destroy(context);
    }

    public void init(){
        // The SDK object is bound to the activity current when init runs.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(TatsujinApplication.getInstance().activity());
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    @Override
    public void onRewarded(RewardItem reward)
    {
        Log.d("AdmobRewardedVideo", "RewarededAd Rewareded");
        // Only the reward amount reaches native code; the reward type is dropped.
        onCompletionRewarded(reward.getAmount());
    }

    @Override
    public void onRewardedVideoAdClosed()
    {
        Log.d("AdmobRewardedVideo", "RewarededAd Closed");
        onCompletionClosed();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode)
    {
        Log.d("AdmobRewardedVideo", "RewarededAdLoaded Failed: " + errorCode);
        onCompletionLoadAdFailed();
    }

    @Override
    public void onRewardedVideoAdLeftApplication()
    {
        Log.d("AdmobRewardedVideo", "RewarededAd LeftApplication");
    }

    @Override
    public void onRewardedVideoAdLoaded()
    {
        Log.d("AdmobRewardedVideo", "RewarededAd Loaded");
        onCompletionLoadAdSuccess();
    }

    @Override
    public void onRewardedVideoAdOpened()
    {
        Log.d("AdmobRewardedVideo", "RewarededAd Opened");
    }

    @Override
    public void onRewardedVideoCompleted()
    {
        Log.d("AdmobRewardedVideo", "RewarededAdLoaded Completed");
    }

    @Override
    public void onRewardedVideoStarted()
    {
        Log.d("AdmobRewardedVideo", "RewarededAd Started");
    }

    public void pause(Context context) {
        mRewardedVideoAd.pause(context);
    }

    public void resume(Context context) {
        mRewardedVideoAd.resume(context);
    }
}

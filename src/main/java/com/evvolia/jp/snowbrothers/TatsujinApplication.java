/*
 * Keeps process-wide state for the app. onCreate stores the application in a static field so that
 * any code can reach it through getInstance. A single bridge is created along with the
 * application. The current activity is whichever one setActivity last received.
 */
package com.evvolia.jp.snowbrothers;

import android.app.Activity;
import android.app.Application;

/** Holds the one rewarded-video bridge and the current activity, which the activity hands in. */
public class TatsujinApplication extends Application {
    private static TatsujinApplication sInstance;
    private final AdmobRewardedVideo mAdmobRewardedVideo = new AdmobRewardedVideo();
    private Activity mActivity;

    public static TatsujinApplication getInstance() {
        // Returns null until onCreate has run.
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    public AdmobRewardedVideo getAdmobRewardedVideo() {
        return mAdmobRewardedVideo;
    }

    public Activity activity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }
}

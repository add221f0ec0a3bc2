/*
 * Starts the game: the static block loads the native library before any instance exists. onCreate
 * registers this activity with the application and then initializes the application's shared
 * rewarded-video bridge. Each later lifecycle callback forwards to that same bridge.
 */
package com.evvolia.jp.snowbrothers;

import android.app.Activity;
import android.os.Bundle;

/** Loads the game's native library and binds the rewarded-video bridge to itself and its lifecycle. */
public class MainActivity extends Activity {
    static {
        // The library name "game" maps to libgame.so on Android; if it cannot be found, class
        // initialization fails with UnsatisfiedLinkError.
        System.loadLibrary("game");
    }

    private AdmobRewardedVideo mAdmobRewardedVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is registered before init, so the application's activity() already returns
        // this instance while init runs.
        TatsujinApplication.getInstance().setActivity(this);
        mAdmobRewardedVideo = TatsujinApplication.getInstance().getAdmobRewardedVideo();
        mAdmobRewardedVideo.init();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAdmobRewardedVideo.pause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAdmobRewardedVideo.resume(this);
    }

    @Override
    protected void onDestroy() {
        mAdmobRewardedVideo.destroy(this);
        super.onDestroy();
    }
}

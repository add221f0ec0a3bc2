package com.evvolia.jp.snowbrothers;

import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: the app under Robolectric, driven as the native side and a purchase flow would. */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        AppTest.launch();
        AdmobRewardedVideo.load();
        AppTest.await(() -> AppTest.logs("GameNative").size() == 1);
        AdmobRewardedVideo.show();
        AppTest.await(() -> AppTest.logs("GameNative").size() == 3);
        AdmobRewardedVideo.show();
        AppTest.await(() -> AppTest.logs("AdmobRewardedVideo").contains("RewarededAd Show Failed"));
        Log.i("Start", "verify result: " + AppTest.verify("{\"orderId\":\"GPA.0001\"}", "c2lnbmF0dXJl"));
    }
}

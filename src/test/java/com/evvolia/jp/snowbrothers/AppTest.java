/*
 * Runs the app under Robolectric. Before each test, a local HTTP server is started that replies
 * with the answer field, the verify.url property is pointed at it, and the launcher activity is
 * started. Tests then drive the rewarded-video bridge and the purchase verifier. They check the
 * log lines recorded under fixed tags, or the form body the server received.
 */
package com.evvolia.jp.snowbrothers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    private ActivityController<? extends Activity> app;
    private HttpServer server;
    private String answer;
    /**
     * Written on the server's handler thread and read on the test thread, hence volatile.
     */
    private volatile String received;

    static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The activity class comes from the manifest's launch intent. setup() takes it through
        // create, start and resume.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 1000 times with a 10 ms sleep, about ten seconds. On timeout it returns
        // quietly and the caller's assertion fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    static Boolean verify(String purchaseData, String signature) throws InterruptedException {
        Boolean[] result = new Boolean[1];
        new PurchaseVerifier(purchaseData, signature, verifyResult -> {
            // Only results delivered on the main looper are kept. A result from another thread
            // leaves result[0] null, so verify returns null after the timeout.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                result[0] = verifyResult;
            }
        }).execute();
        await(() -> result[0] != null);
        return result[0];
    }

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which is read back for the URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received = new String(exchange.getRequestBody().readAllBytes());
            // The length is in chars, which matches the byte count only for ASCII answers like the
            // ones used here.
            exchange.sendResponseHeaders(200, answer.length());
            exchange.getResponseBody().write(answer.getBytes());
            exchange.close();
        });
        server.start();
        System.setProperty("verify.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/verify");
        app = launch();
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("verify.url");
    }

    @Test
    public void startHandsLauncherActivityToApplication() {
        assertSame(app.get(), TatsujinApplication.getInstance().activity());
    }

    @Test
    public void showPlaysLoadedAdOnceThenReachesNothing() throws Exception {
        AdmobRewardedVideo.load();
        await(() -> !logs("GameNative").isEmpty());
        AdmobRewardedVideo.show();
        await(() -> logs("GameNative").size() == 3);
        AdmobRewardedVideo.show();
        await(() -> logs("AdmobRewardedVideo").contains("RewarededAd Show Failed"));
        assertEquals(List.of("load success", "rewarded 10", "closed"), logs("GameNative"));
    }

    @Test
    public void failedLoadReachesNativeLoadFailed() {
        TatsujinApplication.getInstance().getAdmobRewardedVideo().onRewardedVideoAdFailedToLoad(3);
        assertEquals(List.of("load failed"), logs("GameNative"));
    }

    @Test
    public void activityLifecycleReachesAd() {
        // setup() already resumed the activity, so the log starts with resume.
        app.pause().stop().destroy();
        assertEquals(List.of("resume", "pause", "destroy"), logs("RewardedVideoAd"));
    }

    @Test
    public void okAnswerGivesTrueAndServerGetsTheForm() throws Exception {
        answer = "OK\n";
        assertEquals(true, verify("{\"id\":\"1&x=y\"}", "a+b/c="));
        String gameId = app.get().getString(R.string.game_id);
        // Each value arrives URL-encoded, so "a+b/c=" becomes a%2Bb%2Fc%3D, and the & and = inside
        // the data cannot split fields.
        assertEquals("signedData=%7B%22id%22%3A%221%26x%3Dy%22%7D&signature=a%2Bb%2Fc%3D&gameid=" + gameId + "&free=0", received);
    }

    @Test
    public void otherFirstLineOrUnreachableServerGivesFalse() throws Exception {
        answer = "OKAY\nOK\n";
        // The first line "OKAY" is not exactly OK, so the result is false even though the second
        // line is OK.
        assertEquals(false, verify("{}", "sig"));
        // With the server stopped the request cannot connect, which also yields false.
        server.stop(0);
        assertEquals(false, verify("{}", "sig"));
    }
}

/*
 * Robolectric tests of the launch path through SplashActivity, the privacy screen Yssm and on to
 * FirstActivity, with a text splash ad placed on the stub network before each test. A test follows
 * the chain by reading each activity's next started intent and building that activity from it, so
 * an intent that nothing reads is not followed. The "yssm" flag in the "person" preferences is
 * what the splash screen checks; agreed sets it directly so a test can skip the privacy step.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ahjy.jzmys.mi.R;
import com.example.carson_ho.webview_demo.sdk.Constants;
import com.example.carson_ho.webview_demo.sdk.SplashActivity;
import com.xiaomi.ad.mediation.AdNetwork;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() {
        AdNetwork.clear();
        // The stub splash shows this text, so the tests find it as the container's first child.
        AdNetwork.place(Constants.splashId, "开屏广告");
    }

    /**
     * Class name of the activity this one started, or null; getNextStartedActivity also removes
     * that intent, so a second call sees only later starts.
     */
    private static String started(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static void agreed() {
        RuntimeEnvironment.getApplication().getSharedPreferences("person", Context.MODE_PRIVATE)
                .edit().putBoolean("yssm", true).commit();
    }

    @Test
    public void firstLaunchAgreesThenSkipsTheSplashAdToHome() {
        SplashActivity first = Robolectric.setupActivity(SplashActivity.class);
        Intent privacy = shadowOf(first).getNextStartedActivity();
        assertEquals(Yssm.class.getName(), privacy.getComponent().getClassName());
        assertTrue(first.isFinishing());

        Yssm yssm = Robolectric.buildActivity(Yssm.class, privacy).setup().get();
        yssm.findViewById(R.id.yssm_agree).performClick();
        Intent again = shadowOf(yssm).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), again.getComponent().getClassName());

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, again).setup().get();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        // The ad text view comes first and the skip button second, in the order the stub adds
        // them.
        assertEquals("开屏广告", ((TextView) container.getChildAt(0)).getText().toString());
        // Nothing starts while the ad shows; the skip click moves on at once.
        assertNull(started(splash));
        container.getChildAt(1).performClick();
        assertEquals(FirstActivity.class.getName(), started(splash));
    }

    @Test
    public void errorsGoHome() {
        agreed();
        // Init fails with code 3 before any ad is loaded, and the screen must still go home.
        AdNetwork.initFailure = 3;
        assertEquals(FirstActivity.class.getName(), started(Robolectric.setupActivity(SplashActivity.class)));

        // Clearing lets init succeed but leaves the splash tag empty, so the load gets no-fill and
        // must also go home.
        AdNetwork.clear();
        assertEquals(FirstActivity.class.getName(), started(Robolectric.setupActivity(SplashActivity.class)));
    }

    @Test
    public void dismissWhilePausedMovesOnAtResume() {
        agreed();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Pausing before the 5-second display ends means the dismissal arrives while paused; no
        // start is expected until resume.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MMAdSplash.DISPLAY_MILLIS));
        assertNull(started(controller.get()));
        controller.resume();
        assertEquals(FirstActivity.class.getName(), started(controller.get()));
    }
}

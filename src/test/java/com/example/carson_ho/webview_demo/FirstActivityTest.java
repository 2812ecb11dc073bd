/*
 * Robolectric tests that drive the home screen by placing ads on the stub AdNetwork and moving the
 * main looper's clock, then checking the views the feed ad fills, the toasts the reward flow shows
 * and the shared Constants.isReward flag. setUp clears the network before building the activity,
 * so each test starts with nothing served and the timer already posted. Time moves only through
 * advance, so one TIMER_T6_INTERVAL fires the timer exactly once, as the next tick is posted
 * another full interval later.
 */
package com.example.carson_ho.webview_demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ahjy.jzmys.mi.R;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.example.carson_ho.webview_demo.sdk.AdManager;
import com.example.carson_ho.webview_demo.sdk.Constants;
import com.xiaomi.ad.mediation.AdNetwork;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    /**
     * placeFeedAd places ads under this id; the tests expect the feed ad loader to request the
     * same id.
     */
    private static final String FEED_AD_TAG_ID = "YOUR_FEED_AD_TAG_ID";
    private FirstActivity home;

    @Before
    public void setUp() {
        // AdNetwork keeps placements and initFailure in static fields, so clearing here keeps one
        // test's ads out of the next.
        AdNetwork.clear();
        home = Robolectric.setupActivity(FirstActivity.class);
    }

    /**
     * Places a one-ad list, replacing whatever the tag held; the description is the title plus a
     * fixed suffix, so "第一条" gets "第一条的描述".
     */
    private static MMFeedAd placeFeedAd(String title) {
        MMFeedAd ad = new MMFeedAd();
        ad.title = title;
        ad.description = title + "的描述";
        AdNetwork.place(FEED_AD_TAG_ID, Collections.singletonList(ad));
        return ad;
    }

    /**
     * Moves the paused main looper's clock forward and runs each task due by then, including tasks
     * that those tasks post within the span.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Gives null when the view is absent, which is how the tests see that no feed ad layout was
     * added.
     */
    private String text(int id) {
        TextView view = home.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    @Test
    public void eachTickShowsOneFeedAd() throws Exception {
        // A real PNG on disk gives the image loader a file path it can decode into a drawable.
        Bitmap image = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        File file = new File(home.getCacheDir(), "ad.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MMFeedAd ad = placeFeedAd("第一条");
        ad.patternType = 1;
        ad.ctaText = "下载";
        ad.imageList.add(new MMAdImage(file.getPath()));
        // One interval reaches the first timer tick, which loads and shows the placed ad.
        advance(AdManager.TIMER_T6_INTERVAL);
        assertEquals("第一条", text(R.id.view_title));
        assertEquals("第一条的描述", text(R.id.view_desc));
        assertEquals("下载", text(R.id.view_ad_cta));
        assertTrue(home.findViewById(R.id.view_ad_cta).hasOnClickListeners());
        ImageView large = home.findViewById(R.id.view_large_image);
        // Image loading finishes off the main thread, so the loop sleeps and drains the looper up
        // to 100 times, about five seconds, until a drawable appears.
        for (int i = 0; i < 100 && large.getDrawable() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(large.getDrawable() instanceof GlideBitmapDrawable);
        assertEquals(View.VISIBLE, large.getVisibility());
        // With patternType 1 the large image shows and the icon is hidden; patternType 2 below
        // expects the reverse.
        assertEquals(View.GONE, home.findViewById(R.id.view_icon).getVisibility());

        // Placing again replaces the list, so the next tick serves the second ad into the same
        // layout.
        placeFeedAd("第二条").patternType = 2;
        advance(AdManager.TIMER_T6_INTERVAL);
        assertEquals("第二条", text(R.id.view_title));
        assertEquals(View.GONE, large.getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.view_icon).getVisibility());
    }

    @Test
    public void nothingToServeShowsNoFeedAd() {
        // With nothing placed the load gets a no-fill error, and the ad container must not be
        // added at all.
        advance(AdManager.TIMER_T6_INTERVAL);
        assertNull(home.findViewById(R.id.view_ad_container));
    }

    @Test
    public void aLogoIsClearedByAnAdWithout() {
        MMFeedAd withLogo = placeFeedAd("有标识");
        withLogo.adLogo = Bitmap.createBitmap(16, 8, Bitmap.Config.ARGB_8888);
        advance(AdManager.TIMER_T6_INTERVAL);
        ImageView logo = home.findViewById(R.id.view_ad_logo);
        assertEquals(16, logo.getDrawable().getIntrinsicWidth());
        placeFeedAd("无标识");
        advance(AdManager.TIMER_T6_INTERVAL);
        // The logo view stays, but its drawable must wrap a null bitmap once an ad without adLogo
        // is shown.
        assertNull(((BitmapDrawable) logo.getDrawable()).getBitmap());
    }

    @Test
    public void aVideoWatchedToTheEndEarnsTheReward() {
        // A 90-second video outlasts the one-minute interval, so feed ticks fall while it plays.
        AdNetwork.place(Constants.RewardID, new MMRewardVideoAd(90_000, false));
        placeFeedAd("插屏");
        home.findViewById(R.id.first_reward).performClick();
        advance(0);
        assertTrue(Constants.isReward);
        // Ticks at 60 and 120 seconds both fall while the flag is set, so neither shows the feed
        // ad; the reward toast comes at 90 seconds, before the dialog closes.
        advance(2 * AdManager.TIMER_T6_INTERVAL);
        assertNull(text(R.id.view_title));
        assertEquals(home.getString(R.string.reward_earned), ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().dismiss();
        advance(0);
        assertFalse(Constants.isReward);
        // Closing after completion must add no cancel toast: one toast in all.
        assertEquals(1, ShadowToast.shownToastCount());
        advance(AdManager.TIMER_T6_INTERVAL);
        // The tick at 180 seconds, with the flag clear, shows the feed ad again.
        assertEquals("插屏", text(R.id.view_title));
    }

    @Test
    public void aVideoClosedEarlyEarnsNothing() {
        // Dismissing at 10 seconds of a 30-second video reports a skip; the next 30 seconds let
        // the completion task run, which does nothing because the dialog no longer shows.
        AdNetwork.place(Constants.RewardID, new MMRewardVideoAd(30_000, false));
        home.findViewById(R.id.first_reward).performClick();
        advance(10_000);
        ShadowDialog.getLatestDialog().dismiss();
        advance(30_000);
        assertEquals(home.getString(R.string.reward_cancel), ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(Constants.isReward);
    }

    @Test
    public void aVideoThatFailsTellsTheUser() {
        // Nothing is placed on the reward tag, so the load fails with no-fill and one error toast
        // shows.
        home.findViewById(R.id.first_reward).performClick();
        advance(0);
        assertEquals(home.getString(R.string.reward_error), ShadowToast.getTextOfLatestToast());

        // A broken video loads but fails in showAd; the feed ad placed too is expected on screen
        // right after, without waiting for a tick.
        AdNetwork.place(Constants.RewardID, new MMRewardVideoAd(30_000, true));
        placeFeedAd("插屏");
        home.findViewById(R.id.first_reward).performClick();
        advance(0);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(home.getString(R.string.reward_error), ShadowToast.getTextOfLatestToast());
        assertEquals("插屏", text(R.id.view_title));
    }
}

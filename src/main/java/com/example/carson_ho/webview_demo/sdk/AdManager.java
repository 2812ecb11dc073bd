package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Shows the interstitial, the feed ad that Native lays over the activity, and runs timer t6, which
 * shows it again at a fixed interval.
 */
public class AdManager {
    /**
     * 60 * 1000 = 60 000 ms, one minute between feed ads.
     */
    public static final long TIMER_T6_INTERVAL = 60 * 1000;

    private Activity activity;
    private Native mNative;
    /**
     * Main looper, so ticks run on the UI thread, where Native lays its views over the activity.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable timer_t6 = new Runnable() {
        @Override
        public void run() {
            initInters();
            // Reposting after the ad is requested keeps ticks a full interval apart.
            // removeCallbacks drops this pending repost.
            handler.postDelayed(this, TIMER_T6_INTERVAL);
        }
    };

    public AdManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * The first call builds and initialises Native. Later calls reuse it and only request a new
     * ad.
     */
    public void initInters() {
        if (mNative == null) {
            mNative = new Native(activity);
            mNative.initAD();
        } else {
            mNative.requestAd();
        }
    }

    public void setTimer_t6() {
        // At most one t6 runs.
        cancelTimer_t6();
        handler.postDelayed(timer_t6, TIMER_T6_INTERVAL);
    }

    public void cancelTimer_t6() {
        handler.removeCallbacks(timer_t6);
    }
}

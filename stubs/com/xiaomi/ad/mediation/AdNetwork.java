// Stand-in for the Xiaomi ad mediation SDK: the ad network's side. Whoever runs the app places
// what it serves on a tag id; nothing is served otherwise.
package com.xiaomi.ad.mediation;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public final class AdNetwork {
    /** The code of the error that a load gets when nothing is placed on its tag id. */
    public static final int NO_FILL = 204;

    private static final Map<String, Object> placed = new HashMap<>();
    /** The code that SDK init fails with; null lets it succeed. */
    public static Integer initFailure;

    /** Places an ad (a list of MMFeedAd, an MMRewardVideoAd, a splash text) or an MMAdError on a tag id. */
    public static void place(String tagId, Object answer) {
        placed.put(tagId, answer);
    }

    public static void clear() {
        placed.clear();
        initFailure = null;
    }

    /** What is placed on the tag id, or null. */
    public static Object serve(String tagId) {
        return placed.get(tagId);
    }

    /** The error that a load gets for an answer that is not the ad it asked for. */
    public static MMAdError errorOf(Object answer) {
        return answer instanceof MMAdError ? (MMAdError) answer : new MMAdError(NO_FILL);
    }

    /** Answers come later on the main thread, as a network's would. */
    public static void post(Runnable answer, long delayMillis) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, delayMillis);
    }
}

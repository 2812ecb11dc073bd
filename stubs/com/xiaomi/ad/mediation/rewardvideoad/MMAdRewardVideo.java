// Stand-in for the Xiaomi ad mediation SDK. A reward video is placed on
// the network as an MMRewardVideoAd.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdNetwork;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdRewardVideo {
    private final String tagId;

    public MMAdRewardVideo(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final RewardVideoAdListener listener) {
        // Serves the video placed on AdNetwork, where the real SDK fetches one from its servers.
        final Object answer = AdNetwork.serve(tagId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof MMRewardVideoAd) {
                    MMRewardVideoAd placed = (MMRewardVideoAd) answer;
                    listener.onRewardVideoAdLoaded(new MMRewardVideoAd(placed.lengthMillis, placed.broken,
                            new MMAdReward(config.rewardName, config.rewardCount)));
                } else {
                    listener.onRewardVideoAdLoadError(AdNetwork.errorOf(answer));
                }
            }
        }, 0);
    }

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }
}

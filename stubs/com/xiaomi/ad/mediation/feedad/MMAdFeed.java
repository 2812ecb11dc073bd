// Stand-in for the Xiaomi ad mediation SDK. Feed ads are placed on the
// network as a List of MMFeedAd.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.AdNetwork;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {
    private final String tagId;

    public MMAdFeed(Context context, String tagId) {
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final FeedAdListener listener) {
        // Serves what AdNetwork holds for the tag id, where the real SDK requests ads from its
        // servers.
        final Object answer = AdNetwork.serve(tagId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof List) {
                    List<MMFeedAd> ads = new ArrayList<>((List<MMFeedAd>) answer);
                    listener.onFeedAdLoaded(ads.subList(0, Math.min(config.adCount, ads.size())));
                } else {
                    listener.onFeedAdLoadError(AdNetwork.errorOf(answer));
                }
            }
        }, 0);
    }

    public interface FeedAdListener {
        void onFeedAdLoaded(List<MMFeedAd> ads);

        void onFeedAdLoadError(MMAdError error);
    }
}

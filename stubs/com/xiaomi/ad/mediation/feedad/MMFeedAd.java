// Stand-in for the Xiaomi ad mediation SDK. Whoever places a feed ad on
// the network fills in its fields.
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.ArrayList;
import java.util.List;

public class MMFeedAd {
    public String title;
    public String description;
    public List<MMAdImage> imageList = new ArrayList<>();
    public MMAdImage icon;
    public String brand;
    public String ctaText;
    public int patternType;
    public int interactionType;
    public String appName;
    public String appVersion;
    public String developerName;
    public String permissionUrl;
    public String privacyUrl;
    public Bitmap adLogo;

    private final List<View> registered = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<MMAdImage> getImageList() {
        return imageList;
    }

    public MMAdImage getIcon() {
        return icon;
    }

    public String getBrand() {
        return brand;
    }

    public String getCTAText() {
        return ctaText;
    }

    public int getPatternType() {
        return patternType;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getDeveloperName() {
        return developerName;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public Bitmap getAdLogo() {
        return adLogo;
    }

    /** Each click and creative view reports a click; the ad reports that it is shown. */
    public void registerView(Context context, ViewGroup container, View adView, List<View> clickViews,
                             List<View> creativeViews, FrameLayout.LayoutParams params,
                             final FeedAdInteractionListener listener, FeedAdVideoListener videoListener) {
        registered.addAll(clickViews);
        registered.addAll(creativeViews);
        for (View view : registered) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(MMFeedAd.this);
                }
            });
        }
        listener.onAdShown(this);
    }

    public void destroy() {
        for (View view : registered) {
            view.setOnClickListener(null);
        }
        registered.clear();
    }

    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdClicked(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);
    }

    /** The app passes no video listener. */
    public interface FeedAdVideoListener {
    }
}

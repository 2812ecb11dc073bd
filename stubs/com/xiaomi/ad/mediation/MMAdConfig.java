// Stand-in for the Xiaomi ad mediation SDK.
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.view.ViewGroup;

public class MMAdConfig {
    public int imageWidth;
    public int imageHeight;
    public int viewWidth;
    public int viewHeight;
    public int adCount = 1;
    public boolean supportDeeplink;
    public int rewardCount;
    public String rewardName;
    public String userId;
    public int splashAdTimeOut;
    /** The activity that the ad is shown in. */
    public Activity activity;
    public ViewGroup splashContainer;

    public void setFeedActivity(Activity activity) {
        this.activity = activity;
    }

    public void setRewardVideoActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSplashActivity(Activity activity) {
        this.activity = activity;
    }

    public void setSplashContainer(ViewGroup splashContainer) {
        this.splashContainer = splashContainer;
    }
}

// Stand-in for the Xiaomi ad mediation SDK.
package com.xiaomi.ad.mediation.rewardvideoad;

public class MMAdReward {
    public final String rewardName;
    public final int rewardCount;

    public MMAdReward(String rewardName, int rewardCount) {
        this.rewardName = rewardName;
        this.rewardCount = rewardCount;
    }
}

// Stand-in for the Xiaomi ad mediation SDK. showAd opens a dialog in place of
// the SDK's player; the video plays for its length on the main looper's clock.
package com.xiaomi.ad.mediation.rewardvideoad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.xiaomi.ad.mediation.AdNetwork;
import com.xiaomi.ad.mediation.MMAdError;

public class MMRewardVideoAd {
    /** The code of the error that a video placed as broken reports when shown. */
    public static final int PLAYBACK_ERROR = 500;

    final long lengthMillis;
    final boolean broken;
    private final MMAdReward reward;
    private RewardVideoAdInteractionListener listener;
    private boolean complete;

    /** A video to place on the network; a broken one fails when shown. */
    public MMRewardVideoAd(long lengthMillis, boolean broken) {
        this(lengthMillis, broken, null);
    }

    MMRewardVideoAd(long lengthMillis, boolean broken, MMAdReward reward) {
        this.lengthMillis = lengthMillis;
        this.broken = broken;
        this.reward = reward;
    }

    public void setInteractionListener(RewardVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showAd(Activity activity) {
        if (broken) {
            listener.onAdError(this, new MMAdError(PLAYBACK_ERROR));
            return;
        }
        final Dialog player = new Dialog(activity);
        Button close = new Button(activity);
        close.setText("关闭");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                player.dismiss();
            }
        });
        player.setContentView(close);
        player.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!complete) {
                    listener.onAdVideoSkipped(MMRewardVideoAd.this);
                }
                listener.onAdClosed(MMRewardVideoAd.this);
            }
        });
        player.show();
        listener.onAdShown(this);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (player.isShowing()) {
                    complete = true;
                    listener.onAdVideoComplete(MMRewardVideoAd.this);
                    listener.onAdReward(MMRewardVideoAd.this, reward);
                }
            }
        }, lengthMillis);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown(MMRewardVideoAd ad);

        void onAdClicked(MMRewardVideoAd ad);

        void onAdError(MMRewardVideoAd ad, MMAdError error);

        void onAdVideoComplete(MMRewardVideoAd ad);

        void onAdClosed(MMRewardVideoAd ad);

        void onAdReward(MMRewardVideoAd ad, MMAdReward reward);

        void onAdVideoSkipped(MMRewardVideoAd ad);
    }
}

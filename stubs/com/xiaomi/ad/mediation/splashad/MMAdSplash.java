// Stand-in for the Xiaomi ad mediation SDK. A splash ad placed on the network is a
// text, shown in the config's splash container with a skip control.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.AdNetwork;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    /** How long a splash ad shows before it is dismissed. */
    public static final long DISPLAY_MILLIS = 5000;

    private final Context context;
    private final String tagId;

    public MMAdSplash(Context context, String tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    public void onCreate() {
    }

    public void load(final MMAdConfig config, final SplashAdInteractionListener listener) {
        // Serves placed text, where the real SDK fetches a creative from its servers.
        final Object answer = AdNetwork.serve(tagId);
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (answer instanceof String) {
                    show(config.splashContainer, (String) answer, listener);
                } else {
                    listener.onError(AdNetwork.errorOf(answer));
                }
            }
        }, 0);
    }

    private void show(ViewGroup container, String text, final SplashAdInteractionListener listener) {
        final boolean[] ended = {false};
        TextView ad = new TextView(context);
        ad.setText(text);
        ad.setGravity(Gravity.CENTER);
        ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAdClicked();
            }
        });
        Button skip = new Button(context);
        skip.setText("跳过");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ended[0]) {
                    ended[0] = true;
                    listener.onAdSkip();
                }
            }
        });
        container.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(skip, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        listener.onAdShow();
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (!ended[0]) {
                    ended[0] = true;
                    listener.onAdDismissed();
                }
            }
        }, DISPLAY_MILLIS);
    }

    public interface SplashAdInteractionListener {
        void onAdSkip();

        void onError(MMAdError error);

        void onAdShow();

        void onAdClicked();

        void onAdDismissed();
    }
}

// Stand-in for the Xiaomi ad mediation SDK.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.xiaomi.ad.mediation.AdNetwork;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            final IMediationConfigInitListener listener) {
        // Result comes from AdNetwork.initFailure; the real SDK uses the app id.
        final Integer failure = AdNetwork.initFailure;
        AdNetwork.post(new Runnable() {
            @Override
            public void run() {
                if (failure != null) {
                    listener.onFailed(failure);
                } else {
                    listener.onSuccess();
                }
            }
        }, 0);
    }
}

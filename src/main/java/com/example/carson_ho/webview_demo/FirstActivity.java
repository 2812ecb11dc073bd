/*
 * Home screen that installs a new AdManager in the shared Constants.adManager field on each create
 * and starts its repeating feed-ad timer, then cancels that timer through the same field on
 * destroy. The reward button starts a reward video and turns each reported outcome into a short
 * toast.
 */
package com.example.carson_ho.webview_demo;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ahjy.jzmys.mi.R;
import com.example.carson_ho.webview_demo.sdk.AdManager;
import com.example.carson_ho.webview_demo.sdk.Constants;
import com.example.carson_ho.webview_demo.sdk.RewardVideoAdActivity;
import com.example.carson_ho.webview_demo.sdk.VideoListener;

/**
 * Home page. Timer t6 shows the feed ad while the page lives; the button plays a reward video.
 */
public class FirstActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_first);
        Constants.adManager = new AdManager(this);
        // The first feed ad shows one full interval after creation, not at once, since setTimer_t6
        // only posts with a delay.
        Constants.adManager.setTimer_t6();
        findViewById(R.id.first_reward).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new RewardVideoAdActivity(FirstActivity.this).initAD(new VideoListener() {
                    @Override
                    public void onReward() {
                        toast(R.string.reward_earned);
                    }

                    @Override
                    public void onCancel() {
                        toast(R.string.reward_cancel);
                    }

                    @Override
                    public void onError() {
                        toast(R.string.reward_error);
                    }
                });
            }
        });
    }

    private void toast(int text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // Reads the shared field at destroy time, so it stops whichever manager was installed
        // last.
        Constants.adManager.cancelTimer_t6();
        super.onDestroy();
    }
}

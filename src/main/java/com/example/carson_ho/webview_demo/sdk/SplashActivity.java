/*
 * Shows a splash ad before opening FirstActivity. If the "yssm" preference is not true, it opens
 * Yssm instead and finishes. Otherwise it starts the mediation SDK: on success requestAd loads the
 * splash into splash_container, and on SDK failure or a load error it goes straight to
 * FirstActivity. canJump ties the ad's skip and dismiss callbacks to onPause and onResume, so the
 * jump to FirstActivity only happens while this activity is in front.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.ahjy.jzmys.mi.R;
import com.example.carson_ho.webview_demo.FirstActivity;
import com.example.carson_ho.webview_demo.Yssm;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;

public class SplashActivity extends Activity {
    /**
     * Static references to this instance, set in onCreate; initADSDK passes context to the SDK.
     */
    public static Context context;
    public static Activity activity;
    SharedPreferences person;

    private static String AD_TAG_ID = Constants.splashId;
    private MMAdSplash mAdSplash;


    /**
     * True while resumed, or after a skip or dismiss arrived while paused.
     */
    private boolean canJump = false;
    /**
     * Splash load timeout; onCreate replaces it with the intent's "timeout" extra, which defaults
     * to 1000.
     */
    private int timeout = 1000;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        SplashActivity.activity = this;
        context = this;
        person = getSharedPreferences("person", Context.MODE_PRIVATE);
        // The preference defaults to false, so a first run always goes to Yssm; the return skips
        // the rest of onCreate.
        boolean yssm = person.getBoolean("yssm", false);
        if (!yssm) {
            Intent intent = new Intent();
            intent.setClass(SplashActivity.this, Yssm.class);
            startActivity(intent);
            finish();
            return;
        }
        initADSDK();
        timeout = getIntent().getIntExtra("timeout",1000);
        mAdSplash = new MMAdSplash(this, AD_TAG_ID);
        mAdSplash.onCreate();
    }

    @Override
    protected void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the user taps the ad, onPause sets canJump to false, onAdDismissed then only
        // sets it to true, and coming back here sees true and goes home.
        if (canJump) {
            goHomePage();
        }
        canJump = true;
    }

    private void requestAd() {
        // 加载广告
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.supportDeeplink = true;

        //设置开屏广告的宽高
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;

        // 设置开屏广告的超时时间
        adConfig.splashAdTimeOut = timeout;

        //****** 设置当前页面的Activity ******//
        adConfig.setSplashActivity(this);


        //****** 设置用于显示开屏广告的容器 ******//
        adConfig.setSplashContainer(findViewById(R.id.splash_container));

        // 创建开屏广告实例
        mAdSplash = new MMAdSplash(this, AD_TAG_ID);
        // Builds a new MMAdSplash for this load, replacing the one made in onCreate.
        mAdSplash.onCreate();


        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdSkip() {
                // Jumps only while resumed; otherwise it leaves the jump for onResume.
                if (canJump) {
                    goHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onError(MMAdError adError) {

                Log.e("广告",getString(R.string.ad_load_error, adError.errorMessage));
                // A load error skips the ad and opens FirstActivity directly.
                goHomePage();
            }

            @Override
            public void onAdShow() {
                Log.e("广告",getString(R.string.ad_loaded));
            }

            @Override
            public void onAdClicked() {
                Log.e("广告",getString(R.string.ad_click));
            }

            @Override
            public void onAdDismissed() {
                if (canJump) {
                    goHomePage();
                } else {
                    canJump = true;
                }
            }
        });
    }

    /**
     * 跳转到首页
     */
    private void goHomePage() {
        Intent intent = new Intent(this, FirstActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * Left empty so Back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
    public void  initADSDK(){
        // Debug and staging are both off; the ad request only starts after the config init
        // succeeds.
        MiMoNewSdk.init(context, Constants.APP_ID, getString(R.string.app_name), new MIMOAdSdkConfig.Builder().setDebug(false).setStaging(false).build(), new IMediationConfigInitListener() {
            @Override
            public void onSuccess() {
                Log.e("广告","mediation config init success");
                requestAd();
            }

            @Override
            public void onFailed(int code) {
                Log.e("广告","mediation config init failed  " +  code);
                goHomePage();
            }

        });
    }
}

/*
 * Loads a rewarded video through the Xiaomi mediation SDK and shows it as soon as it has loaded.
 * initAD creates and starts the MMAdRewardVideo and then requests; the load listener stores the ad
 * in mAd and calls showAD, or stores the error in mAdError. The optional VideoListener gets at
 * most one of onError, onCancel or onReward, because each path calls it and then clears the field.
 * While the video is shown, Constants.isReward is true and adManager's t6 timer is cancelled;
 * closing resets both.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

public class RewardVideoAdActivity {

    /**
     * Slot id read from Constants when the class is loaded.
     */
    private static String AD_TAG_ID = Constants.RewardID;


    private Activity activity;
    private MMAdRewardVideo mAdRewardVideo;
    private MutableLiveData<MMRewardVideoAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    SharedPreferences person;
    SharedPreferences.Editor edit;

    /**
     * Set only by initAD(VideoListener); initAD() leaves any earlier value in place.
     */
    private VideoListener mVideoListener;
    /**
     * Runs before initAD. mAdRewardVideo stays null until initAD is called, so requestAd must
     * not be called first.
     */
    public RewardVideoAdActivity(Activity activity) {
        this.activity = activity;
        person = activity.getSharedPreferences("person", Context.MODE_PRIVATE);
        this.edit = person.edit();
    }

    public void  initAD(){
        //创建激励视频广告实例
        mAdRewardVideo = new MMAdRewardVideo(activity.getApplication(),AD_TAG_ID);
        //激励视频广告初始化
        mAdRewardVideo.onCreate();
        //请求广告
        requestAd();

    }
    public void  initAD(VideoListener listener){
        this.mVideoListener = listener;
        //创建激励视频广告实例
        mAdRewardVideo = new MMAdRewardVideo(activity.getApplication(),AD_TAG_ID);
        //激励视频广告初始化
        mAdRewardVideo.onCreate();
        //请求广告
        requestAd();
    }


    /**
     * Exposes the LiveData so callers can observe load results; both values are set from the load
     * listener below.
     */
    public MutableLiveData<MMRewardVideoAd> getAd() {

        return mAd;
    }

    public MutableLiveData<MMAdError> getAdError() {

        return mAdError;
    }

    public void requestAd() {
        // 加载广告
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.supportDeeplink = true;

        //设置视频广告的宽高
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.viewWidth = 1080;
        adConfig.viewHeight = 1920;
        //设置奖励数量
        adConfig.rewardCount = 5;
        //设置奖励名称
        adConfig.rewardName = "金币";
        //设置用户ID
        adConfig.userId = "test1234";


        //设置激励视频广告使用的Activity
        adConfig.setRewardVideoActivity(activity);
        //激励视频广告加载，加载结果由mRewardVideoAdListener处理
        mAdRewardVideo.load(adConfig, mRewardVideoAdListener);

    }
    /**
     * Kept as a field and passed to every load, so all requests share the same result handling.
     */
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {

            // A null ad is handled like a load error: code -100 is stored and the listener is
            // notified once.
            if (ad != null) {

                mAd.setValue(ad);
                // showAD reads mAd, so the value has to be set first.
                showAD();
            } else {
                mAdError.setValue(new MMAdError(-100));
                if (mVideoListener != null){
                    mVideoListener.onError();
                    mVideoListener = null;
                }
            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            mAdError.setValue(error);
            if (mVideoListener != null){
                mVideoListener.onError();
                mVideoListener = null;
            }
        }
    };

    /**
     * Precondition: mAd holds a loaded ad, as it does right after onRewardVideoAdLoaded.
     */
    public void showAD(){
        //监听激励视频广告交互回调
        mAd.getValue().setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                Constants.isReward = true;
                Constants.adManager.cancelTimer_t6();

                Log.e("广告", "onAdShown: ");
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {

                Log.e("广告", "onAdClicked: ");
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError error) {

                Log.e("广告", "onAdError: "+error.toString());
                // On a show error, adManager's initInters runs before the listener gets onError.
                Constants.adManager.initInters();
                if (mVideoListener != null){
                    mVideoListener.onError();
                    mVideoListener = null;
                }
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                Log.e("广告", "onAdVideoComplete: ");

            }

            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.e("广告", "onAdClosed: ");
                Constants.isReward = false;
                Constants.adManager.setTimer_t6();
                if (mVideoListener != null){
                    mVideoListener.onCancel();
                    mVideoListener = null;
                }

            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward reward) {
                Log.e("广告", "onAdReward: ");
                // If the reward fires first, onReward is sent and the field is cleared, so the
                // later close sends no onCancel. A close without a reward sends onCancel instead.
                if (mVideoListener != null){
                    mVideoListener.onReward();
                    mVideoListener = null;
                }

            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {

                Log.e("广告", "onAdVideoSkipped: ");
            }
        });
        // The listener is attached before showAd, so the callbacks are in place when showing
        // starts.
        mAd.getValue().showAd(activity);
    }



}

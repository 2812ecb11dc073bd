/*
 * Loads one native feed ad through the Xiaomi mediation SDK and shows it in an inflated layout
 * that is laid over the host Activity's content. initAD must be called first: it creates and
 * starts the MMAdFeed that requestAd loads from, and then makes the first request. Each requestAd
 * first calls onClose, which takes down the previous container and destroys the stored ad, and
 * then loads. A successful load stores the first ad in mAd, wraps the shared mView in a new
 * container, logs the ad's fields and binds them to the views. Failures are only logged and stored
 * in mAdError.
 */
package com.example.carson_ho.webview_demo.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.ahjy.jzmys.mi.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

public class Native {
    public String TAG = "广告";
    /**
     * Ad slot tag id passed to the MMAdFeed constructor in initAD.
     */
    private static String TEMPLATE_AD =  "YOUR_FEED_AD_TAG_ID";
    /**
     * Container currently added to the window; it is null when none is shown, and onClose checks
     * that before removing it.
     */
    private FrameLayout flContainer;
    /**
     * Inflated once with no parent and reused for every ad; it can only join a new container after
     * onClose detaches it from the old one.
     */
    private View mView;
    private ViewGroup mDownloadLayout;
    private ViewGroup mAdContent;
    private TextView mTvAdContent;
    private TextView mCTAView;
    private ViewGroup mAdViewContainer;
    private MMAdFeed mmAdFeed;
    /**
     * Holds the ad from the last successful load; onClose reads it to destroy that ad.
     */
    private MutableLiveData<MMFeedAd> mAd = new MutableLiveData<>();
    private MutableLiveData<MMAdError> mAdError = new MutableLiveData<>();
    private Activity activity;
    SharedPreferences person;
    SharedPreferences.Editor edit;
    public Native(Activity context) {
        this.activity = context;
        person = context.getSharedPreferences("person", Context.MODE_PRIVATE);
        this.edit = person.edit();
        mView = context.getLayoutInflater().inflate(R.layout.view_ad_list_item, null);
        mDownloadLayout = mView.findViewById(R.id.view_ad_download_layout);
        mAdContent = mView.findViewById(R.id.view_ad_view);
        mCTAView = mView.findViewById(R.id.view_ad_cta);
        mAdViewContainer = mView.findViewById(R.id.view_ad_container);
    }

    public void  initAD(){
        Log.e(TAG, "初始化原生广告");
        // Created with the application rather than the Activity; onCreate is called on it before
        // the first load.
        mmAdFeed = new MMAdFeed(activity.getApplication(), TEMPLATE_AD);
        mmAdFeed.onCreate();
        requestAd();
    }


    public void requestAd() {
        Log.e(TAG, "请求原生广告数据");
        // Runs before every load, so a second request takes down the first ad's container and
        // destroys that ad.
        onClose();
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.imageWidth = 240;
        adConfig.imageHeight = 240;
        //本次请求信息流广告数量
        adConfig.adCount = 1;
        //设置信息流广告使用的Activity
        adConfig.setFeedActivity(activity);
        mmAdFeed.load(adConfig, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoaded(List<MMFeedAd> ads) {
                // A null or empty list is treated as a failure and stored as error code -100, the
                // same code RewardVideoAdActivity uses for a null ad.
                if (ads == null || ads.size() == 0) {
                    Log.e(TAG, "onFeedAdLoaded: -100" );
                    mAdError.setValue(new MMAdError(-100));
                } else {
                    // Only the first ad is used, which matches adCount of 1.
                    mAd.setValue(ads.get(0));
                    onAdLoaded(ads.get(0));
                }
            }

            @Override
            public void onFeedAdLoadError(MMAdError adError) {
                Log.e(TAG, "onFeedAdLoadError: "+adError.toString());
                mAdError.setValue(adError);
            }
        });
    }



    /**
     * Each load builds a new FrameLayout around the same mView and adds it to the window. onClose
     * empties the old container and removes it, so only one container is on screen.
     */
    private void onAdLoaded(MMFeedAd ad) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flContainer = new FrameLayout(activity);
        flContainer.bringToFront();
        flContainer.addView(mView);
        // addContentView places the container on top of the Activity's existing content instead of
        // replacing it.
        activity.addContentView(flContainer, layoutParams);

        updateContent(ad);
        renderAd(ad);
    }

    /**
     * Joins every image URL, each followed by a newline; an ad with no images gives an empty
     * string. Its only use is the log in updateContent.
     */
    private String getImageUrl(MMFeedAd ad) {
        StringBuilder builder = new StringBuilder();
        for (MMAdImage img : ad.getImageList()) {
            builder.append(img.getUrl() + "\n");
        }
        return builder.toString();
    }

    private void updateContent(MMFeedAd ad) {
        // Only logs the ad's fields. Empty app name, version, developer and links print as blank,
        // and a missing icon prints as a single space.
        Log.d(TAG, "广告标题:" + ad.getTitle() + "\n"
                + "广告描述:" + ad.getDescription() + "\n"
                + "广告主图:" + getImageUrl(ad)
                + "广告标识:" + ad.getBrand() + "\n"
                + "操作按钮文案:" + ad.getCTAText() + "\n"
                + "广告图标:" + (ad.getIcon() != null ? ad.getIcon().getUrl() : " ") + "\n"
                + "广告类别:" + ad.getPatternType() + " " + getAdStyleName(ad.getPatternType()) + "\n"
                + "广告类型:" + getInteractType(ad.getInteractionType()) + "\n"
                + "应用名称:" + (!TextUtils.isEmpty(ad.getAppName()) ? ad.getAppName() : "") + "\n"
                + "应用版本号:" + (!TextUtils.isEmpty(ad.getAppVersion()) ? ad.getAppVersion() : "") + "\n"
                + "应用开发者:" + (!TextUtils.isEmpty(ad.getDeveloperName()) ? ad.getDeveloperName() : "") + "\n"
                + "应用权限链接:" + (!TextUtils.isEmpty(ad.getPermissionUrl()) ? ad.getPermissionUrl() : "") + "\n"
                + "隐私政策链接:" + (!TextUtils.isEmpty(ad.getPrivacyUrl()) ? ad.getPrivacyUrl() : "") + "\n"
        );
    }

    private void renderAd(MMFeedAd ad) {
        //下面的view用来触发点击事件
        List<View> clickViews = new ArrayList<>();
        // Taps on mAdContent count as ad clicks, while mCTAView is passed separately as the
        // creative view.
        clickViews.add(mAdContent);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(mCTAView);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(0, 0);
        ad.registerView(activity, mAdViewContainer, mAdContent, clickViews, creativeViews, params, new MMFeedAd.FeedAdInteractionListener() {
            @Override
            public void onAdShown(MMFeedAd ad) {
                Log.e(TAG, "onAdShown: " );
            }

            @Override
            public void onAdClicked(MMFeedAd ad) {
                Log.e(TAG, "onAdClicked: " );
            }

            @Override
            public void onAdError(MMFeedAd ad, MMAdError adError) {
                // The SDK's error message is formatted into the ad_load_error string resource and
                // only logged.
                String msg = mAdContent.getResources().getString(R.string.ad_load_error, adError.errorMessage);
                Log.e(TAG, "onAdError: " +msg  );

            }
        }, null);

        TextView tvTitle = mView.findViewById(R.id.view_title);
        TextView tvDesc = mView.findViewById(R.id.view_desc);
        tvTitle.setText(ad.getTitle());
        tvDesc.setText(ad.getDescription());

        ImageView adLogoView = mView.findViewById(R.id.view_ad_logo);
        // Clears the logo when the ad has none, so a logo from an earlier ad does not stay on the
        // reused view.
        if (ad.getAdLogo() != null) {
            adLogoView.setImageBitmap(ad.getAdLogo());
        } else {
            adLogoView.setImageBitmap(null);
        }


        //广告有按钮文案时设置到CTAView
        if (!TextUtils.isEmpty(ad.getCTAText())) {
            mCTAView.setText(ad.getCTAText());
        } else {
            // Falls back to the ad_cta string resource when the ad supplies no button text.
            mCTAView.setText(R.string.ad_cta);
        }
        ImageView icon = mView.findViewById(R.id.view_icon);
        ImageView largeImage = mView.findViewById(R.id.view_large_image);
        int style = ad.getPatternType();
        // Reset to the icon layout first because mView is reused. Only pattern type 1 with at
        // least one image switches layouts: with two images it loads the first URL, shows
        // largeImage and hides the icon, while type 2 keeps the icon.
        largeImage.setVisibility(View.GONE);
        icon.setVisibility(View.VISIBLE);

        //根据广告样式，展示对应的信息流样式
        switch (style) {
            case 5:
                Log.e(TAG, "NATIVE_VIDEO "  );

                break;
            case 1:
                 Log.e(TAG, "NATIVE_LARGE_1_IMAGE "  );
                if (ad.getImageList().size() > 0) {
                    // Glide loads the first image with disk and memory caching both turned off, so
                    // each show fetches it again.
                    Glide.with(activity).load(ad.getImageList().get(0).getUrl()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(largeImage);
                    largeImage.setVisibility(View.VISIBLE);
                    icon.setVisibility(View.GONE);
                } else {
                    Log.e(TAG, "图片url为空 "  );
                }
                break;

            case 4:
                Log.e(TAG, "NATIVE_MULTIPLE_IMAGES "  );
                break;
            case 2:
                Log.e(TAG, "NATIVE_SMALL_1_IMAGE "  );
                break;
            case 3:
                Log.e(TAG, "NATIVE_SMALL_1_LARGE_1_IMAGE "  );
                break;
        }
    }


    public void onClose() {
        // Emptying the container detaches mView; the container is then removed from the parent
        // that addContentView placed it in.
        if (flContainer != null) {
            flContainer.removeAllViews();
            ((ViewGroup) flContainer.getParent()).removeView(flContainer);
            flContainer = null;
        }
        // Destroys the ad stored by the last successful load, if there is one.
        MMFeedAd ad = mAd.getValue();
        if (ad != null) {
            ad.destroy();
        }
    }

    /**
     * Maps pattern type to a label for the log. Types 3 and 4 share a label, and any other value
     * gives the fallback.
     */
    private String getAdStyleName(int style) {
        switch (style) {
            case 1:
                return "大图";
            case 4:
            case 3:
                return "组图";
            case 2:
                return "小图";
        }
        return "未知";
    }

    /**
     * Maps interaction type to a label for the log; any value outside 1 to 4 stays "unknown".
     */
    private String getInteractType(int interactType) {
        String interactTypeStr = "unknown";
        switch (interactType) {
            case 1:
                interactTypeStr = "download";
                break;
            case 3:
                interactTypeStr = "deeplink";
                break;
            case 2:
                interactTypeStr = "webpage";
                break;
            case 4:
                interactTypeStr = "makecall";
                break;
        }
        return interactTypeStr;
    }
}

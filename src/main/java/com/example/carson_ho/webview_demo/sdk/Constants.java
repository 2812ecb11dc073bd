package com.example.carson_ho.webview_demo.sdk;

/**
 * The ad SDK's app id and tag ids, and the ad state that the home page and the reward video share.
 */
public class Constants {
    public static String APP_ID = "YOUR_APP_ID";
    public static String splashId = "YOUR_SPLASH_AD_TAG_ID";
    public static String RewardID = "YOUR_REWARD_AD_TAG_ID";
    // True while a reward video shows.
    public static boolean isReward = false;
    /**
     * Null until FirstActivity.onCreate runs. Each new home page replaces it.
     */
    public static AdManager adManager;
}

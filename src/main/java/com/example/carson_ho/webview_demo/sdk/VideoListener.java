package com.example.carson_ho.webview_demo.sdk;

/**
 * The outcome of one reward video, as RewardVideoAdActivity reports it.
 */
public interface VideoListener {
    /**
     * The video played to its end.
     */
    void onReward();

    /**
     * The video was closed before its end, so no reward.
     */
    void onCancel();

    /**
     * Nothing was served, or playback failed.
     */
    void onError();
}

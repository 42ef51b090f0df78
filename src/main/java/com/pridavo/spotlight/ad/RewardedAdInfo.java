/*
 * Wraps one rewarded ad unit with the same load, show and Unity reporting pattern as
 * InterstitialAdInfo, sending JSON with placementName to the GameCenter object. The reward outcome
 * is tracked in isComplete. Showing resets it, and the earned-reward listener sets it and reports
 * the reward at once through OnAdMobVideoClosed. The dismiss callback reads it to report a close
 * without a reward as OnAdMobVideoShowFailed. Unlike the interstitial, a dismissal clears the ad
 * without starting a new load, so the next ad comes from another Load call, such as
 * AdMobMgr.isRewardVideoAvailable on a miss.
 */
package com.pridavo.spotlight.ad;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.pridavo.spotlight.SdLog;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class RewardedAdInfo {
    private RewardedAd rewardAd;
    private Activity activity;
    /**
     * True only once the user has earned the reward during the current showing.
     */
    private boolean isComplete;
    /**
     * Load returns early while this is true, and both load callbacks clear it.
     */
    public boolean isLoading;
    private String id;

    public RewardedAdInfo(Activity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    public void Load() {
        if (isLoading) {
            return;
        }

        final AdRequest adRequest = new AdRequest.Builder().build();
        isLoading = true;
        RewardedAd.load(activity, id, adRequest, new RewardedAdLoadCallback() {
            // Clears the flag so a later Load can retry, and drops any held ad so IsLoaded turns
            // false.
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                isLoading = false;
                rewardAd = null;
                try {
                    JSONObject loadInfo = new JSONObject();
                    loadInfo.put("placementName", id);
                    loadInfo.put("errorinfo", loadAdError.getMessage());
                    UnityPlayer.UnitySendMessage("GameCenter", "OnAdMobVideoLoadFailed", loadInfo.toString());
                } catch (Exception e) {
                    SdLog.i("rewarded ad onAdFailedToLoad catch exception, msg is: " + e.toString());
                }
            }

            public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                isLoading = false;
                rewardAd = rewardedAd;
                // Attached to each loaded ad; forwards every paid event to the AppsFlyer wrapper
                // from AdMobMgr.initAdMob and to Unity.
                rewardAd.setOnPaidEventListener(new OnPaidEventListener() {
                    @Override
                    public void onPaidEvent(AdValue adValue) {
                        AdMobMgr.afAdRevenueGoogle.recordImpression(rewardAd, adValue);
                        try {
                            JSONObject revenueInfo = new JSONObject();
                            revenueInfo.put("placementName", id);
                            revenueInfo.put("originalRevenue", adValue.getValueMicros());
                            // Converts micros to units with three decimals, e.g. 250000 becomes
                            // 0.250, while originalRevenue keeps the raw micros.
                            revenueInfo.put("revenue", String.format("%.3f", (double) adValue.getValueMicros() / 1000000));
                            revenueInfo.put("currency", adValue.getCurrencyCode());
                            UnityPlayer.UnitySendMessage("GameCenter", "OnAdMobRevenueCallback", revenueInfo.toString());
                        } catch (Exception e) {
                            SdLog.i("rewarded ad afAdRevenueGoogle recordImpression catch exception, msg is: " + e.toString());
                        }
                    }
                });
                try {
                    JSONObject loadInfo = new JSONObject();
                    loadInfo.put("placementName", id);
                    UnityPlayer.UnitySendMessage("GameCenter", "OnAdMobVideoLoadSuccess", loadInfo.toString());
                } catch (Exception e) {
                    SdLog.i("rewarded ad onAdLoaded catch exception, msg is: " + e.toString());
                }
            }
        });
    }


    public void Show() {
        if (IsLoaded()) {

            rewardAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdShowedFullScreenContent() {
                    // Reset at the start of each showing so that a reward from an earlier showing
                    // cannot count for this one.
                    isComplete = false;
                    try {
                        SdLog.i("AdMgr rewardedAd network is: " + rewardAd.getResponseInfo().getMediationAdapterClassName());
                    } catch (Exception e) {
                        SdLog.i("rewarded ad onAdShowedFullScreenContent catch exception, msg is: " + e.toString());
                    }
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // The ad is kept, so IsLoaded stays true and a later Show retries it.
                    SdLog.i("The rewarded ad failed to show, msg is: " + adError.toString());
                    try {
                        JSONObject rewardStatus = new JSONObject();
                        rewardStatus.put("placementName", id);
                        rewardStatus.put("errorinfo", adError.getMessage());
                        UnityPlayer.UnitySendMessage("GameCenter", "OnAdMobVideoShowFailed", rewardStatus.toString());
                    } catch (Exception e) {
                        SdLog.i("rewarded ad onAdFailedToShowFullScreenContent catch exception, msg is: " + e.toString());
                    }
                }

                public void onAdDismissedFullScreenContent() {
                    SdLog.i("The rewarded ad was dismissed.");
                    // Cleared before reporting, so IsLoaded stays false until another Load
                    // succeeds.
                    rewardAd = null;
                    try {
                        JSONObject rewardStatus = new JSONObject();
                        rewardStatus.put("rewardType", "");
                        rewardStatus.put("placementName", id);
                        // Only the not-earned case sends anything here, with rewardNum 0; an
                        // earned reward was already reported by the listener, so the complete
                        // branch sends nothing.
                        if (isComplete) {
                            rewardStatus.put("rewardNum", 1);
                        } else {
                            rewardStatus.put("rewardNum", 0);
                            UnityPlayer.UnitySendMessage("GameCenter", "OnAdMobVideoShowFailed", rewardStatus.toString());
                        }
                    } catch (Exception e) {
                        SdLog.i("rewarded ad onAdDismissedFullScreenContent catch exception, msg is: " + e.toString());
                    }
                }
            });

            // The listener passes the SDK's reward amount and type to Unity as rewardNum and
            // rewardType; it is the only place a reward reaches Unity.
            rewardAd.show(activity
                    , new OnUserEarnedRewardListener() {
                        @Override
                        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                            isComplete = true;
                            SdLog.i("The user earned the reward.");
                            int rewardAmount = rewardItem.getAmount();
                            String rewardType = rewardItem.getType();
                            try {
                                JSONObject rewardStatus = new JSONObject();
                                rewardStatus.put("placementName", id);
                                rewardStatus.put("rewardNum", rewardAmount);
                                rewardStatus.put("rewardType", rewardType);
                                UnityPlayer.UnitySendMessage("GameCenter", "OnAdMobVideoClosed", rewardStatus.toString());
                            } catch (Exception e) {
                                SdLog.i("rewarded ad onUserEarnedReward catch exception, msg is: " + e.toString());
                            }
                        }
                    });
        } else {
            // AdMobMgr.showRewardVideo calls Show for any known id, so this branch is reached when
            // that ad is still loading, failed to load or was already dismissed.
            SdLog.i("The rewarded ad wasn't ready yet.");
        }
    }

    public boolean IsLoaded() {
        return rewardAd != null;
    }

    public void Dispose() {
        // Drops the reference only; a load in flight still sets rewardAd when it completes.
        this.rewardAd = null;
    }
}

/*
 * Wraps one interstitial ad unit: Load fetches an ad, Show displays it, and each step is reported
 * to the Unity object GameCenter as a JSON string carrying placementName. isLoading keeps at most
 * one request per instance in flight, and IsLoaded reports whether intersAd holds an ad. The load
 * callback attaches a paid-event listener that forwards revenue both to the AppsFlyer wrapper
 * created by AdMobMgr.initAdMob and to Unity. After the ad is dismissed the reference is cleared
 * and a new load starts, so the unit refills itself.
 */
package com.pridavo.spotlight.ad;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pridavo.spotlight.SdLog;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class InterstitialAdInfo {
    private InterstitialAd intersAd;
    private Activity activity;
    private String id;
    private boolean isLoading;

    public InterstitialAdInfo(Activity activity, String id) {
        this.isLoading = false;
        this.activity = activity;
        this.id = id;
    }

    public void Load() {
        // Cleared in both load callbacks. A load is not blocked when an ad is already held, and on
        // success the new ad replaces it.
        if (isLoading) {
            return;
        }
        isLoading = true;
        final AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(activity, this.id, adRequest, new InterstitialAdLoadCallback() {
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                isLoading = false;
                intersAd = interstitialAd;
                intersAd.setOnPaidEventListener(new OnPaidEventListener() {
                    public void onPaidEvent(AdValue adValue) {
                        AdMobMgr.afAdRevenueGoogle.recordImpression(intersAd, adValue);
                        try {
                            JSONObject revenueInfo = new JSONObject();
                            revenueInfo.put("placementName", id);
                            revenueInfo.put("originalRevenue", adValue.getValueMicros());
                            // Converts micros to units with three decimals: 1234567 becomes
                            // 1.234567 and is written as 1.235, while originalRevenue keeps the
                            // raw micros.
                            revenueInfo.put("revenue", String.format("%.3f", (double) adValue.getValueMicros() / 1000000));
                            revenueInfo.put("currency", adValue.getCurrencyCode());
                            UnityPlayer.UnitySendMessage("GameCenter", "OnAdMobRevenueCallback", revenueInfo.toString());
                        } catch (Exception e) {
                            SdLog.i("interstitial ad afAdRevenueGoogle recordImpression catch exception, msg is: " + e.toString());
                        }
                    }
                });
                try {
                    JSONObject loadStatus = new JSONObject();
                    loadStatus.put("placementName", id);
                    UnityPlayer.UnitySendMessage("GameCenter", "OnAdMobInterstitialLoadSuccess", loadStatus.toString());
                } catch (Exception e) {
                    SdLog.i("interstitial ad onAdLoaded catch exception, msg is: " + e.toString());
                }
            }

            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // Resetting isLoading lets the next Load retry, and dropping intersAd makes
                // IsLoaded false.
                isLoading = false;
                SdLog.i("interstitial ad load failed, msg is: " + loadAdError.toString());
                intersAd = null;
                try {
                    JSONObject loadStatus = new JSONObject();
                    loadStatus.put("placementName", id);
                    loadStatus.put("errorinfo", loadAdError.getMessage());
                    UnityPlayer.UnitySendMessage("GameCenter", "OnAdMobInterstitialLoadFailed", loadStatus.toString());
                } catch (Exception e) {
                    SdLog.i("interstitial ad onAdFailedToLoad catch exception, msg is: " + e.toString());
                }
            }
        });
    }

    public void Show() {
        if (IsLoaded()) {
            // The callback is set before show so that it receives every event of this showing.
            intersAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                public void onAdDismissedFullScreenContent() {
                    try {
                        JSONObject loadStatus = new JSONObject();
                        loadStatus.put("placementName", id);
                        UnityPlayer.UnitySendMessage("GameCenter", "OnAdMobInterstitialClosed", loadStatus.toString());
                        SdLog.i("The interstitial ad was dismissed.");
                        // Clearing the spent ad before Load keeps IsLoaded false until the fresh
                        // ad arrives.
                        intersAd = null;
                        Load();
                    } catch (Exception e) {
                        SdLog.i("interstitial ad onAdDismissedFullScreenContent catch exception, msg is: " + e.toString());
                    }
                }

                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    try {
                        JSONObject loadStatus = new JSONObject();
                        loadStatus.put("placementName", id);
                        // A show failure sends the same Closed message as a dismissal but keeps
                        // intersAd, so IsLoaded stays true and a later Show tries the same ad
                        // again.
                        UnityPlayer.UnitySendMessage("GameCenter", "OnAdMobInterstitialClosed", loadStatus.toString());
                        SdLog.i("The interstitial ad failed to show, msg is: " + adError.toString());
                    } catch (Exception e) {
                        SdLog.i("interstitial ad onAdFailedToShowFullScreenContent catch exception, msg is: " + e.toString());
                    }
                }

                public void onAdShowedFullScreenContent() {
                    Log.d("TAG", "The ad was shown.");
                    try {
                        // Logs the mediation adapter that served the ad; the catch covers a null
                        // response info.
                        SdLog.i("AdMgr rewardedAd network is: " + intersAd.getResponseInfo().getMediationAdapterClassName());
                    } catch (Exception e) {
                        SdLog.i("interstitial ad onAdShowedFullScreenContent catch exception, msg is: " + e.toString());
                    }
                }
            });
            intersAd.show(activity);
        } else {
            // AdMobMgr.showInterstitial checks IsLoaded first, so it never reaches this branch.
            SdLog.i("The interstitial ad wasn't ready yet.");
        }
    }

    public boolean IsLoaded() {
        return intersAd != null;
    }

    public void Dispose() {
        // Drops the ad reference only; a load in flight still sets intersAd when it completes.
        this.intersAd = null;
    }
}

// Stand-in for what Google Mobile Ads' interstitial and rewarded ads share: a load answered through
// the main looper, as a network answer would be, and a show with the callbacks that a shown ad makes.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    static final String TAG = "GoogleMobileAds";
    final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener onPaidEventListener;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * A blank ad unit id fails to load; any other id loads this ad of that unit.
     */
    protected static <AdT extends FullScreenAd> void answerLoad(final AdT ad, final AdLoadCallback<AdT> callback) {
        Log.i(TAG, ad.getClass().getSimpleName() + " load " + ad.adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ad.adUnitId == null || ad.adUnitId.trim().isEmpty()) {
                    callback.onAdFailedToLoad(new LoadAdError(1, "Invalid request: no ad unit id"));
                } else {
                    callback.onAdLoaded(ad);
                }
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void setOnPaidEventListener(OnPaidEventListener onPaidEventListener) {
        this.onPaidEventListener = onPaidEventListener;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo(getClass().getName());
    }

    /**
     * On a finishing activity the show fails. Otherwise the ad shows, earns its value, gives the
     * reward where a listener takes one, and is closed.
     */
    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        Log.i(TAG, getClass().getSimpleName() + " show " + adUnitId);
        if (activity.isFinishing()) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(4, "The activity is finishing"));
            return;
        }
        fullScreenContentCallback.onAdShowedFullScreenContent();
        onPaidEventListener.onPaidEvent(new AdValue(25000, "USD"));
        if (rewardListener != null) {
            rewardListener.onUserEarnedReward(new RewardItem(10, "coins"));
        }
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}

/*
 * Walks the plug-in through one game session in the order the Unity host uses it: start-up, ad
 * loads and shows, purchase and event reports, a network change and an install referrer. It
 * asserts nothing, so it passes whatever the output shows.
 */
package com.pridavo.spotlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import com.facebook.FacebookSdk;
import com.pridavo.spotlight.ad.AdMobMgr;
import com.pridavo.spotlight.statistics.StatisticHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Does the game's part: starts the plug-in as the Unity game does and calls each job once. Every log
 * line goes to standard output, so what reaches the game (UnityPlayer) and each SDK stand-in shows.
 * Run it with: mvn -B test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

    @Test
    public void playTheGamesPart() {
        ShadowLog.stream = System.out;
        // currentActivity must be set before the reports, because AppsFlyerStat sends with it.
        // Facebook is started so that StatisticHelper does not skip it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // ANDROID_ID is set before addTestDeviceID, which hashes it.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        FacebookSdk.sdkInitialize(activity);

        // Logging is turned on first, so each part's SdLog lines appear.
        SdLog.setSwitch(1);
        SpotLightUtility.init(activity);
        SpotLightUtility.getStatusBarHeight();
        SpotLightUtility.getNavigationBarHeight();
        MarsUtil.init(activity);
        AdMobMgr.Init(activity);
        AdMobMgr.addTestDeviceID();
        StatisticHelper.init(activity);

        // Two rounds of checking and idling, as in AdMobMgrTest, let the two interstitials load
        // one after the other. The rewarded load answers in the first idle.
        AdMobMgr.loadRewardVideo("rewarded-unit");
        AdMobMgr.isAllInterstitialReady("interstitial-unit-1", "interstitial-unit-2");
        idle();
        AdMobMgr.isAllInterstitialReady("interstitial-unit-1", "interstitial-unit-2");
        idle();
        // Only what has loaded is shown, as a game would do it, and each show answers at once.
        if (AdMobMgr.isRewardVideoAvailable("rewarded-unit")) {
            AdMobMgr.showRewardVideo("rewarded-unit");
        }
        if (AdMobMgr.isAllInterstitialReady("interstitial-unit-1", "interstitial-unit-2")) {
            AdMobMgr.showInterstitial("interstitial-unit-1");
            AdMobMgr.showInterstitial("interstitial-unit-2");
        }
        // Lets the reloads started by the closed ads finish.
        idle();

        // The price is 199 cents, and the fifth argument is the same price as text.
        StatisticHelper.payFinish("gems_100", 199, "GPA.1234-5678", "order-1", "1.99", "USD", "purchase-token", "gems_100");
        StatisticHelper.facebookEventStat("level_up");
        StatisticHelper.fbMobileAdEvent("ad_click", "rewarded", "rewarded-unit");
        StatisticHelper.adjustEventStat("abc123");
        StatisticHelper.firebaseEventStat("level_up");
        StatisticHelper.setNotifyToken("push-token");

        // A change from the start state to Wi-Fi sends onNetworkChangeBack to GameCenter as
        // old#new.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI,
                        0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
        // The referrer is handed to conversion tracking and saved.
        activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", "utm_source=google&utm_medium=cpc"));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}

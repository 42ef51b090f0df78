/*
 * Checks that calls made before the game starts each part do nothing. AdMobMgr ignores loads and
 * shows and reports nothing ready. NetBroadcastReceiver sends nothing while MarsUtil has no
 * context. Without FacebookSdk.sdkInitialize, StatisticHelper skips every Facebook report while
 * Firebase still gets its one.
 */
package com.pridavo.spotlight;

import static com.pridavo.spotlight.GameLog.idle;
import static com.pridavo.spotlight.GameLog.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pridavo.spotlight.ad.AdMobMgr;
import com.pridavo.spotlight.statistics.StatisticHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * Runs in a JVM of its own (surefire does not reuse forks), where the game has not started the parts below.
 */
@RunWith(RobolectricTestRunner.class)
public class BeforeStartTest {

    @Test
    public void adCallsAreIgnoredBeforeInit() {
        // None of these calls reach Google Mobile Ads or the game, even after the main looper has
        // run.
        AdMobMgr.loadRewardVideo("rewarded");
        AdMobMgr.showRewardVideo("rewarded");
        AdMobMgr.loadInterstitial("interstitial");
        AdMobMgr.showInterstitial("interstitial");
        assertFalse(AdMobMgr.isRewardVideoAvailable("rewarded"));
        assertFalse(AdMobMgr.isAllInterstitialReady("interstitial", "interstitial"));
        idle();
        assertEquals(Collections.emptyList(), lines("GoogleMobileAds"));
        assertEquals(Collections.emptyList(), lines("UnityPlayer"));
    }

    @Test
    public void networkChangeIsNotSentBeforeMarsUtilInit() {
        // onReceive is called directly, so the check for init is shown to sit in the receiver
        // itself and not only in its registration.
        new NetBroadcastReceiver().onReceive(GameLog.startActivity(), new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals(Collections.emptyList(), lines("UnityPlayer"));
    }

    @Test
    public void noFacebookReportWithoutTheFacebookSdk() {
        Activity activity = GameLog.startActivity();
        StatisticHelper.init(activity);
        // The single Firebase line is this payment event. The Facebook event and the Facebook ad
        // event below send nothing.
        StatisticHelper.payFinish("gems_100", 199, "txn-1", "order-1", "1.99", "USD", "token", "gems_100");
        StatisticHelper.facebookEventStat("level_up");
        StatisticHelper.fbMobileAdEvent("ad_click", "rewarded", "rewarded-1");
        assertEquals(Collections.emptyList(), lines("Facebook"));
        assertEquals(1, lines("FirebaseAnalytics").size());
    }
}

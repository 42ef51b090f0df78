/*
 * Robolectric tests of AdMobMgr and RewardedAdInfo that drive ad loads and shows, then read
 * through GameLog what each ad SDK logged and what was sent to the game's GameCenter object. Load
 * results come back on the main looper, so a test calls idle before checking one, while show
 * results arrive at once. Each test starts a fresh activity and calls Init again before it runs.
 */
package com.pridavo.spotlight;

import static com.pridavo.spotlight.GameLog.idle;
import static com.pridavo.spotlight.GameLog.lines;
import static com.pridavo.spotlight.GameLog.toGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.pridavo.spotlight.ad.AdMobMgr;
import com.pridavo.spotlight.ad.RewardedAdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

/**
 * AdMobMgr keeps its singleton and ad maps for the whole class, so each test uses its own ad unit ids.
 */
@RunWith(RobolectricTestRunner.class)
public class AdMobMgrTest {
    private Activity activity;

    @Before
    public void initAds() {
        activity = GameLog.startActivity();
        AdMobMgr.Init(activity);
    }

    @Test
    public void initStartsEveryAdSdkWithPrivacyFlags() {
        // Init starts Audience Network, Google Mobile Ads and AppLovin, and passes AppLovin both
        // privacy flags as true.
        assertEquals(Arrays.asList("initialize"), lines("AudienceNetwork"));
        assertEquals(Arrays.asList("initialize"), lines("GoogleMobileAds"));
        assertEquals(Arrays.asList("initializeSdk", "setHasUserConsent true", "setIsAgeRestrictedUser true"),
                lines("AppLovinSdk"));
    }

    @Test
    public void rewardedVideoIsShownWithItsRewardAndRevenue() {
        AdMobMgr.loadRewardVideo("rewarded-1");
        idle();
        assertEquals("{\"placementName\":\"rewarded-1\"}", toGame("OnAdMobVideoLoadSuccess"));
        assertTrue(AdMobMgr.isRewardVideoAvailable("rewarded-1"));

        AdMobMgr.showRewardVideo("rewarded-1");
        // The closed message carries the ad's reward, 10 coins, so the game can credit the player.
        assertEquals("{\"placementName\":\"rewarded-1\",\"rewardNum\":10,\"rewardType\":\"coins\"}",
                toGame("OnAdMobVideoClosed"));
        assertNull(toGame("OnAdMobVideoShowFailed"));
        // originalRevenue is the value in micros and revenue the same in currency units: 25000 /
        // 1,000,000 = 0.025 USD. The same impression also goes to AppsFlyer's ad revenue wrapper,
        // named by the ad's class.
        assertEquals("{\"placementName\":\"rewarded-1\",\"originalRevenue\":25000,\"revenue\":\"0.025\",\"currency\":\"USD\"}",
                toGame("OnAdMobRevenueCallback"));
        assertEquals(Arrays.asList("recordImpression RewardedAd 25000 USD"), lines("AppsFlyerAdRevenue"));
    }

    @Test
    public void failedRewardedShowIsReportedWithItsError() {
        // A second activity is used so that finishing it leaves the one given to Init running.
        Activity finishing = GameLog.startActivity();
        RewardedAdInfo info = new RewardedAdInfo(finishing, "rewarded-2");
        info.Load();
        idle();
        // Finishing the activity after the load makes the show fail: the SDK's message comes back
        // as errorinfo, and no closed message is sent.
        finishing.finish();
        info.Show();
        assertEquals("{\"placementName\":\"rewarded-2\",\"errorinfo\":\"The activity is finishing\"}",
                toGame("OnAdMobVideoShowFailed"));
        assertNull(toGame("OnAdMobVideoClosed"));
    }

    @Test
    public void showingAnUnknownRewardedUnitLoadsIt() {
        // Showing a unit that was never loaded starts a load of it instead.
        AdMobMgr.showRewardVideo("rewarded-3");
        assertEquals(Arrays.asList("initialize", "RewardedAd load rewarded-3"), lines("GoogleMobileAds"));
    }

    @Test
    public void blankAdUnitIdReportsLoadFailedWithItsMessage() {
        // An empty id still goes to the SDK, and for both ad kinds its load error text comes back
        // as errorinfo with an empty placementName.
        AdMobMgr.loadRewardVideo("");
        AdMobMgr.loadInterstitial("");
        idle();
        String failed = "{\"placementName\":\"\",\"errorinfo\":\"Invalid request: no ad unit id\"}";
        assertEquals(failed, toGame("OnAdMobVideoLoadFailed"));
        assertEquals(failed, toGame("OnAdMobInterstitialLoadFailed"));
    }

    @Test
    public void interstitialsLoadInTurnAndReloadAfterDismissal() {
        // The first readiness check starts loading interstitial-1 only. interstitial-2 follows
        // later, so each idle lets one more load finish, and both are ready only after the second
        // idle.
        assertFalse(AdMobMgr.isAllInterstitialReady("interstitial-1", "interstitial-2"));
        assertFalse(lines("GoogleMobileAds").contains("InterstitialAd load interstitial-2"));
        idle();
        assertFalse(AdMobMgr.isAllInterstitialReady("interstitial-1", "interstitial-2"));
        idle();
        assertTrue(AdMobMgr.isAllInterstitialReady("interstitial-1", "interstitial-2"));

        // Once the interstitial closes it is loaded again, which makes two loads of
        // interstitial-1, and it is ready after one more idle.
        AdMobMgr.showInterstitial("interstitial-1");
        assertEquals("{\"placementName\":\"interstitial-1\"}", toGame("OnAdMobInterstitialClosed"));
        assertEquals("{\"placementName\":\"interstitial-1\",\"originalRevenue\":25000,\"revenue\":\"0.025\",\"currency\":\"USD\"}",
                toGame("OnAdMobRevenueCallback"));
        assertEquals(2, Collections.frequency(lines("GoogleMobileAds"), "InterstitialAd load interstitial-1"));
        idle();
        assertTrue(AdMobMgr.isInterstitialAvailable("interstitial-1"));
    }

    @Test
    public void testToolsRegisterTheDeviceAndOpenTheInspectors() {
        // Its MD5 starts with zeros, which the registered id keeps.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e56f9");
        // addTestDeviceID passes the upper-case MD5 hex of ANDROID_ID to Google Mobile Ads'
        // request configuration. showTestMode opens the ad inspector, and VerifyIronSource asks
        // IronSource to validate the integration against an Activity.
        AdMobMgr.addTestDeviceID();
        AdMobMgr.showTestMode();
        AdMobMgr.VerifyIronSource();
        assertEquals(Arrays.asList("initialize", "setRequestConfiguration testDeviceIds [00097877EB64D3A62847AAA4F1FBF898]",
                "openAdInspector"), lines("GoogleMobileAds"));
        assertEquals(Arrays.asList("validateIntegration Activity"), lines("IronSource"));
    }
}

/*
 * Static front end that brings up the ad SDKs and drives interstitial and rewarded ads by ad unit
 * id, keeping one InterstitialAdInfo or RewardedAdInfo per id in shared maps. Init must come
 * first: it starts Audience Network, whose completion callback runs initAdMob to start Google
 * Mobile Ads and AppLovin and to create the AppsFlyer wrapper that the ad info classes use for
 * paid events. Load and show calls return early until initAdMob has set isAdMobInit, then post
 * their work to the UI thread of the stored Activity. Availability checks answer from the maps and
 * start a load as a side effect when the answer is false.
 */
package com.pridavo.spotlight.ad;

import android.app.Activity;
import android.provider.Settings;
import android.util.Log;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.appsflyer.adrevenue.AppsFlyerAdRevenue;
import com.appsflyer.adrevenue.adnetworks.admob.AppsFlyerAdMobWrapper;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdInspectorError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnAdInspectorClosedListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.ironsource.mediationsdk.integration.IntegrationHelper;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

public class AdMobMgr {
    private static AdMobMgr instance;
    private Activity context;
    /**
     * Keyed by ad unit id and wrapped as synchronized because availability checks read them on the
     * caller's thread while entries are added inside runnables on the UI thread.
     */
    private static Map<String, InterstitialAdInfo> intersMap;
    private static Map<String, RewardedAdInfo> rewardMap;
    private boolean isAdMobInit;
    public static AppsFlyerAdMobWrapper afAdRevenueGoogle;

    static {
        intersMap = Collections.synchronizedMap(new HashMap<>());
        rewardMap = Collections.synchronizedMap(new HashMap<>());
    }

    public AdMobMgr() {
        this.isAdMobInit = false;
    }

    public static AdMobMgr Ins() {
        if (instance == null) {
            instance = new AdMobMgr();
        }
        return instance;
    }

    /**
     * The Activity is stored only when this call creates the singleton. Both branches of the
     * Audience Network callback run initAdMob, so ad loading opens up whether that init succeeds
     * or fails.
     */
    public static void Init(Activity context) {
        if (instance == null) {
            instance = new AdMobMgr();
            instance.context = context;
        }
        AudienceNetworkAds.buildInitSettings(instance.context).withInitListener(new AudienceNetworkAds.InitListener() {
            @Override
            public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                if (initResult != null && initResult.isSuccess()) {
                    Log.d("tag", "rowan facebook ad  initialize success ");
                    initAdMob();
                } else {
                    Log.d("tag", "rowan facebook ad  initialize failed ");
                    initAdMob();
                }
            }
        }).initialize();
    }

    public static void initAdMob() {
        // Set first, so the gate in the load and show methods opens as soon as this runs, not in
        // the empty completion listener below.
        instance.isAdMobInit = true;
        MobileAds.initialize(instance.context, new OnInitializationCompleteListener() {
            public void onInitializationComplete(final InitializationStatus initializationStatus) {
            }
        });
        AppLovinSdk.initializeSdk(instance.context);
        AppLovinPrivacySettings.setHasUserConsent(true, instance.context);
        AppLovinPrivacySettings.setIsAgeRestrictedUser(true, instance.context);

        // Read by the paid-event listeners of both ad info classes to record each impression's
        // revenue.
        afAdRevenueGoogle = AppsFlyerAdRevenue.adMobWrapper();

    }

    public static void loadRewardVideo(final String adid) {
        if (instance == null || instance.context == null || !instance.isAdMobInit) {
            return;
        }
        instance.context.runOnUiThread(new Runnable() {
            public void run() {
                // One RewardedAdInfo is made per id and reused; a repeat call just calls Load
                // again, which returns at once while a load is in flight.
                if (!rewardMap.containsKey(adid)) {
                    RewardedAdInfo info = new RewardedAdInfo(instance.context, adid);
                    info.Load();
                    rewardMap.put(adid, info);
                } else {
                    rewardMap.get(adid).Load();
                }
            }
        });
    }

    public static void showRewardVideo(final String adid) {
        if (instance == null || instance.context == null || !instance.isAdMobInit) {
            return;
        }
        instance.context.runOnUiThread(new Runnable() {
            public void run() {
                // An existing entry is shown even if it is not loaded yet, and Show then only
                // logs. Only an unknown id starts a load instead, so the first call for a new id
                // shows nothing.
                if (rewardMap.containsKey(adid)) {
                    rewardMap.get(adid).Show();
                } else {
                    loadRewardVideo(adid);
                }
            }
        });
    }

    /**
     * Unlike the load methods this does not test isAdMobInit, but the loadRewardVideo it calls on
     * a miss does. Returns false when there is no instance or context.
     */
    public static boolean isRewardVideoAvailable(final String adid) {
        if (instance != null && instance.context != null) {
            if (rewardMap.containsKey(adid) && rewardMap.get(adid).IsLoaded()) {
                return true;
            }
            loadRewardVideo(adid);
        }
        return false;
    }

    public static void loadInterstitial(final String adid) {
        if (instance == null || instance.context == null || !instance.isAdMobInit) {
            return;
        }
        instance.context.runOnUiThread(new Runnable() {
            public void run() {
                if (!intersMap.containsKey(adid)) {
                    intersMap.put(adid, new InterstitialAdInfo(instance.context, adid));
                    intersMap.get(adid).Load();
                } else {
                    intersMap.get(adid).Load();
                }
            }
        });
    }

    public static void showInterstitial(final String adid) {
        if (instance == null || instance.context == null || !instance.isAdMobInit) {
            return;
        }
        instance.context.runOnUiThread(new Runnable() {
            public void run() {
                // Shows only a loaded ad; in any other case it requests a load, and this call
                // shows nothing.
                if (intersMap.containsKey(adid) && intersMap.get(adid).IsLoaded()) {
                    intersMap.get(adid).Show();
                } else {
                    loadInterstitial(adid);
                }
            }
        });
    }

    public static boolean isInterstitialAvailable(String adid) {
        if (intersMap.containsKey(adid) && intersMap.get(adid).IsLoaded()) {
            return true;
        }
        loadInterstitial(adid);
        return false;
    }

    public static boolean isAllInterstitialReady(final String id1, final String id2) {
        // Short-circuits: if id1 is not ready, isInterstitialAvailable is never called for id2, so
        // no load is started for id2 on this call.
        return isInterstitialAvailable(id1) && isInterstitialAvailable(id2);
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as lowercase hex, or null if any step throws.
     */
    public static String md5Hash(String clearString) {
        String hashedString = null;

        try {
            byte[] uniqueKey = clearString.getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(uniqueKey, 0, uniqueKey.length);
            byte[] hash = md.digest();

            hashedString = convertToHex(hash);
        } catch (Exception e) {
        }

        return hashedString;
    }

    public static String convertToHex(byte[] data) {
        // Sign 1 reads the bytes as an unsigned big-endian magnitude, so a high first bit never
        // yields a minus sign.
        BigInteger bi = new BigInteger(1, data);
        // zero-padded to two hex digits per input byte
        String format = "%0" + (data.length << 1) + "x";
        // For bytes {0x00, 0x0f}: BigInteger 15, format %04x, result 000f; a 16-byte MD5 digest
        // uses %032x and gives 32 digits.
        return String.format(Locale.US, format, bi);
    }

    public static void addTestDeviceID() {
        if (instance == null || instance.context == null) {
            return;
        }
        String androidId = Settings.Secure.getString(
                instance.context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The uppercase MD5 hex of the device's ANDROID_ID becomes the only test device id in a
        // freshly built request configuration.
        String deviceId = md5Hash(androidId).toUpperCase();
        List<String> testDeviceIds = Arrays.asList(deviceId);
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }

    public static void showTestMode() {
        if (instance == null || instance.context == null) {
            return;
        }
        // Opens the ad inspector on the UI thread; the close listener ignores any error it
        // reports.
        instance.context.runOnUiThread(new Runnable() {
            public void run() {
                MobileAds.openAdInspector(instance.context, new OnAdInspectorClosedListener() {
                    @Override
                    public void onAdInspectorClosed(@Nullable AdInspectorError adInspectorError) {
                    }
                });
            }
        });
    }

    public static void VerifyIronSource() {
        if (instance == null || instance.context == null) {
            return;
        }
        // Runs the IronSource integration check against the stored Activity.
        IntegrationHelper.validateIntegration(instance.context);
    }
}

// Stand-in for AppsFlyer's AdMob revenue wrapper: logs each impression it is given.
package com.appsflyer.adrevenue.adnetworks.admob;

import android.util.Log;

import com.google.android.gms.ads.AdValue;

public class AppsFlyerAdMobWrapper {
    public void recordImpression(Object ad, AdValue adValue) {
        Log.i("AppsFlyerAdRevenue", "recordImpression " + ad.getClass().getSimpleName() + " "
                + adValue.getValueMicros() + " " + adValue.getCurrencyCode());
    }
}

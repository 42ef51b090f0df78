// Stand-in for Google Mobile Ads' MobileAds: starts at once and logs what it is given.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Log.i(FullScreenAd.TAG, "initialize");
        // Calls back before returning; the real SDK answers once its setup finishes.
        listener.onInitializationComplete(new InitializationStatus());
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        Log.i(FullScreenAd.TAG, "setRequestConfiguration testDeviceIds " + configuration.getTestDeviceIds());
    }

    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        Log.i(FullScreenAd.TAG, "openAdInspector");
        listener.onAdInspectorClosed(null);
    }
}

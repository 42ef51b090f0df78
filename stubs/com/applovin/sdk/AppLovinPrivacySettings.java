// Stand-in for AppLovin's AppLovinPrivacySettings: logs each privacy flag.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinPrivacySettings {
    /**
     * Only logs the flag, which AppLovin's real method keeps for its SDK.
     */
    public static void setHasUserConsent(boolean hasUserConsent, Context context) {
        Log.i("AppLovinSdk", "setHasUserConsent " + hasUserConsent);
    }

    public static void setIsAgeRestrictedUser(boolean isAgeRestrictedUser, Context context) {
        Log.i("AppLovinSdk", "setIsAgeRestrictedUser " + isAgeRestrictedUser);
    }
}

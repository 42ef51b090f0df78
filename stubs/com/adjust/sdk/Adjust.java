// Stand-in for Adjust's SDK: logs each event and push token it would send.
package com.adjust.sdk;

import android.content.Context;
import android.util.Log;

public class Adjust {
    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "trackEvent " + event.eventToken + " revenue " + event.revenue + " " + event.currency
                + " order " + event.orderId + " partner " + event.partnerParameters
                + " callback " + event.callbackParameters);
    }

    public static void setPushToken(String token, Context context) {
        Log.i("Adjust", "setPushToken " + token);
    }
}

// Stand-in for Facebook's AppEventsLogger: logs each event and purchase it would send.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        Log.i("Facebook", "newLogger");
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.i("Facebook", "logEvent " + eventName + " " + parameters);
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        // Only logs, where Facebook's logger queues the purchase and sends it to its servers.
        Log.i("Facebook", "logPurchase " + purchaseAmount + " " + currency + " " + parameters);
    }
}

// Stand-in for Google conversion tracking's InstallReceiver: logs the referrer it is handed.
package com.google.ads.conversiontracking;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ConversionTracking", "InstallReceiver referrer " + intent.getStringExtra("referrer"));
    }
}

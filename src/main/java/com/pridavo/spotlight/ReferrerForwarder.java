/*
 * Receives the Play Store install-referrer broadcast, hands it on to Google conversion tracking's
 * InstallReceiver, and saves the referrer string in private SharedPreferences under file and key
 * "google_ref" for later reads.
 */
package com.pridavo.spotlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.ads.conversiontracking.InstallReceiver;

public class ReferrerForwarder extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        SdLog.i("ReferrerForwarder onReceive!!!!!");
        // 转发给Google转化跟踪的InstallReceiver
        new InstallReceiver().onReceive(context, intent);
        if(context == null || intent == null){
            return;
        }
        try {
            if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
                SdLog.i("start parse vending_intnet");
                String ref = intent.getStringExtra("referrer");
                // A null or whitespace-only referrer is not stored, so any value saved by an
                // earlier broadcast stays in place.
                if(ref == null || ref.trim().isEmpty()){
                    SdLog.i("ReferrerForwarder info is null");
                    return;
                }
                SdLog.i("parse vending_intnet====>" + ref);
                SharedPreferences googleRef = context.getSharedPreferences("google_ref", Context.MODE_PRIVATE);
                SharedPreferences.Editor reportPreferencesEditor = googleRef.edit();
                reportPreferencesEditor.putString("google_ref", ref);
                // commit writes synchronously and its boolean result is ignored.
                reportPreferencesEditor.commit();
            }
        } catch (Exception e) {
            // Any exception is only logged through SdLog, which prints nothing unless its switch
            // is on.
            SdLog.i("parse vending_intnet_error===>" + e.toString());
        }

    }
}

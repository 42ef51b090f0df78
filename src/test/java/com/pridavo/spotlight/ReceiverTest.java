/*
 * Sends real broadcasts through a Robolectric activity to check the connectivity receiver and the
 * install-referrer receiver. broadcastNetwork sets the active network and then runs the main
 * looper, so the receiver has handled the broadcast before the test reads the log.
 */
package com.pridavo.spotlight;

import static com.pridavo.spotlight.GameLog.idle;
import static com.pridavo.spotlight.GameLog.lines;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ReceiverTest {
    private final Activity activity = GameLog.startActivity();

    private void broadcastNetwork(NetworkInfo active) {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(active);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    @Test
    public void onlyARealNetworkChangeIsSentAsOldAndNew() {
        // MarsUtil.init records the starting state, 2 under Robolectric's default network, and
        // registers the receiver.
        MarsUtil.init(activity);
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        broadcastNetwork(wifi);
        // A second Wi-Fi broadcast leaves the state at 1 and sends nothing. Losing the network
        // sends 1#0, old state first.
        broadcastNetwork(wifi);
        broadcastNetwork(null);
        assertEquals(Arrays.asList("GameCenter onNetworkChangeBack 2#1", "GameCenter onNetworkChangeBack 1#0"),
                lines("UnityPlayer"));
    }

    @Test
    public void referrerIsHandedOnAndKeptWhileABlankOneLeavesIt() {
        // Both referrers are passed on to conversion tracking's InstallReceiver. Only the
        // non-blank one is stored in the google_ref preferences, so the blank second one leaves
        // utm_source=ad there.
        activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_source=ad"));
        activity.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", " "));
        idle();
        assertEquals(Arrays.asList("InstallReceiver referrer utm_source=ad", "InstallReceiver referrer  "),
                lines("ConversionTracking"));
        assertEquals("utm_source=ad", activity.getSharedPreferences("google_ref", Context.MODE_PRIVATE)
                .getString("google_ref", null));
    }
}

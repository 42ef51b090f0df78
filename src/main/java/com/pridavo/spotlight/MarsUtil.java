package com.pridavo.spotlight;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MarsUtil {
    /**
     * Null until the game calls init, so NetBroadcastReceiver ignores broadcasts before then.
     */
    public static Context mContext;
    public static int curNetState;

    public static void init(Context context) {
        mContext = context;
        curNetState = getNetworkState();
        // CONNECTIVITY_ACTION reaches only receivers registered at run time.
        context.registerReceiver(new NetBroadcastReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        SdLog.i("MarsUtil init, network state: " + curNetState);
    }

    /**
     * 0 when no network is connected, 1 on Wi-Fi, 2 on any other network.
     */
    public static int getNetworkState() {
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }
}

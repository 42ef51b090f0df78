/*
 * Listens for connectivity broadcasts and, while the Unity side is running, reports each change of
 * network state to Unity's GameCenter object, keeping the last reported state in
 * MarsUtil.curNetState.
 */
package com.pridavo.spotlight;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

public class NetBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {

            //unity游戏未运行
            if (MarsUtil.mContext == null) {
                return;
            }

            Log.i("网络状态变化","网络状态变化 变化前:"+MarsUtil.curNetState);
            int newState = MarsUtil.getNetworkState();

            // Only a real change is reported, sent as old and new state joined by "#" (stored 1
            // and new 2 send "1#2"); the stored value is updated afterwards so the next broadcast
            // compares against it.
            if(MarsUtil.curNetState != newState) {
                
                Log.i("网络状态变化","网络状态变化 变化后:"+newState);

                UnityPlayer.UnitySendMessage("GameCenter", "onNetworkChangeBack", 
                        MarsUtil.curNetState+"#"+newState);
                MarsUtil.curNetState = newState;
            }
        }
    }
}

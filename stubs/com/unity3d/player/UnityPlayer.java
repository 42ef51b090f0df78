// Stand-in for Unity's UnityPlayer: the engine is not here, so each message to the game is logged.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    /**
     * The game's activity, set by the host.
     */
    public static Activity currentActivity;

    public static void UnitySendMessage(String obj, String method, String param) {
        Log.i("UnityPlayer", obj + " " + method + " " + param);
    }
}

/*
 * Forwards messages to Unity through UnityPlayer.UnitySendMessage. sendMessageWithOBJ always
 * targets the GameCenter object, and IS_UNITY_MODE set to false would make every send a no-op.
 */
package com.pridavo.spotlight.tools;

import com.unity3d.player.UnityPlayer;

public class UnityTool {
    private static final String UNITY_OBJ_NAME = "GameCenter";
    private static final Boolean IS_UNITY_MODE = true;

    public static void sendMessage(String objName, String methodName, String parameter) {
        if (!IS_UNITY_MODE) return;
        UnityPlayer.UnitySendMessage(objName, methodName, parameter);
    }

    public static void sendMessageWithOBJ(String methodName, String parameter){
        sendMessage(UNITY_OBJ_NAME, methodName,parameter);
    }
}

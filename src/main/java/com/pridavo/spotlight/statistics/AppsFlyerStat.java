/*
 * Reports a finished purchase to AppsFlyer as its purchase event, with the amount left in cents,
 * the pay code as content id, and both the order and transaction ids.
 */
package com.pridavo.spotlight.statistics;

import com.appsflyer.AFInAppEventParameterName;
import com.appsflyer.AFInAppEventType;
import com.appsflyer.AppsFlyerLib;
import com.pridavo.spotlight.SdLog;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerStat {

    /**
     * @param revenue 单位为分，与StatisticHelper.payFinish收到的一样。
     */
    public static void payFinishReport(String paycode, float revenue, String transactionid, String orderid) {
        Map<String, Object> values = new HashMap<>();
        // Boxed as a Float, so 199 cents shows as 199.0 in the event map.
        values.put(AFInAppEventParameterName.REVENUE, revenue);
        values.put(AFInAppEventParameterName.CONTENT_ID, paycode);
        values.put(AFInAppEventParameterName.ORDER_ID, orderid);
        values.put(AFInAppEventParameterName.RECEIPT_ID, transactionid);
        // The context is UnityPlayer.currentActivity, so the game's activity must be set there
        // first.
        AppsFlyerLib.getInstance().logEvent(UnityPlayer.currentActivity, AFInAppEventType.PURCHASE, values);
        SdLog.i("appsflyer purchase===》" + paycode + "===" + revenue + "===" + transactionid + "======" + orderid);
    }
}

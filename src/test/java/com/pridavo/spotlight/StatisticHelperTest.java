/*
 * Checks StatisticHelper's reports to Adjust, Firebase, Facebook and AppsFlyer, read from each
 * SDK's log. payFinish takes the price in cents and sends it in dollars to the first three but
 * unchanged to AppsFlyer. A switch set to 0 silences its own service, and each event method
 * reaches the service it names.
 */
package com.pridavo.spotlight;

import static com.pridavo.spotlight.GameLog.lines;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.FacebookSdk;
import com.pridavo.spotlight.statistics.StatisticHelper;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class StatisticHelperTest {

    @Before
    public void startReports() {
        // UnityPlayer gets an activity for AppsFlyer's context, and Facebook is initialised so its
        // reports are not skipped. The log is then cleared, so start-up lines such as
        // sdkInitialize and newLogger don't count.
        Activity activity = GameLog.startActivity();
        UnityPlayer.currentActivity = activity;
        FacebookSdk.sdkInitialize(activity);
        StatisticHelper.init(activity);
        ShadowLog.clear();
    }

    private static void pay(int price) {
        // The fifth argument is empty, yet the reports still show 1.99, so the dollar figure comes
        // from the cents: 199 / 100 = 1.99.
        StatisticHelper.payFinish("gems", price, "txn-1", "order-1", "", "USD", "token", "gems");
    }

    @Test
    public void purchaseIsReportedInDollarsAndToAppsFlyerInCents() {
        pay(199);
        // Adjust gets the same five values as both partner and callback parameters, in this
        // insertion order, plus revenue 1.99 USD and the order id.
        String params = "{price=1.99, orderid=order-1, paycode=gems, transactionid=txn-1, currency=USD}";
        assertEquals(Arrays.asList("trackEvent YOUR_ADJUST_EVENT_TOKEN revenue 1.99 USD order order-1 partner "
                + params + " callback " + params), lines("Adjust"));
        assertTrue(lines("FirebaseAnalytics").get(0).startsWith("logEvent payment_finish "));
        assertTrue(lines("FirebaseAnalytics").get(0).contains("price=1.99"));
        assertTrue(lines("Facebook").get(0).startsWith("logPurchase 1.99 USD "));
        assertTrue(lines("AppsFlyer").get(0).startsWith("logEvent af_purchase "));
        // AppsFlyer gets the cents as a float, so 199 prints as 199.0.
        assertTrue(lines("AppsFlyer").get(0).contains("af_revenue=199.0"));
    }

    @Test
    public void eachSwitchAtZeroSilencesItsServiceAlone() {
        // Each switch is set back to 1 at once, so the next block finds the other services on.
        // Here 50 cents shows as 0.5.
        StatisticHelper.setAdjustRevenueReportOn(0);
        pay(50);
        StatisticHelper.setAdjustRevenueReportOn(1);
        assertEquals(Collections.emptyList(), lines("Adjust"));
        assertTrue(lines("FirebaseAnalytics").get(0).contains("price=0.5"));
        assertTrue(lines("Facebook").get(0).startsWith("logPurchase 0.5 USD "));

        ShadowLog.clear();
        StatisticHelper.setFirebaseRevenueReportOn(0);
        pay(50);
        StatisticHelper.setFirebaseRevenueReportOn(1);
        assertEquals(Collections.emptyList(), lines("FirebaseAnalytics"));
        assertTrue(lines("Adjust").get(0).contains("revenue 0.5 USD"));

        ShadowLog.clear();
        StatisticHelper.setFacebookRevenueReportOn(0);
        pay(50);
        StatisticHelper.setFacebookRevenueReportOn(1);
        assertEquals(Collections.emptyList(), lines("Facebook"));
        // With Facebook off, Firebase and AppsFlyer still log one purchase each.
        assertEquals(1, lines("FirebaseAnalytics").size());
        assertEquals(1, lines("AppsFlyer").size());
    }

    @Test
    public void eventsReachEachService() {
        StatisticHelper.facebookEventStat("level_up");
        StatisticHelper.fbMobileAdEvent("ad_click", "rewarded", "unit-1");
        // adjustEventStat sends only the token, so revenue, currency and order print null and both
        // parameter maps are empty.
        StatisticHelper.adjustEventStat("abc123");
        StatisticHelper.firebaseEventStat("level_up");
        // The push token goes to Adjust.
        StatisticHelper.setNotifyToken("push-token");
        assertEquals(Arrays.asList("logEvent level_up Bundle[{}]",
                "logEvent ad_click Bundle[{fb_content_type=rewarded, fb_content_id=unit-1}]"), lines("Facebook"));
        assertEquals(Arrays.asList("trackEvent abc123 revenue null null order null partner {} callback {}",
                "setPushToken push-token"), lines("Adjust"));
        assertEquals(Arrays.asList("logEvent level_up Bundle[{}]"), lines("FirebaseAnalytics"));
    }

    @Test
    public void fbMobileAdEventSendsTypeOrIdAloneAndSkipsEmptyEvents() {
        // An empty or null type or id is left out of the bundle. An event with both empty or with
        // an empty name is not sent, and neither is an empty Firebase event name.
        StatisticHelper.fbMobileAdEvent("ad_show", "interstitial", "");
        StatisticHelper.fbMobileAdEvent("ad_show", null, "unit-2");
        StatisticHelper.fbMobileAdEvent("ad_show", "", "");
        StatisticHelper.fbMobileAdEvent("", "interstitial", "unit-2");
        StatisticHelper.firebaseEventStat("");
        assertEquals(Arrays.asList("logEvent ad_show Bundle[{fb_content_type=interstitial}]",
                "logEvent ad_show Bundle[{fb_content_id=unit-2}]"), lines("Facebook"));
        assertEquals(Collections.emptyList(), lines("FirebaseAnalytics"));
    }
}

/*
 * Sends app analytics to Firebase, Facebook, Adjust and AppsFlyer through one static facade that
 * the game side calls. init stores the context and builds the Firebase and Facebook handles that
 * later calls reuse, so it must run first; setNotifyToken also reads the stored context. payFinish
 * converts a cent price into a two-decimal USD revenue and reports it to each enabled provider in
 * turn, while the other methods forward one named event to a single provider. Compile-time flags
 * pick the providers, and three runtime switches can turn revenue reporting off per provider.
 */
package com.pridavo.spotlight.statistics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.pridavo.spotlight.SdLog;
import com.unity3d.player.UnityPlayer;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;

public class StatisticHelper {
    //使用Firebase和Facebook做统计
    //使用adjust做统计
    final static String LOG_TAG = "stat_spotlight";

    /**
     * Each flag is chained to the one before it, so turning off Firebase also turns off Facebook,
     * Adjust and AppsFlyer, and turning off Adjust also turns off AppsFlyer.
     */
    final static Boolean USE_FIREBASE = true;
    final static Boolean USE_FACEBOOK = true && USE_FIREBASE;
    final static Boolean USE_ADJUST = true && USE_FACEBOOK;

    final static Boolean USE_APPSFLYER = true && USE_ADJUST;

    //上报开关
    static int revenue_report_on_facebook=1;
    /**
     * payFinish checks these switches with ==1, so any other value, not only 0, disables that
     * provider's purchase report.
     */
    static int revenue_report_on_firebase=1;
    static int revenue_report_on_adjust=1;

    /**
     * The setters only affect the next payFinish calls; the plain event methods ignore these
     * switches.
     */
    public static void setFacebookRevenueReportOn(int my_switch){
        revenue_report_on_facebook = my_switch;
    }
    public static void setFirebaseRevenueReportOn(int my_switch){
        revenue_report_on_firebase = my_switch;
    }
    public static void setAdjustRevenueReportOn(int my_switch){
        revenue_report_on_adjust = my_switch;
    }

    private static FirebaseAnalytics mFirebaseAnalytics;
    private static AppEventsLogger logger;
    private static Context _context = null;

    /**
     * Must be called before payFinish, firebaseEventStat and setNotifyToken, because
     * mFirebaseAnalytics and _context are assigned only here.
     */
    public static void init(Context context) {
        SdLog.i(LOG_TAG, "init start!!");
        _context = context;
        if (USE_FIREBASE) {
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(_context);
        }

        if (USE_FACEBOOK) {
            // The logger is built only once the Facebook SDK is initialized; otherwise it is set
            // to null and every Facebook report is skipped until init runs again after the SDK is
            // ready. If newLogger throws, logger keeps whatever value it had.
            if (FacebookSdk.isInitialized()) {
                try {
                    logger = AppEventsLogger.newLogger(_context);
                } catch (Exception e) {
                    SdLog.i(LOG_TAG, "facebook initial error:"+e.toString());
                }
            } else {
                SdLog.i(LOG_TAG, "facebook initial is not complete!!!");
                logger = null;
            }
        }
    }

    public static void setNotifyToken(String token){

        // Adjust receives the push token together with the stored context; failures are logged and
        // not rethrown.
        if (USE_ADJUST) {
            try{
                Adjust.setPushToken(token, _context);
            }catch (Exception e){
                SdLog.i(LOG_TAG, "Adjust setNotifyToken error.");
            }
        }
    }


    /**
     *
     * @param price 单位为分。
     */
    @SuppressWarnings("SuspiciousMethodCalls")
    public static void payFinish(String paycode, int price, String transactionid, String orderid, String money, String currency, String token, String productid) {
        try{
            // US symbols keep the dot decimal separator that Double.parseDouble expects, whatever
            // the device locale.
            DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
            float price_usd = price;
            // Example: price 199 becomes 199f, dividing by 100 gives about 1.99, and "#.00"
            // formats it as "1.99", so revenue is 1.99. Price 5 formats as ".05", which parses to
            // 0.05.
            Double revenue = Double.parseDouble(new DecimalFormat("#.00", decimalFormatSymbols).format(price_usd / 100));//转成美元

            // The Adjust event carries the revenue in USD and the order id, and the same five
            // fields are sent as both partner and callback parameters.
            if (USE_ADJUST&&revenue_report_on_adjust==1) {
                AdjustEvent curevent = new AdjustEvent(ADJUST_EVENT_TOKEN.purchase_complete_stat);

                curevent.setRevenue(revenue, "USD");
                curevent.setOrderId(orderid);
                curevent.addPartnerParameter("price", revenue.toString());
                curevent.addPartnerParameter("orderid", orderid);
                curevent.addPartnerParameter("paycode", paycode);
                curevent.addPartnerParameter("transactionid", transactionid);
                curevent.addPartnerParameter("currency", "USD");

                curevent.addCallbackParameter("price", revenue.toString());
                curevent.addCallbackParameter("orderid", orderid);
                curevent.addCallbackParameter("paycode", paycode);
                curevent.addCallbackParameter("transactionid", transactionid);
                curevent.addCallbackParameter("currency", "USD");

                Adjust.trackEvent(curevent);
                SdLog.i("adjust purchase===》"+ paycode+"==="+price+"==="+ transactionid+"======"+orderid+"====" +money);
            }


            // Firebase logs a custom "payment_finish" event with the revenue as a double. If init
            // never set mFirebaseAnalytics, the resulting exception lands in the catch below.
            if (USE_FIREBASE&&revenue_report_on_firebase==1) {
                Bundle params = new Bundle();

                params.putDouble("price", revenue);
                params.putString("orderid", orderid);
                params.putString("paycode", paycode);
                params.putString("transactionid", transactionid);
                params.putString("currency","USD");

                mFirebaseAnalytics.logEvent("payment_finish", params);
                SdLog.i("firebase purchase===》"+ paycode+"==="+price+"==="+ transactionid+"======"+orderid+"====" +money);
            }


            // Facebook reports one item per purchase and uses productid, not paycode, as the
            // content id.
            if (USE_FACEBOOK&&logger!=null&&revenue_report_on_facebook==1) {
                Bundle params = new Bundle();
                params.putInt(AppEventsConstants.EVENT_PARAM_NUM_ITEMS, 1);
                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, "product");
                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, productid);
                params.putString(AppEventsConstants.EVENT_PARAM_CURRENCY, "USD");
                logger.logPurchase( BigDecimal.valueOf(revenue), Currency.getInstance("USD"), params);
                SdLog.i("facebook purchase===》"+ productid+"==="+price+"==="+ transactionid+"======"+orderid+"====" +money);
            }
            // AppsFlyer gets the raw cent price rather than the converted revenue, and no runtime
            // switch gates it.
            if(USE_APPSFLYER){
                AppsFlyerStat.payFinishReport(paycode,price,transactionid,orderid);
            }
            SdLog.i(LOG_TAG,"payFinish===>"+ paycode+"==="+price+"==="+ transactionid+"======"+orderid+"====" +money);
        }catch (final Exception e){

            // Any exception skips the providers still to come for this purchase. It is forwarded
            // on the UI thread to the Unity GameCenter object's OnReceiveException, and the cast
            // relies on init having been given an Activity. When init never ran, the exception is
            // dropped.
            if(_context!=null) {
                Activity activity = (Activity) _context;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        UnityPlayer.UnitySendMessage("GameCenter", "OnReceiveException", e.getMessage());
                    }
                });
            }

        }

    }


    /** facebook stat */
    public static void  facebookEventStat(String event){

        try {
            if(USE_FACEBOOK){
                // Events are dropped silently when init produced no logger; each event goes out
                // with an empty parameter bundle.
                if(logger!=null){
                    Bundle params =new Bundle();
                    logger.logEvent(event,params);
                    SdLog.i(LOG_TAG,"facebook 通用事件统计===》"+event);
                }

            }
        } catch (Exception e) {
            SdLog.i(LOG_TAG,"facebookEventStat error===》"+e.toString());
        }

    }

    public static void  fbMobileAdEvent(String event,String type,String id){

        try {
            if(USE_FACEBOOK){
                // Null or empty event names are ignored.
                if(logger!=null&&event!=null&&!event.isEmpty()){
                    boolean hasType = type!=null&&!type.isEmpty();
                    boolean hasId = id!=null&&!id.isEmpty();

                    // Only a non-empty type and id go into the bundle. With neither present,
                    // nothing is sent to Facebook, but the log line below still runs.
                    if(hasType&&hasId){
                        Bundle params = new Bundle();
                        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, type);
                        params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
                        logger.logEvent(event,params);
                    }else {
                        if(hasId){
                            Bundle params =new Bundle();
                            params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, id);
                            logger.logEvent(event,params);
                        }else {
                            if(hasType){
                                Bundle params =new Bundle();
                                params.putString(AppEventsConstants.EVENT_PARAM_CONTENT_TYPE, type);
                                logger.logEvent(event,params);
                            }
                        }
                    }

                    SdLog.i(LOG_TAG,"facebook fbMobileAdEvent===》"+event+"==="+type+"==="+id);
                }

            }
        } catch (Exception e) {
            SdLog.i(LOG_TAG,"facebook fbMobileAdEvent error===》"+e.toString());
        }

    }


    /** AdJust */
    public static void adjustEventStat(String event){
        // Unlike the Facebook helpers, this has no try/catch, so an exception from Adjust reaches
        // the caller. The event string is used directly as the Adjust event token.
        if(USE_ADJUST){
            AdjustEvent curevent = new AdjustEvent(event);
            Adjust.trackEvent(curevent);
            SdLog.i(LOG_TAG,"adjust 通用事件统计===》"+event);
        }

    }



    /** firebase stat */
    public static void firebaseEventStat(String event){
        if(USE_FIREBASE){

            // Only the empty string is filtered out, and logging relies on init having set
            // mFirebaseAnalytics.
            if(!"".equals(event)){
                Bundle params = new Bundle();
                mFirebaseAnalytics.logEvent(event, params);
                SdLog.i(LOG_TAG,"FireBase 通用事件统计===》"+event);
            }

        }

    }



    /**
     * Holds the Adjust event token that payFinish passes to AdjustEvent for purchase reports.
     */
    private final class ADJUST_EVENT_TOKEN{

        static final String purchase_complete_stat = "YOUR_ADJUST_EVENT_TOKEN";//支付统计

    }





}

/*
 * Checks plug-in start-up and small helpers on a fresh Robolectric activity: the order in which
 * the game starts each part, the bar heights SpotLightUtility reads, the SdLog switch that also
 * governs CMSLog, and UnityTool's routing of messages.
 */
package com.pridavo.spotlight;

import static com.pridavo.spotlight.GameLog.lines;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.pridavo.spotlight.ad.AdMobMgr;
import com.pridavo.spotlight.statistics.StatisticHelper;
import com.pridavo.spotlight.tools.CMSLog;
import com.pridavo.spotlight.tools.UnityTool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PluginTest {
    private final Activity activity = GameLog.startActivity();

    @Test
    public void gameStartReadiesEachPart() {
        SpotLightUtility.init(activity);
        MarsUtil.init(activity);
        AdMobMgr.Init(activity);
        StatisticHelper.init(activity);
        // Exactly one connectivity receiver is registered, and only MarsUtil.init here registers
        // one.
        assertEquals(1, shadowOf(activity.getApplication())
                .getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)).size());
        assertEquals(Arrays.asList("initialize"), lines("GoogleMobileAds"));
        StatisticHelper.firebaseEventStat("level_up");
        assertEquals(Arrays.asList("logEvent level_up Bundle[{}]"), lines("FirebaseAnalytics"));
    }

    @Test
    public void barHeightsComeFromThePlatform() {
        SpotLightUtility.init(activity);
        // 24 is the value this platform's status bar dimension resolves to.
        assertEquals(24, SpotLightUtility.getStatusBarHeight());
        // This platform defines config_showNavigationBar as false: no bar is shown.
        assertEquals(0, SpotLightUtility.getNavigationBarHeight());
    }

    @Test
    public void logSwitchTurnsSdLogAndCmsLogOnAndOff() {
        // Switch 1 turns logging on and 2 turns it off. Each switch change is itself logged under
        // Unity, even the one that turns logging off, while messages logged after it are dropped.
        SdLog.setSwitch(1);
        SdLog.i("sdlog on");
        CMSLog.i("cmslog on");
        SdLog.setSwitch(2);
        SdLog.i("sdlog off");
        CMSLog.i("cmslog off");
        assertEquals(Arrays.asList("原生端日志开关，：1", "sdlog on", "cmslog on", "原生端日志开关，：2"), lines("Unity"));
    }

    @Test
    public void messagesReachTheNamedObjectOrGameCenter() {
        // sendMessage names its target object, while sendMessageWithOBJ sends to GameCenter.
        UnityTool.sendMessage("Player", "OnLevel", "3");
        UnityTool.sendMessageWithOBJ("OnScore", "120");
        assertEquals(Arrays.asList("Player OnLevel 3", "GameCenter OnScore 120"), lines("UnityPlayer"));
    }
}

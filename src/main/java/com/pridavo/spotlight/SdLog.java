/*
 * Wraps android.util.Log so messages print only while the static flag is on; it starts off, and
 * setSwitch turns it on for 1 and off otherwise, passing the setting to CMSLog.
 */
package com.pridavo.spotlight;

import android.util.Log;

import com.pridavo.spotlight.tools.CMSLog;

public class SdLog {

    public static final String tag = "Unity";
    public static Boolean flag = false;

    public SdLog() {
    }

    public static void i(String msg) {
        if (flag) {
            Log.i(tag, msg);
        }
    }

    /**
     * The tag parameter shadows the field, so the caller's tag is used.
     */
    public static void i(String tag, String msg) {
        if (flag) {
            Log.i(tag, msg);
        }
    }

    public static void e(String msg) {
        if (flag) {
            Log.e(tag, msg);
        }
    }

    //log开启关闭打印
    public static void setSwitch(int logSwitch) {
        Log.i(tag, "原生端日志开关，：" + logSwitch);
        flag = logSwitch == 1;
        CMSLog.setLogEnable(flag);
    }
}

/*
 * Gates Logcat output behind one shared static flag: i and e write only while flag is true. The
 * one-argument forms use the fixed tag, and the two-argument i uses its own tag parameter.
 */
package com.pridavo.spotlight.tools;

import android.util.Log;

public class CMSLog {

    public static final String tag = "Unity";
    public static Boolean flag = true;

    public static void setLogEnable(Boolean bflag){
        flag = bflag;
    }

    public static Boolean getLogEnable() {
    	return flag;
    }
    
    /**
     * Logcat
     */
    public static void i(String msg)
    {
        if (flag)
            Log.i(tag, msg);
    }
    public static void i(String tag,String msg)
    {
        if (flag)
            Log.i(tag, msg);
    }

    public static void e(String msg)
    {
        if (flag)
            Log.e(tag, msg);
    }
}

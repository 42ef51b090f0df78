// Stand-in for Facebook's core SDK: initialised once sdkInitialize has run.
package com.facebook;

import android.content.Context;
import android.util.Log;

public class FacebookSdk {
    private static boolean initialized;

    public static void sdkInitialize(Context context) {
        Log.i("Facebook", "sdkInitialize");
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}

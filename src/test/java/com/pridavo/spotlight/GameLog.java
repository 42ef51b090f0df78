package com.pridavo.spotlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * What reached the game (UnityPlayer's lines) and the SDK stand-ins, read from the log.
 */
public class GameLog {

    public static Activity startActivity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Lets the main looper run, as Android would, so posted answers arrive.
     */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static List<String> lines(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /**
     * The text of the last message sent to GameCenter's method, or null when none was sent.
     */
    public static String toGame(String method) {
        String text = null;
        for (String line : lines("UnityPlayer")) {
            if (line.startsWith("GameCenter " + method + " ")) {
                text = line.substring(("GameCenter " + method + " ").length());
            }
        }
        return text;
    }
}

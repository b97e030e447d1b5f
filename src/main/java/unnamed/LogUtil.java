/*
 * Writes debug messages to Android's log under one fixed tag.
 */
package unnamed;

import android.util.Log;

/**
 * The app's debug log.
 */
public class LogUtil {
    /**
     * Every message carries this tag, so a log filter on it shows only this app's lines.
     */
    private static final String TAG = "More";

    public static void log(String message) {
        Log.d(TAG, message);
    }
}

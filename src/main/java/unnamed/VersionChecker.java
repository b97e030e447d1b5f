/*
 * Runs the update check. check() starts a background thread that fetches the "act=version"
 * response and builds a VersionInfo from it. The thread posts the outcome to the main looper,
 * where versionInfo is stored before the callback runs, so onUpdateAction can call getVersionInfo.
 * The result of com.beanu.arad.a.a.a_3.c() is the comparison base passed to isNewer. Network and
 * JSON failures become a retry message instead of an update.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zx.shichao20141204000002.application.AppConfig;
import com.zx.shichao20141204000002.entity.VersionInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

/**
 * Asks the server for the newest version and compares it with the app's own. The answer goes to
 * the callback on the main thread: onUpdateAction(0) for a newer version, else a message.
 */
public class VersionChecker {
    /**
     * Set once in the constructor. Every check reports to it.
     */
    private final VersionCheckCallback callback;
    /**
     * Null until a check succeeds, and written only in the runnable posted to the main looper.
     */
    private VersionInfo versionInfo;

    public VersionChecker(VersionCheckCallback callback) {
        this.callback = callback;
    }

    /** The version that the last check found. */
    public VersionInfo getVersionInfo() {
        return this.versionInfo;
    }

    /**
     * Returns at once. Each call starts its own thread, and repeated calls may each report.
     */
    public void check() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject json = new JSONObject(HttpUtil.get(AppConfig.getInstance().requestUrl("act=version")));
                    // version and downloadUrl are required, and a missing one throws
                    // JSONException, so the failure message shows. Missing notes become an empty
                    // string.
                    final VersionInfo info = new VersionInfo(json.getString("version"), json.getString("downloadUrl"),
                            json.optString("notes"));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            VersionChecker.this.versionInfo = info;
                            // Only a strictly newer version offers the update. An equal or older
                            // one gives the "up to date" message.
                            if (isNewer(info.version, com.beanu.arad.a.a.a_3.c())) {
                                VersionChecker.this.callback.onUpdateAction(0);
                            } else {
                                VersionChecker.this.callback.showMessage("已是最新版本", Toast.LENGTH_SHORT);
                            }
                        }
                    });
                } catch (IOException | JSONException e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            VersionChecker.this.callback.showMessage("检查更新失败，请稍后再试", Toast.LENGTH_SHORT);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Whether version is newer than current, comparing the dot-separated parts as numbers (1.10 is
     * newer than 1.9; a missing part counts as 0).
     */
    static boolean isNewer(String version, String current) {
        // Both strings are trimmed and split on literal dots. The regex escape is needed because a
        // bare "." would match every character.
        String[] parts = version.trim().split("\\."), currentParts = current.trim().split("\\.");
        // Runs to the longer length, padding the shorter version with zeros, so "2.0" against "2"
        // compares 0 with 0 and returns false.
        for (int i = 0; i < Math.max(parts.length, currentParts.length); i++) {
            int part = i < parts.length ? Integer.parseInt(parts[i]) : 0;
            int currentPart = i < currentParts.length ? Integer.parseInt(currentParts[i]) : 0;
            if (part != currentPart) {
                // The first differing part decides. For "1.10" against "1.9", the parts at index 1
                // are 10 and 9, so the result is true. Comparing them as strings would put "10"
                // before "9".
                return part > currentPart;
            }
        }
        // Every part was equal, so the version is not newer.
        return false;
    }
}

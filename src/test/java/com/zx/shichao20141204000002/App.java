/*
 * Robolectric test helpers. start and open drive Activities through their whole setup. next opens
 * the screen that an Activity last started. serve and stop point AppConfig's mutable serverUrl at
 * a local AppServer and back again. waitFor idles the main looper so results posted from
 * background threads get delivered.
 */
package com.zx.shichao20141204000002;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zx.shichao20141204000002.application.AppConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Path;

import server.AppServer;

/** Test helper: starts screens as the system would and waits for background work. */
public final class App {

    /** The launcher Activity that the manifest names, created, started and resumed. */
    public static Activity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Resolves the launcher through the package manager, so tests follow whatever the manifest
        // marks as the launcher.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** The screen that the intent names, created, started and resumed. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Intent intent) throws Exception {
        // The intent must name an explicit component, because its class name is loaded directly.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() moves the Activity through create, start, post-create, resume and visible, as a
        // real launch would.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The screen that the activity started last, opened. */
    public static <T extends Activity> T next(Activity activity) throws Exception {
        // getNextStartedActivity consumes the intent, so a second call returns the following start
        // or null.
        return open(shadowOf(activity).getNextStartedActivity());
    }

    /** Starts the server stand-in on a free port of this machine and points the settings at it. */
    public static HttpServer serve(Path dataDir) throws IOException {
        // Port 0 lets the system pick a free port, which is then read back from the server's
        // address.
        HttpServer server = AppServer.start(0, dataDir);
        // Since requestUrl reads serverUrl on each call, every later request in the test goes to
        // the local server.
        AppConfig.getInstance().serverUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/mobile.do";
        return server;
    }

    /** Stops the server stand-in and points the settings back at the shipped server address. */
    public static void stop(HttpServer server) {
        server.stop(0);
        // Restores from the settings object, which still holds the value loaded from the file.
        AppConfig.getInstance().serverUrl = AppConfig.getInstance().settings.getProperty("serverUrl");
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Checks the condition before each wait, so it returns at once when the condition already
        // holds.
        for (long end = System.currentTimeMillis() + 5000; !condition.getAsBoolean(); Thread.sleep(10)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs the main-looper tasks posted by background threads, such as the success and
            // failure runnables.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

/*
 * Checks the More screen's update row against a local HTTP server from App.serve that answers with
 * version.json from a temporary folder. Before each test a server and a fresh More screen start;
 * offer writes the version on offer, tapUpdate clears earlier toasts and clicks the row, and each
 * test waits for the dialog or toast that the answer brings.
 */
package com.zx.shichao20141204000002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The update row against the server replacement. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private HttpServer server;
    private Activity more;

    @Before
    public void startServer() throws Exception {
        this.server = App.serve(this.data.getRoot().toPath());
        this.more = App.start();
    }

    @After
    public void stopServer() {
        App.stop(this.server);
    }

    private void offer(String version) throws Exception {
        // The JSON has version, downloadUrl and notes, which the tests then find in the dialog
        // title, the started VIEW intent and the dialog message.
        Files.write(this.data.getRoot().toPath().resolve("version.json"), ("{\"version\":\"" + version
                + "\",\"downloadUrl\":\"http://app.example/more.apk\",\"notes\":\"修复已知问题\"}").getBytes(StandardCharsets.UTF_8));
    }

    private void tapUpdate() {
        // Clearing toasts first makes waitFor stop only for the toast this tap causes, not one
        // left from the tap before.
        ShadowToast.reset();
        this.more.findViewById(R.id.textView_1).performClick();
    }

    @Test
    public void aNewerVersionIsOfferedForDownload() throws Exception {
        // 1.0.10 is newer than the version the More screen shows as 1.0.0, so a dialog offers it.
        this.offer("1.0.10");
        this.tapUpdate();
        App.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(dialog).getTitle().toString().contains("1.0.10"));
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        // The positive button opens downloadUrl with ACTION_VIEW; waitFor covers the start coming
        // after the click returns.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.waitFor(() -> shadowOf(this.more).peekNextStartedActivity() != null);
        Intent download = shadowOf(this.more).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://app.example/more.apk", download.getDataString());
    }

    @Test
    public void theSameVersionOrAFailedRequestIsToldInAToast() throws Exception {
        // 1.0 counts as the same version as the shown 1.0.0, so no dialog appears, only the
        // up-to-date toast.
        this.offer("1.0");
        this.tapUpdate();
        App.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());

        // Without version.json the request fails, which must give the failure toast and still no
        // dialog.
        Files.delete(this.data.getRoot().toPath().resolve("version.json"));
        this.tapUpdate();
        App.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("检查更新失败，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}

/*
 * Drives the More screen through App.start() under Robolectric and checks what it shows and
 * starts: the title and version texts, which module lands in which numbered text slot, the screens
 * that slot clicks start, the share chooser and the back button. Tests change module and
 * back-navigation keys on AppConfig.getInstance().settings before calling App.start(), and
 * restoreSettings puts the shipped values back after each test.
 */
package com.zx.shichao20141204000002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zx.shichao20141204000002.application.AppConfig;
import com.zx.shichao20141204000002.library.more.MoreAgentActivity;
import com.zx.shichao20141204000002.library.more.MoreContactUsActivity;
import com.zx.shichao20141204000002.library.more.MoreHelpFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The More screen from the launcher: its texts, the module grid, share and back. */
@RunWith(RobolectricTestRunner.class)
public class MoreScreenTest {

    /**
     * Resets the four keys the tests touch to the values the shipped-modules test expects: help
     * and shop unset, agent join on, back navigation off. A test that enables help or turns back
     * navigation on therefore does not rely on test order to hand the next test its shipped
     * settings.
     */
    @After
    public void restoreSettings() {
        AppConfig.getInstance().settings.remove("module.help");
        AppConfig.getInstance().settings.remove("module.shop");
        AppConfig.getInstance().settings.setProperty("module.agent_join", "true");
        AppConfig.getInstance().settings.setProperty("backNavigation", "false");
    }

    /**
     * Reads the text of the view with this id; it throws ClassCastException if that view is not a
     * TextView and NullPointerException if the activity has no such view.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void launcherShowsTheMoreScreenWithTheShippedModules() throws Exception {
        Activity activity = App.start();
        assertEquals("更多", text(activity, R.id.title_text));
        assertEquals("当前版本：1.0.0", text(activity, R.id.more_version));
        assertTrue(activity.findViewById(R.id.more_scan_relativelayout).isShown());
        assertEquals("联系我们", text(activity, R.id.textView_2));
        assertEquals("代理加盟", text(activity, R.id.textView_3));
        assertEquals("常见问题", text(activity, R.id.textView_4));
        // With contact, agent and FAQ in slots 2 to 4 nothing is left for slot 5, which is hidden
        // rather than shown empty.
        assertEquals(View.GONE, activity.findViewById(R.id.textView_5).getVisibility());
        activity.findViewById(R.id.textView_2).performClick();
        // getNextStartedActivity removes the intent it returns, so the check after the second
        // click sees only the intent that click started.
        assertEquals(MoreContactUsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.textView_3).performClick();
        assertEquals(MoreAgentActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enabledModulesTakeTheNextSlotsAndAbsentPagesTakeNone() throws Exception {
        // Turning agent join off and help and shop on shows the reordering: help moves up into
        // slot 3, FAQ stays in slot 4, and shop, though enabled, fills no slot, so slot 5 stays
        // hidden.
        AppConfig.getInstance().settings.setProperty("module.agent_join", "false");
        AppConfig.getInstance().settings.setProperty("module.help", "true");
        AppConfig.getInstance().settings.setProperty("module.shop", "true");
        Activity activity = App.start();
        assertEquals("联系我们", text(activity, R.id.textView_2));
        assertEquals("帮助", text(activity, R.id.textView_3));
        assertEquals("常见问题", text(activity, R.id.textView_4));
        assertEquals(View.GONE, activity.findViewById(R.id.textView_5).getVisibility());

        activity.findViewById(R.id.textView_3).performClick();
        // peekNextStartedActivity leaves the intent queued, so App.next below can still open that
        // screen; help starts a host activity that names its fragment in the className extra
        // instead of an activity of its own.
        Intent intent = shadowOf(activity).peekNextStartedActivity();
        assertEquals(MoreHelpFragment.class.getName(), intent.getStringExtra("className"));
        Activity help = App.next(activity);
        assertEquals("帮助", text(help, R.id.title_text));
        // The help page is the first child of content_frame; its URL carries alias=help and the
        // subsite code 20141204000002, the same code as in the package name.
        WebView page = (WebView) ((ViewGroup) help.findViewById(R.id.content_frame)).getChildAt(0);
        assertEquals("http://app.example/mobile.do?act=sysConfigView&content=content&alias=help&subsiteCode=20141204000002",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void shareSendsTheAppNameAndDownloadAddress() throws Exception {
        Activity activity = App.start();
        activity.findViewById(R.id.title_share).performClick();
        // The share click starts a chooser, so the SEND intent to check is the one wrapped in its
        // EXTRA_INTENT extra; its text ends with a download address built from the same subsite
        // code.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("移动门户下载地址：http://app.example/download/20141204000002.apk", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backButtonWorksOnlyWithBackNavigationOn() throws Exception {
        // With the default backNavigation of false the back button is both hidden and without a
        // click listener, so it does nothing even if made visible.
        View back = App.start().findViewById(R.id.title_back);
        assertEquals(View.GONE, back.getVisibility());
        assertFalse(back.hasOnClickListeners());

        // The setting changes before a second App.start(), and only the new screen is checked; the
        // first one is not inspected again.
        AppConfig.getInstance().settings.setProperty("backNavigation", "true");
        Activity activity = App.start();
        back = activity.findViewById(R.id.title_back);
        assertTrue(back.isShown());
        back.performClick();
        assertTrue(activity.isFinishing());
    }
}

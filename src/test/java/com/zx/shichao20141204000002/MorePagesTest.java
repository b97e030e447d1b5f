/*
 * Drives the More screen's rows as a user would and checks the address each opened page loads. The
 * checks cover the FAQ, contact and agent rows, the progress bar, the search form with its
 * empty-keyword refusal, and the nearby row both with no location and with a network location.
 * Expected addresses are SERVER followed by the query and the subsite code that requestUrl
 * appends.
 */
package com.zx.shichao20141204000002;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The pages that the More screen opens: FAQ, contact us, agent join, search and nearby. */
@RunWith(RobolectricTestRunner.class)
public class MorePagesTest {
    /**
     * The prefix these tests expect requestUrl to produce from the app.properties server address,
     * ending in "?" to match the join in requestUrl.
     */
    private static final String SERVER = "http://app.example/mobile.do?";

    /** Taps the view of the More screen and returns the page that the tap opened, loading. */
    private static WebView pageOf(int id) throws Exception {
        // Each call starts a fresh launcher screen, so earlier taps do not affect the next one.
        Activity more = App.start();
        more.findViewById(id).performClick();
        // The started screen must use the progress_webview layout, or the lookup fails or the cast
        // fails.
        return (WebView) App.next(more).findViewById(R.id.webview);
    }

    @Test
    public void faqContactAndAgentRowsLoadTheirPages() throws Exception {
        WebView faq = pageOf(R.id.textView_4);
        // The FAQ row's page loads the sysConfigView query with alias=FAQ.
        assertEquals(SERVER + "act=sysConfigView&content=content&alias=FAQ&subsiteCode=20141204000002",
                shadowOf(faq).getLastLoadedUrl());
        View progress = ((View) faq.getParent()).findViewById(R.id.progress);
        // Calling the chrome client directly stands in for real loading: 40 keeps the bar shown
        // and 100 hides it.
        shadowOf(faq).getWebChromeClient().onProgressChanged(faq, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(faq).getWebChromeClient().onProgressChanged(faq, 100);
        assertEquals(View.GONE, progress.getVisibility());

        assertEquals(SERVER + "act=sysConfigView&content=content&alias=contactUs&subsiteCode=20141204000002",
                shadowOf(pageOf(R.id.textView_2)).getLastLoadedUrl());
        assertEquals(SERVER + "act=sysConfigView&content=content&alias=agent&subsiteCode=20141204000002",
                shadowOf(pageOf(R.id.textView_3)).getLastLoadedUrl());
    }

    @Test
    public void searchOpensTheKeywordsPageAndRefusesAnEmptyOne() throws Exception {
        Activity more = App.start();
        more.findViewById(R.id.more_search_relativelayout).performClick();
        Activity search = App.next(more);
        // Pressed with the field still empty, so the refusal path runs.
        search.findViewById(R.id.search_button).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());
        // Null shows that the empty keyword started no screen.
        assertNull(shadowOf(search).getNextStartedActivity());

        ((EditText) search.findViewById(R.id.search_keyword)).setText("咖啡 店");
        search.findViewById(R.id.search_button).performClick();
        WebView page = (WebView) App.next(search).findViewById(R.id.webview);
        assertEquals(SERVER + "act=search&keyword=%E5%92%96%E5%95%A1%20%E5%BA%97&subsiteCode=20141204000002",
                shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void nearbyOpensThePageForTheLastLocationOrSaysThereIsNone() throws Exception {
        Activity more = App.start();
        more.findViewById(R.id.more_nearby_relativelayout).performClick();
        Activity nearby = App.next(more);
        // No location has been set yet, so both providers return null and the toast appears.
        assertEquals("无法获取当前位置", ShadowToast.getTextOfLatestToast());
        // The nearby screen finishes even when it has nothing to open.
        assertTrue(nearby.isFinishing());
        assertNull(shadowOf(nearby).getNextStartedActivity());

        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(31.25);
        location.setLongitude(121.5);
        // Only the network provider gets a fix, so this checks the fallback after GPS returns
        // null.
        shadowOf((LocationManager) more.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        more.findViewById(R.id.more_nearby_relativelayout).performClick();
        // The first next opens the nearby screen, which starts the web page from its onCreate. The
        // second next opens that page.
        WebView page = (WebView) App.next(App.next(more)).findViewById(R.id.webview);
        // The doubles 31.25 and 121.5 print exactly as written, so the address can be compared as
        // a whole string.
        assertEquals(SERVER + "act=nearby&lat=31.25&lng=121.5&subsiteCode=20141204000002", shadowOf(page).getLastLoadedUrl());
    }
}

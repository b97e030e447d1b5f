/*
 * Base screen for server pages: the layout's WebView loads the address from getUrl. A
 * WebChromeClient sends each progress report to the bar and hides the bar once loading completes.
 * Subclasses change only the address by overriding getUrl.
 */
package com.zx.shichao20141204000002.base.common;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.zx.shichao20141204000002.R;

/**
 * Loads a page in a WebView, with a progress bar that follows the loading and hides when it ends.
 * The page is the "url" extra, unless a subclass names its own.
 */
public class ProgressWebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.progress_webview);
        final ProgressBar progressBar = (ProgressBar) this.findViewById(R.id.progress);
        WebView webView = (WebView) this.findViewById(R.id.webview);
        // With a WebViewClient set, links that are tapped load inside this view rather than being
        // handed to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // A report of 40 keeps the bar visible at 40. A report of 100 hides it, and a
                // later report below 100 shows it again.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        webView.loadUrl(this.getUrl());
    }

    /**
     * Called from onCreate, so an override must not depend on state that is set after
     * super.onCreate returns.
     */
    protected String getUrl() {
        return this.getIntent().getStringExtra("url");
    }
}

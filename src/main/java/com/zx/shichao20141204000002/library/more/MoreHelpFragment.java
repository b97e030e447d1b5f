/*
 * A MyFragment page that fills its whole view with a bare WebView loading the server's help alias.
 * The title bar gets nav_indexO through MyFragment.
 */
package com.zx.shichao20141204000002.library.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zx.shichao20141204000002.R;
import com.zx.shichao20141204000002.application.AppConfig;
import com.zx.shichao20141204000002.base.core.MyFragment;

/**
 * 帮助: the server's page under the help alias, opened from its grid slot in HomeIntentActivity.
 */
public class MoreHelpFragment extends MyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Built in code with no layout and no progress bar, unlike ProgressWebViewActivity.
        WebView webView = new WebView(this.getActivity());
        // Keeps tapped links inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(AppConfig.getInstance().requestUrl("act=sysConfigView&content=content&alias=help"));
        return webView;
    }

    @Override
    protected String getTitle() {
        // MyFragment.onActivityCreated puts this string into the host's title bar.
        return this.getString(R.string.nav_indexO);
    }
}

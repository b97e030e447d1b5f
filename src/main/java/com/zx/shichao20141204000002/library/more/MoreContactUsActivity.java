/*
 * Opens the contact page in the progress WebView screen. It changes only the address.
 */
package com.zx.shichao20141204000002.library.more;

import com.zx.shichao20141204000002.application.AppConfig;
import com.zx.shichao20141204000002.base.common.ProgressWebViewActivity;

/**
 * 联系我们: the server's page under the contactUs alias.
 */
public class MoreContactUsActivity extends ProgressWebViewActivity {

    @Override
    protected String getUrl() {
        // Like the agent page, but the query carries alias=contactUs and then the subsite code
        // appended by requestUrl.
        return AppConfig.getInstance().requestUrl("act=sysConfigView&content=content&alias=contactUs");
    }
}

/*
 * Opens the agent join page in the progress WebView screen. It changes only the address.
 */
package com.zx.shichao20141204000002.library.more;

import com.zx.shichao20141204000002.application.AppConfig;
import com.zx.shichao20141204000002.base.common.ProgressWebViewActivity;

/**
 * 代理加盟: the server's page under the agent alias.
 */
public class MoreAgentActivity extends ProgressWebViewActivity {

    @Override
    protected String getUrl() {
        // The address is built on each call, so it follows the current serverUrl, ending
        // "&alias=agent&subsiteCode=" plus the code.
        return AppConfig.getInstance().requestUrl("act=sysConfigView&content=content&alias=agent");
    }
}

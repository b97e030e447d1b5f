/*
 * A keyword form. The button reads the field and refuses a blank keyword with a toast. Otherwise
 * it starts ProgressWebViewActivity with the search address, and this screen stays open beneath
 * it.
 */
package com.zx.shichao20141204000002.library.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.zx.shichao20141204000002.R;
import com.zx.shichao20141204000002.application.AppConfig;
import com.zx.shichao20141204000002.base.common.ProgressWebViewActivity;

import unnamed.ToastUtil;

/**
 * 查找: takes a keyword and opens the server's search page for it. An empty keyword is refused.
 */
public class MoreSearchActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.more_search);
        final EditText keywordEdit = (EditText) this.findViewById(R.id.search_keyword);
        this.findViewById(R.id.search_button).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming makes a keyword of only spaces count as empty.
                String keyword = keywordEdit.getText().toString().trim();
                if (keyword.isEmpty()) {
                    ToastUtil.show(MoreSearchActivity.this, "请输入关键字");
                    // Starts nothing, so the user stays on the form.
                    return;
                }
                Intent intent = new Intent(MoreSearchActivity.this, ProgressWebViewActivity.class);
                // Uri.encode escapes the keyword. For example, "咖啡 店" becomes UTF-8 percent
                // escapes with the space as %20, and an "&" in the keyword cannot start a new
                // query parameter.
                intent.putExtra("url", AppConfig.getInstance().requestUrl("act=search&keyword=" + Uri.encode(keyword)));
                MoreSearchActivity.this.startActivity(intent);
            }
        });
    }
}

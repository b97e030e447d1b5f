/*
 * Displays the "result" text handed to it in the message_text view of its layout.
 */
package com.zx.shichao20141204000002.library.more;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.zx.shichao20141204000002.R;

/**
 * Shows the text that a scan or a shake returned, the "result" extra.
 */
public class MoreMessageShowActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.more_message_show);
        ((TextView) this.findViewById(R.id.message_text)).setText(this.getIntent().getStringExtra("result"));
    }
}

/*
 * Hosts one page Fragment inside the home_intent layout's content_frame. The class name comes from
 * the "className" extra, or the More screen when the extra is absent.
 */
package com.zx.shichao20141204000002.base.common;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;

import com.zx.shichao20141204000002.R;
import com.zx.shichao20141204000002.library.more.MoreFragment;

/**
 * Shows the page (a Fragment) named by the "className" extra under the title bar. Started without
 * one, as the launcher, it shows the More screen.
 */
public class HomeIntentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.home_intent);
        // On re-creation the FragmentManager restores the fragment it already holds. Adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            String className = this.getIntent().getStringExtra("className");
            if (className == null) {
                className = MoreFragment.class.getName();
            }
            // Fragment.instantiate creates the class by name through its public no-argument
            // constructor, so className must name such a Fragment subclass.
            this.getFragmentManager().beginTransaction()
                    .add(R.id.content_frame, Fragment.instantiate(this, className)).commit();
        }
    }
}

/*
 * Base class for pages in a screen with a title bar. onActivityCreated runs once the host
 * Activity's views exist. It fills title_text from getTitle and asks each setup method whether its
 * button shows. The host layout must therefore contain title_text, title_back and title_share.
 */
package com.zx.shichao20141204000002.base.core;

import android.app.Fragment;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.zx.shichao20141204000002.R;

/**
 * A page shown under the holding screen's title bar. Once the page is in its screen, the title
 * goes into the bar, and the back and share buttons show only where their setup method returns
 * true.
 */
public abstract class MyFragment extends Fragment {

    /**
     * The bar belongs to the Activity, so it is looked up there rather than in this fragment's own
     * view.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) this.getActivity().findViewById(R.id.title_text)).setText(this.getTitle());
        ImageButton backButton = (ImageButton) this.getActivity().findViewById(R.id.title_back);
        backButton.setVisibility(this.setupBackButton(backButton) ? View.VISIBLE : View.GONE);
        ImageButton shareButton = (ImageButton) this.getActivity().findViewById(R.id.title_share);
        shareButton.setVisibility(this.setupShareButton(shareButton) ? View.VISIBLE : View.GONE);
    }

    /**
     * Used each time the page attaches to a screen. Its text replaces whatever the bar showed
     * before.
     */
    protected abstract String getTitle();

    /**
     * An override can attach a listener to the button and return true to show it. The default
     * hides it.
     */
    protected boolean setupBackButton(ImageButton button) {
        return false;
    }

    /**
     * Same contract as setupBackButton. Hidden unless an override returns true.
     */
    protected boolean setupShareButton(ImageButton button) {
        return false;
    }
}

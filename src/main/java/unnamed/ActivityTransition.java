/*
 * Sets the system slide animations for the screen change that is pending.
 */
package unnamed;

import android.app.Activity;

/**
 * The animation between two screens.
 */
public class ActivityTransition {

    /** Slides the screen just started in, over the one that started it. */
    public static void forward(Activity activity) {
        // Affects only the transition that was just requested, so it must follow startActivity.
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
    }
}

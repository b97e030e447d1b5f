/*
 * Hands plain text to whichever app the user picks from the system chooser.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Sends a text to another app of the user's choice.
 */
public class ShareUtil {

    public static void share(Context context, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The title serves both as the message subject and as the chooser's heading.
        context.startActivity(Intent.createChooser(intent, title));
    }
}

/*
 * Renders the launcher's first screen for a person to look at rather than asserting anything: it
 * prints the text of each visible TextView by walking the view tree depth first, then lays the
 * decor view out at 480x1000 and draws it into a PNG.
 */
package com.zx.shichao20141204000002;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as a launcher would (mvn test -Dtest=StartApp), prints every text that its first
 * screen shows and writes a screenshot to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * The NATIVE graphics mode on the class is what makes draw put real pixels into the bitmap.
     */
    @Test
    public void start() throws Exception {
        Activity activity = App.start();
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // Measure and layout must come before draw, or the views keep zero sizes and the bitmap
        // comes out blank; the exact specs pin the window to the bitmap's 480x1000.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 1000);
        Bitmap bitmap = Bitmap.createBitmap(480, 1000, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so target must already exist there, as it
        // does under mvn.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    private static void print(View view) {
        // isShown() also needs every ancestor visible, so text inside hidden groups is skipped;
        // buttons and edit fields print too, being TextViews.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

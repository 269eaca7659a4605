/*
 * Starts the app through the launcher intent, follows the splash into MainUI and saves the drawn
 * screen as a PNG. The native graphics mode makes the drawing produce real pixels. Only the file
 * is written; nothing is asserted.
 */
package com.lemon.play.doudizhu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app as the launcher does and saves the screen to target/screen.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void launch() throws Exception {
        Intent start = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, start).setup().get();
        // Lets the splash run its posted hand-off, so the next started activity is there to read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Builds MainUI from exactly the intent the splash started.
        Activity main = Robolectric.buildActivity(MainUI.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // setup() has laid out the window, so the decor view has its real size here.
        View decor = main.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        // A path relative to the working directory; it is printed as an absolute path so the file
        // can be found.
        File out = new File("target/screen.png").getAbsoluteFile();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println(out);
    }
}

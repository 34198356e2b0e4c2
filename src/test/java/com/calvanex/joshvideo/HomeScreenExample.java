/*
 * Runs the app from its launcher under Robolectric, with native graphics and a fixed phone-sized
 * screen, until the home screen shows. It then draws the window into a bitmap and writes it as a
 * PNG. It does not extend AppHost, so no local server is started and the link system property must
 * already name one. It prints the PNG path, each feed item's five texts joined by bars, and the
 * category names.
 */
package com.calvanex.joshvideo;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;

import com.calvanex.joshvideo.IndianJoshActivity.JoshIndianHomeActivity;
import com.josh.indian.shortvideo.joshvideostatus.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: runs the app from its launcher against the server that -Dlink names, prints
 * what the home screen shows and saves it as target/screenshots/home.png. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class HomeScreenExample {

    @Test
    public void showHomeScreen() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppHost.setOnline(true);
        JoshIndianHomeActivity home = AppHost.startApp();
        // Twenty rounds each advance the main looper by 100 ms and sleep 50 ms of real time, about
        // two seconds of looper time in all. This gives background loads time to land before the
        // capture.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        View decor = home.getWindow().getDecorView();
        // Sized to the decor view, so draw paints the whole window into it.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/screenshots/home.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png);
        List<String> feed = AppHost.shown(home.findViewById(R.id.recycler_view));
        // Groups the feed texts five per item. A count not divisible by five would make the last
        // subList throw IndexOutOfBoundsException.
        for (int i = 0; i < feed.size(); i += 5) {
            System.out.println("Video: " + String.join(" | ", feed.subList(i, i + 5)));
        }
        System.out.println("Categories: " + AppHost.shown(home.findViewById(R.id.cat_recycler_view)));
    }
}

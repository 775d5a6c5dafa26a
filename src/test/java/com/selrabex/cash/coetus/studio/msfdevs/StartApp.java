/*
 * Launches the app as the launcher would. It asks the package manager for the activity that
 * answers MAIN with LAUNCHER, builds that activity by name and snaps it, then advances the clock
 * 1200 ms. It then builds whatever activity the splash asked for from that same intent and snaps
 * it after two more seconds. Nothing is asserted; the screen-size qualifier fixes the window size,
 * and native graphics mode makes drawing produce real pixels.
 */
package com.selrabex.cash.coetus.studio.msfdevs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/** Starts the app as Android does and writes a PNG of each screen it shows to target/. Run by name: -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // get(0) takes the first match and throws if no activity answers the launcher intent.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class)).setup().get();
        snap(splash, "target/screen-1-splash.png");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // If the splash started nothing within 1200 ms, next is null and the following line
        // throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Passing next keeps its extras and flags on the new activity's intent.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        snap(main, "target/screen-2-main.png");
    }

    private static void snap(Activity activity, String file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out decor view's size, which follows the window set by the
        // w360dp-h720dp qualifier.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect here.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file);
    }
}

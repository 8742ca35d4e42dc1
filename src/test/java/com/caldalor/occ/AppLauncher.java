/*
 * Launches whatever activity the package manager reports as the launcher for the app's own package
 * and lets the main looper settle. It then walks the window's view tree, printing each visible
 * non-empty text, and renders the decor view into a PNG under target/. The device system property
 * names the run, and when it equals tablet it switches the resource qualifiers before the
 * application is read, so layouts resolve for a wide screen.
 */
package com.caldalor.occ;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the app as Android starts the manifest's launcher activity, prints what the screen shows
 * and saves a picture of it in target/screen-DEVICE.png. Phone by default; -Ddevice=tablet uses
 * the sw600dp qualifier. Run: mvn -q test -Dtest=AppLauncher [-Ddevice=tablet]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        String device = System.getProperty("device", "phone");
        if (device.equals("tablet")) {
            // The leading plus adds these qualifiers to the current ones instead of replacing
            // them; this must happen before the activity is built so its resources resolve with
            // them.
            RuntimeEnvironment.setQualifiers("+sw600dp-w600dp-h960dp");
        }
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Class.forName turns the manifest's launcher entry into a class; asSubclass throws
        // ClassCastException if that entry is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Idling after setup runs the messages posted during the lifecycle callbacks, so the
        // printed texts and the picture show the settled screen.
        ShadowLooper.idleMainLooper();

        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + device + " screen ==");
        printTexts(screen);
        // The bitmap takes the decor view's laid-out size, and the class-level native graphics
        // mode makes draw produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File file = new File("target/screen-" + device + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 has no effect for PNG, which is lossless; the target directory must
            // already exist or FileOutputStream throws.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A hidden group is skipped along with its whole subtree, so text under an invisible or
        // gone parent never prints, even when the child itself is visible.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

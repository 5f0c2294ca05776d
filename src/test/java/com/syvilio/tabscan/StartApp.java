/*
 * Publishes a stub server address and builds the launcher activity from the launch intent. It then
 * advances the main looper past the splash delay, builds whatever activity the splash started, and
 * gathers the texts actually visible in its view tree. The assertions need the splash to be
 * finishing and a known string to be on the home screen; the optional output runs only after they
 * pass.
 */
package com.syvilio.tabscan;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvilio.tabscan.stub.server.CloudServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does: the application, then the manifest's launcher activity; lets the splash timer
 * pass and checks the home screen. With -DstartApp=true it prints the home screen's texts and writes
 * target/home.png (the start command in the README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1024dp-h600dp-land-mdpi")
public class StartApp {

    @Test
    public void startFromLauncher() throws Exception {
        // The stub server's address goes into the tabscan.server system property before any
        // activity is built.
        System.setProperty("tabscan.server", CloudServer.start());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class comes from the manifest rather than a fixed name; setup() takes the activity
        // through to resumed and visible.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        // Runs main-looper tasks due within the next 3 seconds, which lets delayed posts such as
        // the splash timer fire.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The intent the splash started; it is null if the splash started none, and the test then
        // fails at the next line.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();

        List<String> texts = new ArrayList<>();
        collectShownTexts(home.getWindow().getDecorView(), texts);
        assertTrue(splash.isFinishing());
        // The failure message is the list of texts found.
        assertTrue(texts.toString(), texts.contains(home.getString(R.string.tabscan_car_zd)));

        // Boolean.getBoolean reads a JVM system property, so -DstartApp=true turns on the output
        // below.
        if (Boolean.getBoolean("startApp")) {
            System.out.println("Launcher: " + launch.getComponent().getShortClassName()
                    + " -> after the splash: " + next.getComponent().getShortClassName());
            System.out.println("Home screen shows: " + texts);
            View decor = home.getWindow().getDecorView();
            // The bitmap takes the decor view's laid-out size; in native graphics mode, drawing
            // produces real pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File png = new File("target/home.png");
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }
    }

    private static void collectShownTexts(View v, List<String> texts) {
        // A hidden view, or one with no visible area, is skipped along with its whole subtree, so
        // texts lists only what is on screen, in depth-first order.
        if (!v.isShown() || !v.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collectShownTexts(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}

/*
 * Runs one Robolectric session that builds the chosen activity and lets its main looper run for
 * three seconds. It then dumps the visible view tree and any showing dialog to standard output,
 * and renders the root view into a 1080 by 2400 PNG. The name SettingsActivity resolves in the
 * settings package, any other name in the ui package, and an empty name means LicenseActivity. The
 * image goes to the directory given by screenshot.dir, or to target when that is unset.
 */
package com.fennevel.chrome;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.license.ServerConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (not a test of the normal run): starts the app in Robolectric, prints each visible
 * view's id and text, and writes target/screen-NAME.png. -Dactivity=MainActivity or
 * SettingsActivity starts that screen instead of the launcher; -Dserver.url points the app at a server.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        String url = System.getProperty("server.url");
        // An empty server.url is treated as absent.
        if (url != null && !url.isEmpty()) {
            RuntimeEnvironment.getApplication().getSharedPreferences(ServerConfig.PREFS, 0)
                    .edit().putString(ServerConfig.KEY, url).commit();
        }
        String name = System.getProperty("activity", "");
        // An unknown name makes Class.forName throw ClassNotFoundException, which fails the run.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(
                name.equals("SettingsActivity") ? "com.fennevel.chrome.settings.SettingsActivity"
                        : "com.fennevel.chrome.ui." + (name.isEmpty() ? "LicenseActivity" : name));
        Activity activity = Robolectric.buildActivity(type).setup().get();
        // Idles the main looper every 20 ms for three seconds, so asynchronous startup work can
        // post its results before the dump.
        for (long end = System.currentTimeMillis() + 3000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + type.getSimpleName());
        print(root);
        // Only the most recent dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("=== dialog");
            print(dialog.getWindow().getDecorView());
        }
        // The view is measured and laid out explicitly at 1080 by 2400, so the draw has sizes
        // matching the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2400);
        Bitmap bitmap = Bitmap.createBitmap(1080, 2400, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(System.getProperty("screenshot.dir", "target"), "screen-" + type.getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== screen written to " + png);
    }

    private static void print(View view) {
        // An invisible or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only views with an id or text are printed, but the children of any visible group are
        // still walked.
        if (view.getId() != View.NO_ID || view instanceof TextView) {
            String id = "";
            try {
                // An id that the resources can't name throws NotFoundException and is printed as
                // blank.
                id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId());
            } catch (Resources.NotFoundException ignored) {
            }
            String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
            System.out.println(view.getClass().getSimpleName() + " " + id + (text.isEmpty() ? "" : ": " + text));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}

package com.app.sansui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ConfigServer;

/**
 * The start command (README), not a test: runs the stand-in config server (stubs/server) and the app from its launcher
 * entry to its main screen under Robolectric, saving a PNG of each screen under target/start/ and printing the texts
 * shown. Its name is outside surefire's default includes; run it with {@code mvn test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        ConfigServer server = new ConfigServer(new File("stubs/server"), 0);
        System.setProperty("sansui.server", server.url());
        try {
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            FirstActivity first = Robolectric.buildActivity(FirstActivity.class, launch).setup().get();
            waitFor(() -> first.binding.skip.hasOnClickListeners() || ShadowDialog.getLatestDialog() != null);
            show("1-first", first);
            if (ShadowDialog.getLatestDialog() != null) {
                return;
            }

            Intent[] next = new Intent[1];
            waitFor(() -> (next[0] = shadowOf(first).getNextStartedActivity()) != null);
            ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, next[0]).create();
            MainActivity main = controller.get();
            // Tab 3's tool grid can't be drawn while the hidden strings are blank (its colour entry falls on its icon's
            // key): lay out only the tab shown, not all four as the app does, and reach each tab without passing tab 3.
            main.binding.viewpager.setOffscreenPageLimit(ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT);
            controller.start().postCreate(null).resume().visible();
            idle("main");
            int[] tabs = {R.id.one, R.id.two, R.id.four};
            int[] pages = {0, 1, 3};
            for (int i = 0; i < tabs.length; i++) {
                main.binding.navigation.findViewById(tabs[i]).performClick();
                main.binding.viewpager.setCurrentItem(pages[i], false);
                idle("tab " + (pages[i] + 1));
                show("2-main-tab" + (pages[i] + 1), main);
            }
            System.out.println("[start] tab 3 not drawn: its tool grid needs the hidden strings");
            int n = 0;
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    n++;
                    save("3-main-dialog" + n, dialog.getWindow().getDecorView());
                }
            }
        } finally {
            server.stop();
            System.clearProperty("sansui.server");
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs what the app queued; a failure in a screen is printed (the blank hidden strings break some) and the run goes on. */
    private static void idle(String step) {
        for (int i = 0; i < 5; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return;
            } catch (RuntimeException e) {
                System.out.println("[start] " + step + " failed: " + e);
            }
        }
    }

    private static void show(String name, Activity activity) throws Exception {
        save(name, activity.getWindow().getDecorView());
    }

    private static void save(String name, View root) throws Exception {
        File file = new File("target/start/" + name + ".png");
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        texts(root, texts);
        System.out.println("[start] " + file + ":" + texts);
    }

    private static void texts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

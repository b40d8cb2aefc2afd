/*
 * Lets the tests drive asynchronous app code step by step. idle drains the paused main looper,
 * waitFor alternates idling with short real sleeps until a condition holds, and startMain builds
 * MainActivity and then idles once. click locates a shown view through withText and then idles,
 * and nextStarted pops the next started intent. rows reads download_history through the app's own
 * DatabaseHelper.
 */
package com.evvavan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.storage.DatabaseHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Small helpers shared by the tests: drive the main looper, find views by their text. */
public final class TestSupport {

    /** The start of an MP4 file: enough bytes for a stand-in video. */
    public static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};

    /** An interstitial that shows nothing, for tests that follow what the app does with a loaded ad. */
    public static final e.d.b.b.a.x.a NO_AD = new e.d.b.b.a.x.a() {
        @Override
        public void d(Activity activity) {
        }
    };

    /**
     * Private, so the helpers are only reached statically.
     */
    private TestSupport() {
    }

    public static void grantStorage() {
        // Grants read and write storage to the application, so save paths skip the permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    /** The download_history rows a query gives, each as its columns' text. */
    public static List<String[]> rows(String query) {
        List<String[]> rows = new ArrayList<>();
        // A new DatabaseHelper opens the same database the app writes to. try-with-resources
        // closes the cursor, and every column is read with getString, so numbers come back as
        // text.
        try (Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(query, null)) {
            while (cursor.moveToNext()) {
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                rows.add(row);
            }
        }
        return rows;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background tasks and network included). */
    public static void waitFor(BooleanSupplier condition) {
        // The 15 s deadline is wall-clock time, not looper time. Each round idles and then sleeps
        // 20 ms so background threads can progress.
        for (long end = System.currentTimeMillis() + 15000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One last idle runs anything posted as the condition became true.
        idle();
    }

    /** The first shown view under root whose text is exactly text, or null. */
    public static View withText(View root, String text) {
        // isShown is false when any ancestor is hidden, so drawer items match only while the
        // drawer is open. contentEquals accepts any CharSequence, styled text included.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        // Searches depth-first with children in index order, so the first match in that order
        // wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(Activity activity, String text) {
        View view = withText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no view says " + text);
        }
        view.performClick();
        idle();
    }

    public static MainActivity startMain(Intent intent) {
        // setup() takes the activity through create, start and resume and makes it visible. The
        // idle then runs work it posted.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    public static Intent nextStarted(Activity activity) {
        // Pops from the shadow's queue of started intents and returns null when the queue is
        // empty, which the tests use to show nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }
}

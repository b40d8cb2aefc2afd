/*
 * Runs the app once from its manifest launcher entry, for looking at rather than checking, and
 * asserts nothing. It seeds the Instagram service with one account and one post, grants storage
 * permissions, and optionally puts a link on the clipboard. It then starts the launcher activity
 * and keeps building whichever activity the last one started until none is. After letting
 * background work settle, it renders the final screen at 1080 by 1920 into a bitmap and saves it
 * as a PNG.
 */
package com.evvavan.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.InstagramStandIn;
import standin.StandInServer;

/**
 * Starts the app as its launcher icon would: the manifest's launcher activity, then whatever it
 * hands over to. Prints the screen shown and writes target/screen.png. Not a test: run it with
 * the README's start command. The Instagram stand-in holds one account, "demo", with a two-item
 * post DEMO; -Dlink=... puts a link on the clipboard first, as copying it in Instagram would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        StandInServer.start();
        InstagramStandIn.addAccount("1", "demo", "Demo Account", 0x3366cc);
        InstagramStandIn.addPost("demo", "DEMO", "Two colours #demo", InstagramStandIn.image(0xcc3333), InstagramStandIn.image(0x33cc33));
        // Granted up front, as for a user who has already allowed storage access, so no permission
        // request stops the run.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        if (System.getProperty("link") != null) {
            ((ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE))
                    .setPrimaryClip(ClipData.newPlainText("link", System.getProperty("link")));
        }
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is resolved from the manifest rather than named, so the run begins
        // wherever the launcher entry points; get(0) takes the first match and throws if there is
        // none.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        Activity shown = start(launch.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
        // Follows the handover chain. Each next started intent is built in turn, and the last
        // activity, which starts nothing, is the screen that gets captured.
        for (Intent next; (next = shadowOf(shown).getNextStartedActivity()) != null; ) {
            shown = start(next);
        }
        // Fifty rounds of 100 ms real sleep plus 100 ms of looper time, about five seconds each
        // way, so background threads and main-thread callbacks both get time to run.
        for (int i = 0; i < 50; i++) {
            // Lets a download from the clipboard finish.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        System.out.println("Screen shown: " + shown.getClass().getSimpleName());
        View screen = shown.getWindow().getDecorView();
        // Measured and laid out by hand at exactly the bitmap's 1080 by 1920, so the screen fills
        // the picture.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        // Drawn twice, so that fades started by the first frame have finished in the second.
        screen.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.draw(new Canvas(bitmap));
        // A relative path, so the file lands in target under the working directory.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture of it: " + png.getAbsolutePath());
    }

    /** Starts one activity and lets its own timers (the splash delay) run. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // Loads the class named by the intent and narrows it to Activity; a missing class or a
        // non-activity target throws here.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Three seconds of looper time covers the splash's 1500 ms delay, so its handover has been
        // started by the time the caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return activity;
    }
}

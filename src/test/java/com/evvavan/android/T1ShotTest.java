package com.evvavan.android;

import static com.evvavan.android.TestSupport.startMain;
import static com.evvavan.android.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import app.media.download.HomeFragment;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import standin.InstagramStandIn;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class T1ShotTest {
    @Test
    public void shots() throws Exception {
        standin.StandInServer.start();
        InstagramStandIn.clear();
        InstagramStandIn.addAccount("42", "alice", "Alice A", 0xff0000);
        InstagramStandIn.addPost("alice", "CAR", "Sunny day at the beach with friends, long caption line that goes on and on and on to wrap\nsecond line\nthird #beach #sun", InstagramStandIn.image(0x00aa00), InstagramStandIn.video(0x0000ff, new byte[]{1,2,3}, 4.5));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        MainActivity main = startMain(new Intent());
        HomeFragment home = (HomeFragment) main.getFragmentManager().findFragmentByTag("f0");
        shot(main, "/tmp/t1/home0.png");
        home.linkInput.setText("https://www.instagram.com/p/CAR/");
        home.linkInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> home.previewMediaLayout.getVisibility() == View.VISIBLE);
        Thread.sleep(1500);
        TestSupport.idle(); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        shot(main, "/tmp/t1/home1.png");
        android.widget.ImageView iv = home.previewSlider.pages.get(0).itemView.findViewById(R.id.preview_image);
        System.out.println("DBG drawable " + iv.getDrawable() + " item " + home.mediaItems.get(0).imageUrl + " exists " + new java.io.File(home.mediaItems.get(0).imageUrl).length()
            + " decode " + android.graphics.BitmapFactory.decodeFile(home.mediaItems.get(0).imageUrl) + " size " + iv.getWidth() + "x" + iv.getHeight());
        android.graphics.drawable.TransitionDrawable td = (android.graphics.drawable.TransitionDrawable) iv.getDrawable();
        android.graphics.Bitmap b1 = ((android.graphics.drawable.BitmapDrawable) td.getDrawable(1)).getBitmap();
        System.out.println("DBG layer1 " + b1.getWidth() + " px " + Integer.toHexString(b1.getPixel(5, 5)) + " bounds " + td.getDrawable(1).getBounds() + " alpha " + td.getDrawable(1).getAlpha() + " l0 " + td.getDrawable(0));
        Bitmap bm = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
        iv.draw(new Canvas(bm));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        iv.draw(new Canvas(bm));
        System.out.println("DBG center " + Integer.toHexString(bm.getPixel(iv.getWidth() / 2, iv.getHeight() / 2)) + " t " + android.os.SystemClock.uptimeMillis());
        home.previewSlider.c(1, false);
        Thread.sleep(1000);
        TestSupport.idle(); shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        shot(main, "/tmp/t1/home2.png");
        home.readMoreView.performClick();
        shot(main, "/tmp/t1/home3.png");
    }

    static void shot(MainActivity main, String file) throws Exception {
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

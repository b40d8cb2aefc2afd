package com.evvavan.android;

import static com.evvavan.android.TestSupport.idle;
import static com.evvavan.android.TestSupport.nextStarted;
import static com.evvavan.android.TestSupport.startMain;
import static com.evvavan.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.media.download.HomeFragment;
import app.storage.DatabaseHelper;
import app.ui.adapter.PreviewSliderAdapter;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.InstagramStandIn;
import standin.StandInServer;

/** The Home page's jobs: post, reel and story links downloaded and previewed, repeats, preview actions, errors. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private static final byte[] MP4 = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
    private final ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        InstagramStandIn.clear();
        InstagramStandIn.addAccount("42", "alice", "Alice A", 0xff0000);
        InstagramStandIn.addPost("alice", "CAR", "Sun #beach", InstagramStandIn.image(0x00ff00), InstagramStandIn.video(0x0000ff, MP4, 4.5));
        InstagramStandIn.addPost("alice", "VID", null, InstagramStandIn.video(0x00ffff, MP4, 3));
    }

    @Test
    public void sharedReelLoggedOutIsReadFromGraphqlSavedAndPreviewedAfterThePermissionIsGranted() {
        MainActivity main = startMain(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/reel/CAR/"));
        HomeFragment home = home(main);
        // The clipboard is read 200 ms after the page resumes; without storage permission the fetch asks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent[] asked = new Intent[1];
        waitFor(() -> (asked[0] = nextStarted(main)) != null);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked[0].getAction());
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked[0].getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        grantStorage();
        home.onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_GRANTED});
        waitForPreview(home);

        List<String[]> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("https://www.instagram.com/reel/CAR/", rows.get(0)[7]);
        assertEquals("alice", rows.get(0)[1]);
        assertEquals("image,video", rows.get(0)[6]);
        String[] files = rows.get(0)[4].split(",");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Evvavan");
        assertEquals(folder, new File(files[0]).getParentFile());
        assertTrue(files[0].endsWith(".jpg") && new File(files[0]).length() > 0);
        assertTrue(files[1].endsWith(".mp4") && new File(files[1]).length() == MP4.length);
        // the video's picture in the history is its cover, not the video
        assertTrue(rows.get(0)[3].split(",")[1].endsWith(".jpg"));

        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.contentLayout.getVisibility());
        assertEquals("alice", home.profileName.getText().toString());
        assertEquals("Sun #beach", home.previewCaption.getText().toString());
        assertEquals("1 / 2", home.countView.getText().toString());
        home.previewSlider.c(1, true);
        assertEquals("2 / 2", home.countView.getText().toString());
        assertEquals("", home.linkInput.getText().toString());
        assertFalse(clipboard.hasPrimaryClip());
        waitFor(() -> home.smallProfileImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    private static HomeFragment home(MainActivity main) {
        return (HomeFragment) main.getFragmentManager().findFragmentByTag("f0");
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    private static void waitForPreview(HomeFragment home) {
        waitFor(() -> home.previewMediaLayout.getVisibility() == View.VISIBLE);
    }

    private static List<String[]> rows() {
        List<String[]> rows = new ArrayList<>();
        try (Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery("SELECT * FROM download_history", null)) {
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
}

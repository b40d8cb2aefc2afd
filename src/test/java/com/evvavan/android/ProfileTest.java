/*
 * Exercises the profile page (PasteFragment, looked up by tag) and SingleStoryView against
 * StandInServer, whose accounts and stories InstagramStandIn seeds before each test. A link
 * reaches the page from the clipboard or by typing and pressing Enter. The page then loads the
 * card, asks for storage permission if needed, saves the picture and writes a download_history
 * row, which rows() reads back. Loading runs off the main thread, so waitFor polls while idling
 * the looper. Viewer timing is driven with advance, so item lengths can be checked within a few
 * hundred milliseconds.
 */
package com.evvavan.android;

import static com.evvavan.android.TestSupport.MP4;
import static com.evvavan.android.TestSupport.NO_AD;
import static com.evvavan.android.TestSupport.grantStorage;
import static com.evvavan.android.TestSupport.idle;
import static com.evvavan.android.TestSupport.nextStarted;
import static com.evvavan.android.TestSupport.startMain;
import static com.evvavan.android.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import app.media.download.PasteFragment;
import app.media.download.StoryImageFragment;
import app.media.download.StoryVideoFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.InstagramStandIn;
import standin.StandInServer;

/** The Profile page (profile picture) and the story viewer it opens (stories). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    /**
     * The profile link used throughout. setUp seeds the matching account under id "42", which the
     * story viewer later receives as media_id.
     */
    private static final String ALICE = "https://www.instagram.com/alice/";
    /**
     * The application clipboard is the one the page reads, so clips set here are what it sees.
     */
    private final ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

    @Before
    public void setUp() throws Exception {
        // Cleared before every test, so each test sees only the account added here plus anything
        // it adds itself.
        StandInServer.start();
        InstagramStandIn.clear();
        // The last argument sets the picture's colour, and the saved file is later checked for a
        // strongly red pixel.
        InstagramStandIn.addAccount("42", "alice", "Alice A", 0xff0000);
    }

    @Test
    public void profileLinkOnTheClipboardLoadsTheCardAndSavesTheHdPictureWithAHistoryRow() {
        // Storage is granted up front, so the save proceeds without a permission request.
        grantStorage();
        // A query string follows the profile link, and the test still expects the card to load, so
        // the page must accept links with it.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ALICE + "?igsh=x"));
        MainActivity main = startMain(new Intent("android.intent.action.VIEW_PROFILE"));
        PasteFragment page = page(main);
        // Set before the clipboard is read, so it is already in place when the download completes.
        page.interstitialAd = NO_AD;
        // The clipboard is read 200 ms after the page resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The fetch and save run off the main looper, so this polls until the completion toast
        // appears.
        waitFor(() -> "Profile photo downloaded".equals(ShadowToast.getTextOfLatestToast()));

        assertTrue(page.profileCardView.isShown());
        assertFalse(page.progressLayout.isShown() || page.sampleProfileLayout.isShown());
        assertEquals("alice", page.profileNameText.getText().toString());
        // Row columns are read by index across these tests: 1 username, 3 poster URL, 4 saved file
        // path, 6 media type, 7 source URL.
        List<String[]> rows = rows();
        assertEquals(1, rows.size());
        assertTrue(page.profilePicUrl.startsWith("https://i.instagram.com/media/"));
        assertEquals(page.profilePicUrl, rows.get(0)[7]);
        assertEquals("alice", rows.get(0)[1]);
        File saved = new File(rows.get(0)[4]);
        // The file goes into an "Evvavan" folder under the public Pictures directory.
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Evvavan"), saved.getParentFile());
        // NATIVE graphics mode makes BitmapFactory decode real pixels. The pixel at (10, 10) must
        // be strongly red, matching the seeded colour.
        assertTrue(Color.red(BitmapFactory.decodeFile(saved.getPath()).getPixel(10, 10)) > 240);
        // A non-premium user gets an interstitial request; the stand-in has no fill.
        waitFor(() -> page.interstitialAd == null);
        // Both image views end with decoded bitmaps once their loads finish.
        waitFor(() -> page.profilePicture.getDrawable() instanceof BitmapDrawable && page.smallProfileImage.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void aPictureAlreadyInTheHistoryIsRefusedAndTheButtonsClearAndLogIn() {
        grantStorage();
        MainActivity main = startMain(new Intent("android.intent.action.VIEW_PROFILE"));
        PasteFragment page = page(main);
        enter(page, ALICE);
        // Waiting for the row and then the toast makes sure the first save has fully ended before
        // the duplicate is tried.
        waitFor(() -> rows().size() == 1);
        waitFor(() -> "Profile photo downloaded".equals(ShadowToast.getTextOfLatestToast()));

        // The same link is put on the clipboard again, so the test can see that a refused
        // duplicate also clears the clip and the input.
        clipboard.setPrimaryClip(ClipData.newPlainText("", ALICE));
        enter(page, ALICE);
        waitFor(() -> "Profile photo already downloaded".equals(ShadowToast.getTextOfLatestToast()));
        // The refused duplicate writes no second row.
        assertEquals(1, rows().size());
        assertEquals("", page.profileLinkInput.getText().toString());
        assertFalse(clipboard.hasPrimaryClip());

        page.profileLinkInput.setText("abc");
        // No login is stored in this test, so the page also shows its login layout.
        page.clearInputButton.performClick();
        assertEquals("", page.profileLinkInput.getText().toString());
        assertTrue(page.loginLayout.isShown());
        page.loginButton.performClick();
        assertEquals(UserLogin.class.getName(), nextStarted(main).getComponent().getClassName());

        // A clip without text (a picture, say) is passed over.
        clipboard.setPrimaryClip(ClipData.newRawUri("", android.net.Uri.parse("content://media/1")));
        // f0 is called directly to run the clipboard check without a resume. The 200 ms idle
        // covers the read delay, and the unchanged row count shows the non-text clip started
        // nothing.
        page.f0();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, rows().size());
    }

    @Test
    public void anUnknownProfileOpensLoginWhenLoggedOutAndIsInvalidWhenLoggedIn() {
        MainActivity main = startMain(new Intent("android.intent.action.VIEW_PROFILE"));
        PasteFragment page = page(main);
        enter(page, "https://www.instagram.com/nobody/");
        // A one-element array lets the lambda keep the intent it found, since nextStarted pops it
        // and a second call would return null.
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted(main)) != null);
        assertEquals(UserLogin.class.getName(), started[0].getComponent().getClassName());
        assertTrue(page.sampleProfileLayout.isShown());

        // Once logged in, the same unknown link gives a toast instead of the login screen, keeps
        // the sample layout and writes no row.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("is_Logged_in", true).apply();
        enter(page, "https://www.instagram.com/nobody/");
        waitFor(() -> "Invalid profile link".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(page.sampleProfileLayout.isShown());
        assertFalse(page.progressLayout.isShown() || page.profileCardView.isShown());
        assertNull(nextStarted(main));
        assertEquals(0, rows().size());
    }

    @Test
    public void refusedStoragePermissionExplainsAndAsksAgainOrPointsToSettings() {
        MainActivity main = startMain(new Intent("android.intent.action.VIEW_PROFILE"));
        PasteFragment page = page(main);
        // With rationale set to true, a denial leads to an explanation dialog rather than the
        // settings toast.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", true);
        enter(page, ALICE);
        Intent[] asked = new Intent[1];
        // Robolectric records a permission request as a started activity carrying the requested
        // names in an extra, so it is read with nextStarted.
        waitFor(() -> (asked[0] = nextStarted(main)) != null);
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked[0].getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);

        // deny feeds a denial straight into the page's result callback, with no real prompt in
        // between.
        deny(page);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Positive asks again, seen as a second request intent. Negative gives up with a toast.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(main).getAction());
        deny(page);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("Unable to download without permission", ShadowToast.getTextOfLatestToast());

        // With rationale false, a denial only points the user to settings by toast. No row is ever
        // written, because nothing was saved.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE", false);
        deny(page);
        assertEquals("Please provide storage permission from settings", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows().size());
    }

    @Test
    public void storyAvatarOpensTheViewerWhichPlaysTheReelAndDownloadsTheShownImage() {
        // Seeded before the page loads, so the profile shows a story avatar.
        InstagramStandIn.addStory("alice", "3100", InstagramStandIn.image(0x0000ff));
        grantStorage();
        MainActivity main = startMain(new Intent("android.intent.action.VIEW_PROFILE"));
        PasteFragment page = page(main);
        enter(page, ALICE);
        // The story list fills after the card, so the wait is on the avatar view inside it, not on
        // storyLayout alone.
        waitFor(() -> page.storyLayout.isShown() && page.storyList.findViewById(R.id.story_owner_image) != null);
        waitFor(() -> rows().size() == 1);
        page.storyList.findViewById(R.id.story_owner_image).performClick();
        Intent open = nextStarted(main);
        assertEquals(SingleStoryView.class.getName(), open.getComponent().getClassName());
        assertEquals("42", open.getStringExtra("media_id"));
        assertEquals(page.profilePicUrl, open.getStringExtra("profile"));

        // The viewer is built from the captured intent, because Robolectric does not launch
        // started activities by itself.
        SingleStoryView viewer = Robolectric.buildActivity(SingleStoryView.class, open).setup().get();
        waitFor(() -> shown(viewer) instanceof StoryImageFragment && shown(viewer).getView() != null);
        assertEquals("alice", viewer.usernameText.getText().toString());
        // A one-item reel gives one entry in progressView.c.
        assertEquals(1, viewer.progressView.c.size());
        StoryImageFragment image = (StoryImageFragment) shown(viewer);
        // Rows are ordered by id, so the story's row is at index 1, after the profile picture's.
        image.getView().findViewById(R.id.download_story).performClick();
        waitFor(() -> rows().size() == 2);
        idle();
        assertEquals("Story downloaded", ShadowToast.getTextOfLatestToast());
        String[] row = rows().get(1);
        assertEquals(image.imageUrl, row[7]);
        assertEquals("image", row[6]);
        assertEquals("alice", row[1]);
        File saved = new File(row[4]);
        assertTrue(saved.exists());
        assertTrue(Color.blue(BitmapFactory.decodeFile(saved.getPath()).getPixel(10, 10)) > 240);

        // The only item plays 5 s, then the viewer closes.
        advance(4900);
        assertFalse(viewer.isFinishing());
        // 4900 + 200 = 5100 ms straddles the 5000 ms item length, showing the viewer closes after
        // the last item instead of looping.
        advance(200);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void videoItemsWaitForThePlayerAndPlayForTheirLengthImagesFor5sAndAVideoDownloadKeepsItsFile() throws Exception {
        // The trailing 2 becomes the 2000 ms duration asserted below, while the image item gets
        // 5000 ms.
        InstagramStandIn.addStory("alice", "1", InstagramStandIn.video(0x00ff00, MP4, 2));
        InstagramStandIn.addStory("alice", "2", InstagramStandIn.image(0x0000ff));
        grantStorage();
        SingleStoryView viewer = viewer();
        assertEquals(2, viewer.stories.get(0).mediaType);
        assertEquals(2000, viewer.stories.get(0).duration);
        assertEquals(5000, viewer.stories.get(1).duration);
        StoryVideoFragment video = (StoryVideoFragment) shown(viewer);
        assertTrue(video.videoUrl.endsWith(".mp4") && video.posterUrl.endsWith(".jpg"));
        // Until the player is prepared the segment stands still.
        advance(3000);
        assertEquals(0, viewer.currentIndex);
        // Firing the prepared listener by hand starts the video's clock. The 3000 ms advanced
        // before it does not count toward its 2000 ms.
        shadowOf(video.videoView).getOnPreparedListener().onPrepared(null);

        assertEquals(0, rows().size());
        video.getView().findViewById(R.id.download_story).performClick();
        waitFor(() -> rows().size() == 1);
        idle();
        assertEquals("Story downloaded", ShadowToast.getTextOfLatestToast());
        String[] row = rows().get(0);
        assertEquals("video", row[6]);
        assertEquals(video.videoUrl, row[7]);
        assertEquals(video.posterUrl, row[3]);
        // The saved file holds the served bytes exactly, and the poster URL goes in column 3.
        assertArrayEquals(MP4, Files.readAllBytes(new File(row[4]).toPath()));

        // 1900 ms after preparation the video is still current. 200 ms more passes 2000 and moves
        // to the image.
        advance(1900);
        assertEquals(0, viewer.currentIndex);
        advance(200);
        assertTrue(shown(viewer) instanceof StoryImageFragment);
        // The image after the video gets its own 5 s, not the video's 2 s.
        advance(4800);
        assertFalse(viewer.isFinishing());
        // 4800 + 300 = 5100 ms crosses the image's 5000 ms, and being the last item, it closes the
        // viewer.
        advance(300);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void tapsSkipAndGoBackHoldPausesTheEndClosesAndAnEmptyReelSaysNotAvailable() {
        for (int i = 0; i < 3; i++) {
            // Three image items with ids "0" to "2", each with its own colour value.
            InstagramStandIn.addStory("alice", String.valueOf(i), InstagramStandIn.image(0x000010 * (i + 1)));
        }
        SingleStoryView viewer = viewer();
        assertEquals(3, viewer.progressView.c.size());
        showing(viewer, 0);
        View root = shown(viewer).getView();
        // Holding pauses playback: even 6000 ms, more than an image's 5000 ms, leaves item 0
        // showing until the touch is lifted.
        touch(root, MotionEvent.ACTION_DOWN, 0);
        advance(6000);
        showing(viewer, 0);
        touch(root, MotionEvent.ACTION_UP, 0);
        advance(4600);
        showing(viewer, 1);

        // A left tap goes back. On the first item it stays at 0, and the first entry's f is true
        // afterwards.
        tap(viewer, false);
        showing(viewer, 0);
        tap(viewer, false);
        showing(viewer, 0);
        assertTrue(viewer.progressView.c.get(0).f);
        // Right taps step forward, and a right tap on the last item closes the viewer instead of
        // wrapping.
        tap(viewer, true);
        showing(viewer, 1);
        tap(viewer, true);
        showing(viewer, 2);
        assertFalse(viewer.isFinishing());
        tap(viewer, true);
        assertTrue(viewer.isFinishing());

        InstagramStandIn.addAccount("7", "bob", "Bob", 0x00ff00);
        // A second account with no stories. The viewer finishes itself with a toast once the empty
        // reel comes back.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SingleStoryView.class).putExtra("media_id", "7").putExtra("username", "bob");
        SingleStoryView empty = Robolectric.buildActivity(SingleStoryView.class, open).setup().get();
        waitFor(empty::isFinishing);
        assertEquals("Story not available", ShadowToast.getTextOfLatestToast());
    }

    /** Opens alice's reel as her story avatar does and waits for the first item's view. */
    private static SingleStoryView viewer() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SingleStoryView.class)
                .putExtra("media_id", "42").putExtra("username", "alice").putExtra("profile", "");
        SingleStoryView viewer = Robolectric.buildActivity(SingleStoryView.class, open).setup().get();
        // The reel loads off the main thread, so this waits until the container holds a fragment
        // whose view exists.
        waitFor(() -> shown(viewer) != null && shown(viewer).getView() != null);
        return viewer;
    }

    private static Fragment shown(SingleStoryView viewer) {
        // Returns null until the first item is placed, and a different fragment after each move.
        return viewer.getFragmentManager().findFragmentById(R.id.media_container);
    }

    private static void showing(SingleStoryView viewer, int index) {
        // Idles first so a pending switch is applied. The cast to StoryImageFragment makes this
        // fail if a video item is showing.
        idle();
        assertEquals(index, viewer.currentIndex);
        assertEquals(viewer.stories.get(index).url, ((StoryImageFragment) shown(viewer)).imageUrl);
    }

    private static void tap(SingleStoryView viewer, boolean right) {
        View root = shown(viewer).getView();
        // A left tap is at x = 0 and a right tap at the last pixel column, width − 1. The 100 ms
        // press is far shorter than the 6000 ms hold used for pausing.
        int x = right ? root.getWidth() - 1 : 0;
        touch(root, MotionEvent.ACTION_DOWN, x);
        advance(100);
        touch(root, MotionEvent.ACTION_UP, x);
        idle();
    }

    private static void touch(View view, int action, int x) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, y is fixed at 10 and metaState is 0. The event is
        // dispatched straight to the view.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, 10, 0));
    }

    private static void advance(long ms) {
        // Advances the paused main looper's clock, running every task that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static PasteFragment page(MainActivity main) {
        // A missing or different fragment under tag "f2" fails here, either as a
        // ClassCastException or later as a NullPointerException.
        return (PasteFragment) main.getFragmentManager().findFragmentByTag("f2");
    }

    private static void enter(PasteFragment page, String link) {
        page.profileLinkInput.setText(link);
        // Only a key-up Enter is dispatched, so the page must submit the link on that event.
        page.profileLinkInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    private static void deny(PasteFragment page) {
        // Request code 0 with the single storage permission denied. The idle puts any dialog or
        // toast in place before the caller looks.
        page.onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
    }

    private static List<String[]> rows() {
        // ORDER BY id keeps rows in insertion order, so index 0 is the first save.
        return TestSupport.rows("SELECT * FROM download_history ORDER BY id");
    }
}

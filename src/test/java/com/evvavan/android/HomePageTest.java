/*
 * Drives the Home page of MainActivity under Robolectric against StandInServer, whose
 * InstagramStandIn and BackendStandIn state setUp seeds fresh for every test. Each test checks
 * what follows from a link: download_history rows, saved files, toasts, dialogs, clipboard
 * contents and started intents. A link arrives either as an ACTION_SEND extra, read about 200 ms
 * after the page resumes, or typed through enter, which presses Enter and idles the main looper.
 * Logged-in and premium state come from default shared preferences that login writes before
 * startMain. waitFor polls for background work, and rows reads the history table.
 */
package com.evvavan.android;

import static com.evvavan.android.TestSupport.MP4;
import static com.evvavan.android.TestSupport.NO_AD;
import static com.evvavan.android.TestSupport.grantStorage;
import static com.evvavan.android.TestSupport.idle;
import static com.evvavan.android.TestSupport.nextStarted;
import static com.evvavan.android.TestSupport.startMain;
import static com.evvavan.android.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.media.download.HomeFragment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendStandIn;
import standin.InstagramStandIn;
import standin.StandInServer;

/** The Home page: post, reel and story links downloaded and previewed, repeats, preview actions, errors. */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    /**
     * Taken from the application context. Tests read copied caption and hashtag text from it, and
     * check that it is empty once a shared link has been consumed.
     */
    private final ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);

    @Before
    public void setUp() throws Exception {
        // The server is started before clear so every test begins with only alice and the posts
        // CAR, with two items, and VID, with one video and a null caption.
        StandInServer.start();
        InstagramStandIn.clear();
        BackendStandIn.clear();
        InstagramStandIn.addAccount("42", "alice", "Alice A", 0xff0000);
        InstagramStandIn.addPost("alice", "CAR", "Sun #beach", InstagramStandIn.image(0x00ff00), InstagramStandIn.video(0x0000ff, MP4, 4.5));
        // The null caption is what lets the single-video test expect the caption, read-more and
        // hashtag layouts to be gone.
        InstagramStandIn.addPost("alice", "VID", null, InstagramStandIn.video(0x00ffff, MP4, 3));
    }

    @Test
    public void sharedReelLoggedOutIsReadFromGraphqlSavedAndPreviewedAfterThePermissionIsGranted() {
        // grantStorage is not called first, so the fetch must ask for storage permission before
        // anything is saved.
        MainActivity main = startMain(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/reel/CAR/"));
        HomeFragment home = home(main);
        // The clipboard is read 200 ms after the page resumes; without storage permission the fetch asks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // This has to come after the 200 ms idle, because the permission request is only started
        // once the clipboard has been read.
        grantWhenAsked(main, home);
        waitForPreview(home);

        List<String[]> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("https://www.instagram.com/reel/CAR/", rows.get(0)[0]);
        assertEquals("alice", rows.get(0)[1]);
        // media_type lists the item types in slide order, joined by commas, so "image,video" means
        // the photo comes first.
        assertEquals("image,video", rows.get(0)[2]);
        // download_location follows the same order: index 0 is the image and index 1 is the video.
        String[] files = rows.get(0)[3].split(",");
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Evvavan");
        assertEquals(folder, new File(files[0]).getParentFile());
        assertEquals(folder, new File(files[1]).getParentFile());
        assertTrue(files[0].endsWith(".jpg") && new File(files[0]).length() > 0);
        // The video's length must equal MP4's exactly, while the jpg is only required to be
        // non-empty.
        assertTrue(files[1].endsWith(".mp4") && new File(files[1]).length() == MP4.length);
        // the video's picture in the history is its cover, not the video
        assertTrue(rows.get(0)[4].split(",")[1].endsWith(".jpg"));

        // the reel link was fetched as a post link
        assertEquals("https://www.instagram.com/p/CAR/", home.inputValue);
        assertEquals("Download completed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.contentLayout.getVisibility());
        assertEquals("alice", home.profileName.getText().toString());
        assertEquals("Sun #beach", home.previewCaption.getText().toString());
        assertEquals("1 / 2", home.countView.getText().toString());
        home.previewSlider.c(1, true);
        assertEquals("2 / 2", home.countView.getText().toString());
        // Once the download finishes, both the input and the clipboard are emptied.
        assertEquals("", home.linkInput.getText().toString());
        assertFalse(clipboard.hasPrimaryClip());
        // The small profile picture loads asynchronously, so it is polled for rather than asserted
        // at once.
        waitFor(() -> home.smallProfileImage.getDrawable() instanceof android.graphics.drawable.BitmapDrawable);
    }

    @Test
    public void typedPostLoggedInIsReadFromItemsJsonAndPremiumUsersGetNoAd() {
        // Preferences are written before startMain so the fragment reads the logged-in premium
        // state from its first start.
        login(true);
        MainActivity main = startMain(new Intent());
        HomeFragment home = home(main);
        home.interstitialAd = NO_AD;
        enter(home, "https://www.instagram.com/p/CAR/?igsh=x");
        grantWhenAsked(main, home);
        waitForPreview(home);
        List<String[]> rows = rows();
        assertEquals(1, rows.size());
        // reference_url keeps the link exactly as entered, query string included.
        assertEquals("https://www.instagram.com/p/CAR/?igsh=x", rows.get(0)[0]);
        assertEquals("image,video", rows.get(0)[2]);
        assertTrue(rows.get(0)[4].split(",")[1].endsWith(".jpg"));
        assertTrue(rows.get(0)[3].split(",")[1].endsWith(".mp4"));
        assertEquals("alice", home.profileName.getText().toString());
        assertEquals("Sun #beach", home.previewCaption.getText().toString());
        assertEquals("1 / 2", home.countView.getText().toString());
        idle();
        assertEquals(NO_AD, home.interstitialAd);
    }

    @Test
    public void singleVideoWithoutCaptionThroughBothParsers() {
        grantStorage();
        HomeFragment home = home(startMain(new Intent()));
        String[] links = {"https://www.instagram.com/p/VID/", "https://instagram.com/p/VID/"};
        for (int i = 0; i < 2; i++) {
            login(i == 1);
            enter(home, links[i]);
            int row = i;
            waitFor(() -> rows().size() == row + 1);
            String[] saved = rows().get(i);
            assertEquals("video", saved[2]);
            assertTrue(saved[3].endsWith(".mp4") && !saved[3].contains(","));
            // For a lone video, display_image_url holds a remote cover URL rather than a saved jpg
            // path.
            assertTrue(saved[4].startsWith("https://i.instagram.com/media/") && saved[4].endsWith(".jpg"));
            assertEquals(View.GONE, home.countLayout.getVisibility());
            assertEquals(View.GONE, home.readMoreView.getVisibility());
            assertEquals(View.GONE, home.captionLayout.getVisibility());
            assertEquals(View.GONE, home.hashtagLayout.getVisibility());
            // With the caption layouts gone, repost and share each take weight 2 to fill the row.
            assertEquals(2f, ((LinearLayout.LayoutParams) home.repostLayout.getLayoutParams()).weight, 0);
            assertEquals(2f, ((LinearLayout.LayoutParams) home.shareLayout.getLayoutParams()).weight, 0);
        }
    }

    @Test
    public void storyLinkSavesOnlyTheItemWithThatIdElseSaysStoryNotAvailable() {
        InstagramStandIn.addStory("alice", "3100", InstagramStandIn.video(0x0000ff, MP4, 5));
        InstagramStandIn.addStory("alice", "3200", InstagramStandIn.image(0xffff00));
        grantStorage();
        HomeFragment home = home(startMain(new Intent()));
        // Only story 3200 should be saved, so the single row has type "image", not the 3100 video.
        enter(home, "https://instagram.com/stories/alice/3200?utm_source=ig_story_item_share");
        waitForPreview(home);
        List<String[]> rows = rows();
        assertEquals(1, rows.size());
        assertEquals("image", rows.get(0)[2]);
        assertEquals("alice", rows.get(0)[1]);
        assertEquals("", home.previewCaption.getText().toString());

        // An id alice has no story for gives the toast and still clears the input.
        enter(home, "https://www.instagram.com/stories/alice/3300/");
        waitFor(() -> "Story not available".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", home.linkInput.getText().toString());
        // a link without a story id names no item
        ShadowToast.reset();
        enter(home, "https://www.instagram.com/stories/alice/");
        waitFor(() -> "Story not available".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failed story link added a row.
        assertEquals(1, rows().size());
    }

    @Test
    public void aLinkAlreadyInTheHistoryIsNotDownloadedAgain() {
        grantStorage();
        startMain(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/p/VID/"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        waitFor(() -> rows().size() == 1);
        // Lets the first download finish before the same link is shared again.
        idle();
        startMain(new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, "https://www.instagram.com/p/VID/"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // The repeat is consumed from the clipboard but only yields "Already downloaded", with no
        // second row.
        waitFor(() -> "Already downloaded".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(clipboard.hasPrimaryClip());
        assertEquals(1, rows().size());
    }

    @Test
    public void previewActionsReadMoreCopyRepostShareAndPlayThenAnAdIsAsked() {
        // The three-line caption is long enough to be collapsed to two lines with a read-more
        // toggle.
        InstagramStandIn.addPost("alice", "LONG", "Line one\nline two\nline three #sun", InstagramStandIn.image(0x00ff00), InstagramStandIn.video(0x0000ff, MP4, 4.5));
        grantStorage();
        MainActivity main = startMain(new Intent());
        HomeFragment home = home(main);
        home.interstitialAd = NO_AD;
        enter(home, "https://www.instagram.com/p/LONG/");
        waitForPreview(home);
        // Without premium, the test waits until the preview clears the ad field.
        waitFor(() -> home.interstitialAd == null);

        assertEquals(2, home.previewCaption.getMaxLines());
        home.readMoreView.performClick();
        assertEquals(Integer.MAX_VALUE, home.previewCaption.getMaxLines());
        assertEquals("Read less", home.readMoreView.getText().toString());
        home.readMoreView.performClick();
        assertEquals(2, home.previewCaption.getMaxLines());
        assertEquals("Read more", home.readMoreView.getText().toString());

        // Clicking the caption copies it whole, newlines included; clicking hashtags copies only
        // "#sun".
        home.captionLayout.performClick();
        assertEquals("Line one\nline two\nline three #sun", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        home.hashtagLayout.performClick();
        assertEquals("#sun", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast is posted to the looper, so it is idled before checking.
        idle();
        assertEquals("HashTags copied", ShadowToast.getTextOfLatestToast());

        String[] files = rows().get(0)[3].split(",");
        home.repostLayout.performClick();
        Intent repost = nextStarted(main);
        assertEquals(Intent.ACTION_SEND, repost.getAction());
        assertEquals("com.instagram.android", repost.getPackage());
        assertEquals("image/*", repost.getType());
        assertEquals(files[0], ((android.net.Uri) repost.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());

        home.previewSlider.c(1, false);
        home.shareLayout.performClick();
        Intent share = nextStarted(main);
        assertNull(share.getPackage());
        assertEquals("video/*", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals("content", ((android.net.Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

        // pages holds one holder per item, and only the video's holder shows its play image.
        View play = home.previewSlider.pages.get(1).itemView.findViewById(R.id.play_image);
        assertEquals(View.VISIBLE, play.getVisibility());
        assertEquals(View.GONE, home.previewSlider.pages.get(0).itemView.findViewById(R.id.play_image).getVisibility());
        play.performClick();
        Intent video = nextStarted(main);
        assertEquals(VideoView.class.getName(), video.getComponent().getClassName());
        // The player receives the saved mp4 path under the "location" extra.
        assertEquals(files[1], video.getStringExtra("location"));
    }

    @Test
    public void hashtagRules() {
        grantStorage();
        HomeFragment home = home(startMain(new Intent()));
        // Tags count even when joined, as in #beach#sea, or inside a word, as in x#a giving #a. A
        // tag that runs into @, like #me@x, is dropped. Results are joined with no separator, so
        // the first case yields "#beach#sea#a#tag".
        String[][] cases = {
                {"Sun #beach#sea @bob x#a #me@x\n#tag end", "#beach#sea#a#tag"},
                {"no tags @bob", null},
                {"#@only", null},
        };
        for (String[] c : cases) {
            // caption is set directly, so no download is needed; the hashtag click reads this
            // field.
            home.caption = c[0];
            home.hashtagLayout.performClick();
            idle();
            if (c[1] == null) {
                assertEquals("No hashtags found", ShadowToast.getTextOfLatestToast());
            } else {
                assertEquals(c[1], clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            }
        }
    }

    @Test
    public void unknownLinkFailedRequestForeignLinkAndClearButton() throws Exception {
        grantStorage();
        MainActivity main = startMain(new Intent());
        HomeFragment home = home(main);
        // Logged out, a post the stand-in doesn't hold asks for a login, whose LOGIN opens UserLogin.
        enter(home, "https://www.instagram.com/p/NONE/");
        // A ProgressDialog is shown while fetching, so the wait skips it and holds out for the
        // real prompt.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Login required to download this media", shadowOf(prompt).getMessage().toString());
        // The positive LOGIN button is expected to start UserLogin.
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(UserLogin.class.getName(), nextStarted(main).getComponent().getClassName());

        // A failed request: toast, notification and the login prompt again.
        StandInServer.stop();
        enter(home, "https://www.instagram.com/p/CAR/");
        waitFor(() -> "Sorry, something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Download Failed \ud83d\ude22", shadowOf(notifications).getAllNotifications().get(0).extras.getString("android.title"));
        // A new login prompt, not the earlier one, must be showing.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != prompt && ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // A link that isn't Instagram's is ignored.
        ShadowAlertDialog.reset();
        enter(home, "https://example.com/p/CAR/");
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // The clear button is live only while there is text.
        assertTrue(home.clearInput.hasOnClickListeners());
        home.clearInput.performClick();
        assertEquals("", home.linkInput.getText().toString());
        // Clearing the text also removes the button's listener.
        assertFalse(home.clearInput.hasOnClickListeners());

        // A post none of whose files can be fetched saves nothing and says so.
        StandInServer.start();
        // With VID's only file unavailable, nothing is saved and contentLayout stays visible.
        InstagramStandIn.dropVideos();
        enter(home, "https://www.instagram.com/p/VID/");
        waitFor(() -> "Download failed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, home.contentLayout.getVisibility());
        assertTrue(rows().isEmpty());
    }

    @Test
    public void loggedInUnknownLinksSayNoMediaFoundOrInvalidStoryLink() {
        // Logged in, an unknown post gives "No media found" instead of the login prompt, and an
        // unknown story user gives "Invalid story link".
        login(false);
        grantStorage();
        HomeFragment home = home(startMain(new Intent()));
        enter(home, "https://www.instagram.com/p/NONE/");
        waitFor(() -> "No media found".equals(ShadowToast.getTextOfLatestToast()));
        enter(home, "https://www.instagram.com/stories/nobody/1/");
        waitFor(() -> "Invalid story link".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void login(boolean premium) {
        if (premium) {
            // Only premium logins mark user "me" as paid with BackendStandIn.
            BackendStandIn.markPaid("me", "1 Month", "129", "2030-01-01");
        }
        // apply() updates the in-memory preferences at once, so a startMain right after sees them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("is_Logged_in", true).putBoolean("is_premium_user", premium)
                .putString("sessionid", "s1").putString("ds_user_id", "7").putString("csrftoken", "t1")
                .putString("ig_username", "me").putString("ig_full_name", "Me").apply();
    }

    /** Types the link and presses Enter. */
    private static void enter(HomeFragment home, String link) {
        home.linkInput.setText(link);
        // Both halves of the key press are sent, so a listener acting on either one sees Enter.
        home.linkInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        home.linkInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        // Runs main-looper tasks posted by the key handler before the caller asserts.
        idle();
    }

    private static HomeFragment home(MainActivity main) {
        // Looks up the fragment stored under tag "f0"; a missing fragment returns null.
        return (HomeFragment) main.getFragmentManager().findFragmentByTag("f0");
    }

    /** Waits for the storage permission request, then grants it. */
    private static void grantWhenAsked(MainActivity main, HomeFragment home) {
        // A one-slot array lets the lambda store the intent it found.
        Intent[] asked = new Intent[1];
        // nextStarted yields null until some intent is started, so waitFor keeps polling.
        waitFor(() -> (asked[0] = nextStarted(main)) != null);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", asked[0].getAction());
        assertEquals("android.permission.WRITE_EXTERNAL_STORAGE", asked[0].getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        grantStorage();
        // After the grant, the fragment is told directly through its callback with request code 0
        // and a granted result.
        home.onRequestPermissionsResult(0, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private static void waitForPreview(HomeFragment home) {
        // The visible preview layout is the sign that the download and its display have both
        // finished.
        waitFor(() -> home.previewMediaLayout.getVisibility() == View.VISIBLE);
    }

    /** The history rows: link, username, media types, saved files, display pictures. */
    private static List<String[]> rows() {
        // The column order fixes the indexes tests use: 0 link, 1 username, 2 types, 3 files, 4
        // pictures.
        return TestSupport.rows("SELECT reference_url, username, media_type, download_location, display_image_url FROM download_history");
    }
}

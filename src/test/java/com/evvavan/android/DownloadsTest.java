/*
 * Robolectric tests for saved downloads. Each test writes small JPEG or MP4 files into a folder
 * under the public Pictures directory and inserts matching download_history rows directly through
 * DatabaseHelper. It then opens the Downloads page of MainActivity, SinglePostView or VideoView
 * and checks what is shown. A row holds comma-joined lists in which display images, file locations
 * and media types line up by position. Native graphics mode lets images be decoded, so the tests
 * can compare centre pixel colours.
 */
package com.evvavan.android;

import static com.evvavan.android.TestSupport.click;
import static com.evvavan.android.TestSupport.idle;
import static com.evvavan.android.TestSupport.nextStarted;
import static com.evvavan.android.TestSupport.startMain;
import static com.evvavan.android.TestSupport.waitFor;
import static com.evvavan.android.TestSupport.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import app.media.download.BottomModalFragment;
import app.media.download.HistoryFragment;
import app.storage.DatabaseHelper;
import app.ui.adapter.PostSliderAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** The Downloads page, the saved-post screen and the video player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DownloadsTest {

    @Test
    public void downloadsPageShowsSavedPostsNewestFirstAndACardOpensThePost() throws Exception {
        String bob = jpeg("bob.jpg", Color.BLUE);
        // The arguments are owner, profile image, display images, locations, caption, types and
        // link; bob's single file serves as both preview and download.
        save("bob", jpeg("bob-pic.jpg", Color.BLACK), bob, bob, "hi", "image", "https://www.instagram.com/p/B/");
        String one = jpeg("a1.jpg", Color.RED), two = jpeg("a2.jpg", Color.GREEN);
        // alice is inserted after bob, so the newest-first page must list alice before bob.
        long alice = save("alice", jpeg("alice-pic.jpg", Color.YELLOW), one + "," + two, one + "," + two, "two", "image,image",
                "https://www.instagram.com/p/A/");

        MainActivity main = startMain(new Intent());
        click(main, "Downloads");
        // The Downloads page is the fragment tagged f1.
        HistoryFragment history = (HistoryFragment) main.getFragmentManager().findFragmentByTag("f1");
        waitFor(() -> history.topContainer.isShown());
        assertEquals(List.of("alice", "bob"), owners(history));
        assertFalse(history.noDownloadsLayout.isShown());

        View aliceCard = card(history, "alice");
        // Images load in the background, so the test waits until the preview shows the first of
        // alice's two images (red) and the profile shows her yellow picture.
        waitFor(() -> isColour(aliceCard.findViewById(R.id.download_media_preview), Color.RED)
                && isColour(aliceCard.findViewById(R.id.download_media_profile), Color.YELLOW));
        // Two media types make alice's post multi-item, so only her card shows the indicator.
        assertTrue(aliceCard.findViewById(R.id.multiple_indicator).isShown());
        assertFalse(card(history, "bob").findViewById(R.id.multiple_indicator).isShown());

        aliceCard.performClick();
        Intent open = nextStarted(main);
        assertEquals(SinglePostView.class.getName(), open.getComponent().getClassName());
        // The card passes the row id as an int extra, so the long id returned by insert is
        // compared with getIntExtra.
        assertEquals(alice, open.getIntExtra("id", -1));
    }

    @Test
    public void rowsWhoseFirstFileIsGoneAreDeletedAndAnEmptyHistoryShowsTheEmptyLayout() throws Exception {
        String kept = jpeg("kept.jpg", Color.RED), second = jpeg("second.jpg", Color.GREEN);
        save("kept", "", kept, kept, "", "image", "r1");
        // The first location of the gone row was never written; its second file exists, so only
        // the first file decides whether the row is deleted.
        save("gone", "", second, dir() + "/missing.jpg," + second, "", "image,image", "r2");

        // Starting MainActivity with the VIEW_HISTORY action opens it straight on the Downloads
        // page.
        MainActivity main = startMain(new Intent("android.intent.action.VIEW_HISTORY"));
        HistoryFragment history = (HistoryFragment) main.getFragmentManager().findFragmentByTag("f1");
        waitFor(() -> history.topContainer.isShown());
        assertEquals(List.of("kept"), owners(history));
        // The row is removed from the table, not just hidden from the page.
        assertEquals(1, rows());

        // The last file goes too: coming back to the page empties the table and shows the empty layout.
        assertTrue(new File(kept).delete());
        // Leaving the page and coming back reloads the rows from the database.
        click(main, "Home");
        click(main, "Downloads");
        waitFor(() -> history.noDownloadsLayout.isShown());
        assertFalse(history.topContainer.isShown());
        assertFalse(history.progressLayout.isShown());
        assertEquals(0, rows());
    }

    @Test
    public void usernameFilterIgnoresCaseClearButtonEmptiesItAndListButtonTogglesColumns() throws Exception {
        // The three names are chosen so that a case-insensitive substring search for ALI matches
        // Alice and malice but not bob.
        for (String name : new String[]{"Alice", "bob", "malice"}) {
            String file = jpeg(name + ".jpg", Color.RED);
            save(name, "", file, file, "", "image", name);
        }
        MainActivity main = startMain(new Intent("android.intent.action.VIEW_HISTORY"));
        HistoryFragment history = (HistoryFragment) main.getFragmentManager().findFragmentByTag("f1");
        waitFor(() -> history.topContainer.isShown());

        // While the search is empty, the clear button has no listener.
        assertFalse(history.clearInputButton.hasOnClickListeners());
        history.searchInput.setText("ALI");
        // Filtered rows keep newest-first order: malice was inserted after Alice.
        assertEquals(List.of("malice", "Alice"), owners(history));
        history.searchInput.setText("zz");
        assertTrue(owners(history).isEmpty());
        history.searchInput.setText("ALI");
        // Non-empty text switches the clear button to the active icon.
        assertEquals(R.drawable.active_cancel, shadowOf(history.clearInputButton.getDrawable()).getCreatedFromResId());
        // A new download while filtered: back on the page, the reloaded rows are filtered again.
        String file = jpeg("alina.jpg", Color.RED);
        save("alina", "", file, file, "", "image", "alina");
        click(main, "Home");
        click(main, "Downloads");
        // alina is the newest row, so it heads the list, and the reloaded rows are filtered by ALI
        // again.
        waitFor(() -> owners(history).size() == 3);
        assertEquals(List.of("alina", "malice", "Alice"), owners(history));
        // Clearing empties the text, shows all four rows newest first, restores the plain icon and
        // removes the listener again.
        history.clearInputButton.performClick();
        assertEquals("", history.searchInput.getText().toString());
        assertEquals(List.of("alina", "malice", "bob", "Alice"), owners(history));
        assertEquals(R.drawable.cancel_icon, shadowOf(history.clearInputButton.getDrawable()).getCreatedFromResId());
        assertFalse(history.clearInputButton.hasOnClickListeners());

        // The grid starts with two columns; each press of the list button switches between one and
        // two and changes its icon to the other mode.
        assertEquals(2, history.downloadList.layoutManager.spanCount);
        history.listViewButton.performClick();
        assertEquals(1, history.downloadList.layoutManager.spanCount);
        assertEquals(R.drawable.grid, shadowOf(history.listViewButton.getDrawable()).getCreatedFromResId());
        assertEquals(4, owners(history).size());
        history.listViewButton.performClick();
        assertEquals(2, history.downloadList.layoutManager.spanCount);
        assertEquals(R.drawable.list, shadowOf(history.listViewButton.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void savedPostShowsItsItemsCountsPagesCopiesTheCaptionAndPlaysItsVideo() throws Exception {
        String image = jpeg("p1.jpg", Color.RED), cover = jpeg("cover.jpg", Color.GREEN), video = mp4("v.mp4");
        // The display list holds a green cover for the video while the location list holds the
        // video itself, so page two shows green but plays v.mp4.
        long id = save("alice", jpeg("pic.jpg", Color.BLUE), image + "," + cover, image + "," + video,
                "Sunny day #sun", "image,video", "https://www.instagram.com/p/A/");
        SinglePostView post = openPost(id);

        assertEquals("alice", post.usernameText.getText().toString());
        // The counter reads current position plus one, over the item count.
        assertEquals("1 / 2", post.countText.getText().toString());
        waitFor(() -> isColour(post.profilePic, Color.BLUE) && isColour(page(post).postImage, Color.RED));
        assertFalse(page(post).playImage.isShown());

        swipeLeft(post.viewPager);
        assertEquals("2 / 2", post.countText.getText().toString());
        PostSliderAdapter.PostViewHolder second = page(post);
        waitFor(() -> isColour(second.postImage, Color.GREEN));
        assertTrue(second.playImage.isShown());
        // A video page's image has zoom turned off; zoom only comes back when the holder is bound
        // to an image.
        assertFalse(second.postImage.zoomable);
        second.playImage.performClick();
        Intent play = nextStarted(post);
        assertEquals(VideoView.class.getName(), play.getComponent().getClassName());
        assertEquals(video, play.getStringExtra("location"));
        // The video's holder bound again to the image gets zoom and panning back.
        post.viewPager.adapter.bindViewHolder(second, 0);
        assertTrue(second.postImage.zoomable && second.postImage.doubleTapToZoom && second.postImage.translatable && second.postImage.isEnabled());

        // Caption opens the sheet tagged SheetFragment. Its copy button puts the caption on the
        // clipboard and shows a toast.
        post.captionLayout.performClick();
        BottomModalFragment sheet = sheet(post);
        assertEquals("Caption", sheet.titleView.getText().toString());
        assertEquals("Sunny day #sun", sheet.extraView.getText().toString());
        assertTrue(sheet.dialog.isShowing());
        sheet.copyButton.performClick();
        idle();
        assertEquals("Caption copied", ShadowToast.getTextOfLatestToast());
        assertEquals("Sunny day #sun", clipboard());
    }

    @Test
    public void hashtagSheetCollectsTagsWithoutMentionsAndSaysWhenThereAreNone() throws Exception {
        String image = jpeg("p.jpg", Color.RED);
        // The tags are glued to words, split by a newline and mixed with mentions. The expected
        // text keeps sun, sea, beach and surf joined with no separator, and drops #x, which runs
        // into @bob, and the mentions.
        SinglePostView post = openPost(save("alice", "", image, image, "Nice#sun#sea at the #beach\n#surf with #x@bob @carol", "image", "r"));
        post.hashTagLayout.performClick();
        BottomModalFragment sheet = sheet(post);
        assertEquals("HashTags", sheet.titleView.getText().toString());
        assertEquals("#sun#sea#beach#surf", sheet.extraView.getText().toString());
        sheet.copyButton.performClick();
        assertEquals("#sun#sea#beach#surf", clipboard());

        // A caption without any # adds no sheet; only a toast appears.
        SinglePostView plain = openPost(save("bob", "", image, image, "no tags @carol", "image", "r2"));
        plain.hashTagLayout.performClick();
        idle();
        assertEquals("No hashtag found", ShadowToast.getTextOfLatestToast());
        assertNull(plain.getFragmentManager().findFragmentByTag("SheetFragment"));
    }

    @Test
    public void postsWithoutCaptionHideCaptionAndHashtagButtons() throws Exception {
        String image = jpeg("p.jpg", Color.RED);
        // Both null and empty captions count as having no caption.
        for (String caption : new String[]{null, ""}) {
            SinglePostView post = openPost(save("alice", "", image, image, caption, "image", "r"));
            assertFalse(post.captionLayout.isShown());
            assertFalse(post.hashTagLayout.isShown());
            // With caption and hashtag hidden, repost and share each take weight 2 and fill the
            // row between them.
            assertEquals(2f, ((LinearLayout.LayoutParams) post.repostLayout.getLayoutParams()).weight, 0f);
            assertEquals(2f, ((LinearLayout.LayoutParams) post.shareLayout.getLayoutParams()).weight, 0f);
        }
        SinglePostView captioned = openPost(save("alice", "", image, image, "hello", "image", "r"));
        assertTrue(captioned.captionLayout.isShown());
        assertTrue(captioned.hashTagLayout.isShown());
    }

    @Test
    public void repostOffersInstagramsStorePageOrSharesToInstagramAndShareAsksForPermissionFirst() throws Exception {
        String image = jpeg("p1.jpg", Color.RED), video = mp4("v.mp4");
        SinglePostView post = openPost(save("alice", "", image + "," + image, image + "," + video, "c", "image,video", "r"));

        // Without the Instagram package installed, repost asks to install it; the positive button
        // opens the store page for that package.
        post.repostLayout.performClick();
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(install.isShowing());
        assertEquals("market://details?id=com.instagram.android", nextStarted(post).getDataString());

        // Without storage permission, share asks for it; a refusal says so, a grant repeats the share.
        swipeLeft(post.viewPager);
        post.shareLayout.performClick();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted(post).getAction());
        // Request code 101 marks the share's permission request. In the results below, -1 means
        // denied and 0 means granted, as in the platform's constants.
        assertEquals(101, shadowOf(post).getLastRequestedPermission().requestCode);
        post.onRequestPermissionsResult(101, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{-1});
        idle();
        assertEquals("Permission needed to share media", ShadowToast.getTextOfLatestToast());
        // The permissions are granted in the shadow before the granted result is delivered, so the
        // repeated share finds them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        post.onRequestPermissionsResult(101, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new int[]{0});
        Intent share = nextStarted(post);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // A general share: no target package, a type taken from the current video item, and a read
        // grant on a content URI under the app's provider authority built from the canonical file
        // path.
        assertNull(share.getPackage());
        assertEquals("video/*", share.getType());
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.evvavan.android.provider" + new File(video).getCanonicalPath(), stream.toString());

        // Once a package with Instagram's name is installed, repost on the image item targets that
        // package and passes the image's canonical path.
        PackageInfo instagram = new PackageInfo();
        instagram.packageName = "com.instagram.android";
        shadowOf(post.getPackageManager()).installPackage(instagram);
        post.viewPager.c(0, false);
        post.repostLayout.performClick();
        Intent repost = nextStarted(post);
        assertEquals("com.instagram.android", repost.getPackage());
        assertEquals("image/*", repost.getType());
        assertEquals(new File(image).getCanonicalPath(), ((Uri) repost.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    @Test
    public void deleteAsksThenRemovesTheRowAndClosesTheScreen() throws Exception {
        String image = jpeg("p.jpg", Color.RED);
        // A second row sharing the same file must survive the deletion.
        long other = save("bob", "", image, image, "", "image", "r1");
        SinglePostView post = openPost(save("alice", "", image, image, "", "image", "r2"));
        click(post, "Delete");
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Right after confirming, the progress dialog shows and the screen is still open; within
        // 500 ms of looper time the dialog closes and the activity finishes.
        assertTrue(post.progressDialog.isShowing());
        assertFalse(post.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(post.progressDialog.isShowing());
        assertTrue(post.isFinishing());
        assertEquals(1, rows());
        // The one remaining row is bob's.
        assertEquals(other, DatabaseUtils.longForQuery(new DatabaseHelper(post).getReadableDatabase(), "SELECT id FROM download_history", null));
    }

    @Test
    public void videoPlayerPlaysTheFileResumesWhereItWasPausedAndClosesAtTheEnd() throws Exception {
        String video = mp4("v.mp4");
        Intent play = new Intent(RuntimeEnvironment.getApplication(), VideoView.class).putExtra("location", video);
        ActivityController<VideoView> controller = Robolectric.buildActivity(VideoView.class, play).setup();
        VideoView player = controller.get();
        ShadowVideoView shadow = shadowOf(player.videoView);
        assertEquals(video, shadow.getVideoURIString());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // The position is set to 2500 before pausing. After resume the player is back at 2500 even
        // though it was reset to 0 in between.
        player.videoView.seekTo(2500);
        controller.pause();
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        // Back from the background the player has lost its place; the screen puts it back.
        player.videoView.seekTo(0);
        controller.resume();
        assertEquals(2500, player.videoView.getCurrentPosition());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());

        // Completion closes the player.
        shadow.getOnCompletionListener().onCompletion(null);
        assertTrue(player.isFinishing());
    }

    /**
     * Creates the folder if needed; mkdirs returns false when it already exists, which is why its
     * result is ignored.
     */
    private static File dir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Evvavan");
        dir.mkdirs();
        return dir;
    }

    /**
     * A 16 by 16 bitmap filled with one colour and saved as JPEG at quality 90. JPEG can shift the
     * colour slightly, which is why isColour allows a tolerance.
     */
    private static String jpeg(String name, int colour) throws IOException {
        File file = new File(dir(), name);
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * Writes only a few fixed bytes, so that a file exists under the .mp4 name; the tests check
     * its path, not its content.
     */
    private static String mp4(String name) throws IOException {
        File file = new File(dir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }
        return file.getAbsolutePath();
    }

    /** Inserts a history row the way a finished download does; returns its id. */
    private static long save(String username, String profile, String display, String location, String caption, String types, String link) {
        ContentValues values = new ContentValues();
        values.put("username", username);
        values.put("profile_image_url", profile);
        values.put("display_image_url", display);
        values.put("download_location", location);
        values.put("caption", caption);
        values.put("media_type", types);
        values.put("reference_url", link);
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        long id = helper.getWritableDatabase().insert("download_history", null, values);
        helper.close();
        return id;
    }

    /**
     * Counts all rows in download_history through a fresh helper, closed afterwards.
     */
    private static long rows() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        long count = DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "download_history");
        helper.close();
        return count;
    }

    /** Opens the post the way a history card does. */
    private static SinglePostView openPost(long id) {
        // The id is narrowed to int because the screen reads an int extra; ids in a fresh test
        // database stay small.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SinglePostView.class).putExtra("id", (int) id);
        SinglePostView post = Robolectric.buildActivity(SinglePostView.class, open).setup().get();
        idle();
        return post;
    }

    /**
     * Owner names in view order, found by walking the list's views; owners that are not shown are
     * left out.
     */
    private static List<String> owners(HistoryFragment history) {
        List<String> owners = new ArrayList<>();
        collectOwners(history.downloadList, owners);
        return owners;
    }

    private static void collectOwners(View view, List<String> owners) {
        // Depth-first over the children in index order, so names come out in layout order; views
        // that are not shown are skipped, which drops filtered-out rows.
        if (view.getId() == R.id.download_media_owner && view.isShown()) {
            owners.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectOwners(((ViewGroup) view).getChildAt(i), owners);
            }
        }
    }

    /** The card (the adapter's item view) showing this owner. */
    private static View card(HistoryFragment history, String owner) {
        // Climbs from the owner label to the first ancestor with a click listener, which is the
        // card itself.
        View view = withText(history.downloadList, owner);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    private static PostSliderAdapter.PostViewHolder page(SinglePostView post) {
        // The holder for the current page, looked up in viewPager.pages by the current item index.
        return (PostSliderAdapter.PostViewHolder) post.viewPager.pages.get(post.viewPager.getCurrentItem());
    }

    private static BottomModalFragment sheet(SinglePostView post) {
        // Idles first so that the fragment transaction which adds the sheet has been committed
        // before the tag lookup.
        idle();
        return (BottomModalFragment) post.getFragmentManager().findFragmentByTag("SheetFragment");
    }

    private static void swipeLeft(ViewPager2 pager) {
        long now = SystemClock.uptimeMillis();
        // Down at x 800, move to 500 and up at 200, all at y 500 and with one timestamp: a
        // 600-pixel drag to the left, which moves forward one page.
        float[][] moves = {{MotionEvent.ACTION_DOWN, 800}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 200}};
        for (float[] move : moves) {
            MotionEvent event = MotionEvent.obtain(now, now, (int) move[0], move[1], 500, 0);
            pager.dispatchTouchEvent(event);
            event.recycle();
        }
        idle();
    }

    private static boolean isColour(ImageView view, int colour) {
        Drawable drawable = view.getDrawable();
        if (drawable instanceof LayerDrawable) {
            // The card's preview fades in: its last layer is the loaded image.
            drawable = ((LayerDrawable) drawable).getDrawable(((LayerDrawable) drawable).getNumberOfLayers() - 1);
        }
        if (!(drawable instanceof BitmapDrawable)) {
            // Returns false while no bitmap has loaded yet, so a waiting caller keeps trying.
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Sums the absolute red, green and blue differences at the centre pixel and accepts under
        // 60; for example, red decoded as 254, 0, 0 against 255, 0, 0 gives 1.
        return Math.abs(Color.red(pixel) - Color.red(colour)) + Math.abs(Color.green(pixel) - Color.green(colour))
                + Math.abs(Color.blue(pixel) - Color.blue(colour)) < 60;
    }

    private static String clipboard() {
        // Text of the first item in the primary clip, which is where the copy buttons put their
        // text.
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }
}

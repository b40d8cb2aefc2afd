/*
 * Shows one saved post from the download history. onCreate reads the row whose id came in the "id"
 * extra, splits its comma-joined media columns into MediaItem entries for a ViewPager2 slider, and
 * fills the header and page counter. The caption, hashtag, repost and share buttons all go through
 * showData. Repost and share pick the media on the current page in shareTo and send it with an
 * ACTION_SEND intent from shareMedia. When read-storage permission is missing, shareMedia requests
 * it with code 101, and onRequestPermissionsResult replays the share from the mediaPath, isVideo
 * and shareTarget fields that shareTo stored.
 */
package com.evvavan.android;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.viewpager2.widget.ViewPager2;

import d.b.c.j_2;

import de.hdodenhof.circleimageview.CircleImageView;

import app.actions.DeletePostConfirmListener;
import app.actions.InstagramInstallListener;
import app.actions.PostLoadCallback;
import app.ui.adapter.PostSliderAdapter;
import app.media.download.BottomModalFragment;
import app.model.DownloadItem;
import app.model.MediaItem;
import app.ui.dialog.ConnectivityReceiver;
import app.storage.DownloadHistoryStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SinglePostView extends j_2 {

    public int postId;
    public ProgressDialog progressDialog;
    public CircleImageView profilePic;
    public TextView usernameText;
    public ViewPager2 viewPager;
    public LinearLayout captionLayout;
    public LinearLayout hashTagLayout;
    public LinearLayout repostLayout;
    public LinearLayout shareLayout;
    public String caption;
    public TextView countText;
    public e.d.b.b.a.x.a interstitialAd;
    public DownloadHistoryStore dbHelper;
    public DownloadItem downloadRecord;
    public ArrayList<MediaItem> mediaItems;
    /**
     * Number of slider pages, taken from the count of display URLs; it is also the total in the "n
     * / total" counter.
     */
    public int mediaCount;
    /**
     * mediaPath and shareTarget, together with isVideo, keep the last share request so it can be
     * replayed once the storage permission is granted.
     */
    public String mediaPath, shareTarget;
    public boolean isVideo;

    public ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    /**
     * Shares the file at path as a content URI built with the authority "<package name>.provider",
     * so the receiving app reads it through the granted URI permission rather than a raw file
     * path. Target "ig" pins the intent to the Instagram package; any other target leaves the
     * choice of app open.
     */
    public final void shareMedia(String path, boolean isVideo, String target) {
        if (d.i.c.a.a(this, "android.permission.READ_EXTERNAL_STORAGE") ==
                PackageManager.PERMISSION_GRANTED) {
            File temp = new File(path);
            Uri uri = FileProvider.a(this, getApplicationContext().getPackageName() + ".provider")
                    .b(temp);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // The MIME type only says image or video; the exact format is left to the receiver.
            intent.setType(isVideo ? "video/*" : "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (target.equals("ig"))
                intent.setPackage("com.instagram.android");
            startActivity(intent);
        } else {
            // Request code 101 is the one onRequestPermissionsResult matches to retry this share.
            d.i.b.a.d(SinglePostView.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
        }
    }

    /**
     * Picks the media on the page currently shown. A path counts as video when it contains ".mp4"
     * anywhere, e.g. ".../clip.mp4" gives true and ".../photo.jpg" gives false.
     */
    public final void shareTo(String target) {
        int currentPage = viewPager.getCurrentItem();
        mediaPath = mediaItems.get(currentPage).filePath;
        isVideo = mediaPath.contains(".mp4");
        shareTarget = target;
        shareMedia(mediaPath, isVideo, target);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_post_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.dark));
        }

        // A missing extra gives id 0.
        postId = getIntent().getIntExtra("id", 0);
        dbHelper = new DownloadHistoryStore(this);
        profilePic = findViewById(R.id.profile_pic);
        usernameText = findViewById(R.id.username);
        viewPager = findViewById(R.id.viewpager2);
        captionLayout = findViewById(R.id.caption);
        hashTagLayout = findViewById(R.id.hash_tag);
        repostLayout = findViewById(R.id.repost);
        shareLayout = findViewById(R.id.share);
        countText = findViewById(R.id.count);

        // Load the saved post from the download history table
        dbHelper.database = dbHelper.helper.getReadableDatabase();
        Cursor cursor = dbHelper.database.rawQuery("SELECT  * FROM download_history WHERE id=?",
                new String[]{String.valueOf(postId)});
        DownloadItem record = new DownloadItem();
        // Columns are read by position 0 to 7, so this depends on the column order of
        // download_history. When no row matches, record stays the empty DownloadItem made above.
        if (cursor.moveToFirst()) {
            record = new DownloadItem();
            record.id = Integer.parseInt(cursor.getString(0));
            record.username = cursor.getString(1);
            record.profileImageUrl = cursor.getString(2);
            record.displayImageUrl = cursor.getString(3);
            record.downloadLocation = cursor.getString(4);
            record.caption = cursor.getString(5);
            record.mediaType = cursor.getString(6);
            record.referenceUrl = cursor.getString(7);
        }
        cursor.close();
        downloadRecord = record;

        e.c.a.b.b(this).f.c(this).l(downloadRecord.profileImageUrl).B(profilePic);
        usernameText.setText(downloadRecord.username);
        caption = downloadRecord.caption;

        // With no caption there is nothing for the caption and hashtag buttons to show, so they
        // are hidden and the other two buttons are widened.
        if (caption == null || caption.equals(""))
            hideOptionalButtons();

        // The three columns are parallel comma-joined lists, one entry per media item. The item
        // count comes from the display URLs, so the other two columns need at least as many
        // entries. Example: display "a.jpg,b.jpg", types "1,2" and locations "/x/a.jpg,/x/b.mp4"
        // give two items and the counter "1 / 2".
        String[] mediaTypes = downloadRecord.mediaType.split(",");
        String[] displayImages = downloadRecord.displayImageUrl.split(",");
        String[] downloadLocations = downloadRecord.downloadLocation.split(",");
        mediaItems = new ArrayList<>();
        mediaCount = displayImages.length;

        for (int i = 0; i < mediaCount; ++i)
            mediaItems.add(new MediaItem(displayImages[i], mediaTypes[i], downloadLocations[i]));

        PostSliderAdapter adapter = new PostSliderAdapter(SinglePostView.this, mediaItems);
        viewPager.setAdapter(adapter);
        countText.setText("1 / " + mediaCount);

        viewPager.c.a.add(new ViewPager2.e_2() {
            @Override
            @SuppressLint("SetTextI18n")
            public void c(int position) {
                // position is zero-based, so the second page of 3 shows "2 / 3".
                countText.setText((position + 1) + " / " + mediaCount);
            }
        });

        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
        // Premium users skip the ad; everyone else triggers an ad load whose result goes to
        // PostLoadCallback.
        boolean isPro = pref.getBoolean("is_premium_user", false);

        if (!isPro) {
            e.d.b.b.a.e_2.a builder = new e.d.b.b.a.e_2.a();
            e.d.b.b.a.e_2 adRequest = new e.d.b.b.a.e_2(builder);
            e.d.b.b.a.x.a.a(this,
                    "ca-app-pub-0000000000000000/0000000000", adRequest,
                    new PostLoadCallback(this));
        }
    }

    /**
     * Click handler shared by the caption, hashtag, repost and share buttons, which are told apart
     * by view id.
     */
    public void showData(View view) {
        switch (view.getId()) {
            case R.id.caption:
                String title = "Caption", extraText = caption;
                BottomModalFragment sheet = new BottomModalFragment();
                sheet.titleText = title;
                sheet.extraText = extraText;
                sheet.I0(E(), "SheetFragment");
                break;
            case R.id.hash_tag:
                // Newlines are dropped before splitting on spaces, so a hashtag at the start of a
                // line joins the last word of the line before. That does no harm, because the text
                // before the first "#" of a token is never kept.
                String extraCaption = caption.replace("\n", "");
                String[] captionArray = extraCaption.split(" ");
                StringBuilder hashTags = new StringBuilder();

                // Every piece after a "#" in a token becomes a tag unless it contains "@".
                // Example: "Go #sun#sea #x@y" gives tokens "#sun#sea" and "#x@y". The first splits
                // into "", "sun" and "sea" and yields "#sun#sea"; the second yields nothing. Tags
                // are joined with no separator.
                for (String content : captionArray) {
                    if (content.contains("#")) {
                        String[] tempArray = content.split("#");
                        for (int i = 1; i < tempArray.length; ++i) {
                            if (!tempArray[i].contains("@")) {
                                hashTags.append("#");
                                hashTags.append(tempArray[i]);
                            }
                        }
                    }
                }

                if (hashTags.toString().equals(""))
                    Toast.makeText(this, "No hashtag found", Toast.LENGTH_SHORT).show();
                else {
                    String heading = "HashTags", text = hashTags.toString();
                    BottomModalFragment sheet1 = new BottomModalFragment();
                    sheet1.titleText = heading;
                    sheet1.extraText = text;
                    sheet1.I0(E(), "SheetFragment");
                }
                break;
            case R.id.repost:
                // Instagram's presence is found by scanning the full installed-package list for
                // its package name.
                boolean isAppInstalled = false;
                List<PackageInfo> packages = getPackageManager()
                        .getInstalledPackages(0);

                for (int i = 0; i < packages.size(); ++i) {
                    PackageInfo packageInfo = packages.get(i);
                    if (packageInfo.packageName.equals("com.instagram.android")) {
                        isAppInstalled = true;
                        break;
                    }
                }

                // Without Instagram the user is offered an install and the share is skipped.
                if (!isAppInstalled) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SinglePostView.this,
                            R.style.AlertDialogTheme);
                    builder.setMessage(Html.fromHtml("<span style='color: #101010'>" +
                            "Instagram app is not installed " +
                            "in this device.</span>"));
                    builder.setPositiveButton("INSTALL", new InstagramInstallListener(SinglePostView.this));
                    builder.setNegativeButton("CANCEL", null);
                    builder.show();
                    return;
                }
                shareTo("ig");
                break;
            case R.id.share:
                // "all" leaves the choice of app to the share sheet.
                shareTo("all");
            default:
        }
    }

    /**
     * Views set to GONE take no space. Giving the remaining two buttons zero width and equal
     * weight 2 lets them split the freed width evenly.
     */
    public final void hideOptionalButtons() {
        captionLayout.setVisibility(View.GONE);
        hashTagLayout.setVisibility(View.GONE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT, 2);
        repostLayout.setLayoutParams(params);
        shareLayout.setLayoutParams(params);
    }

    /**
     * Asks before deleting; the deletion itself runs in DeletePostConfirmListener, which gets this
     * activity.
     */
    public void deletePost(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SinglePostView.this,
                R.style.AlertDialogTheme);
        builder.setMessage(Html.fromHtml("<span style='color: #101010'>" +
                "Are you sure want to delete this post?</span>"));
        builder.setPositiveButton("DELETE", new DeletePostConfirmListener(SinglePostView.this));
        builder.setNegativeButton("CANCEL", null);
        builder.show();
    }

    public void goBack(View view) {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver is registered only while the
        // screen is in front.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 101:
                // An empty grantResults array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareMedia(mediaPath, isVideo, shareTarget);
                } else {
                    Toast.makeText(this, "Permission needed to share media", Toast.LENGTH_SHORT).show();
                }
            default:
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }
}

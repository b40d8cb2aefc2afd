/*
 * Takes a pasted post or story link, fetches its JSON description with the stored session cookie,
 * and collects media URLs, video flags and thumbnails into three parallel lists. It then saves
 * each item to device storage, records the batch as one download_history row, and shows the result
 * in a preview slider. fetchMedia is the entry point: logged-in post links go to PostFetchTask
 * here, and the other paths are handed to Retrofit callback objects. startDownload skips links
 * already in the history and otherwise runs DownloadTask. downloadImage and downloadVideo append
 * to shared builders and mediaItems without locking, and DownloadTask's onPostExecute reads them.
 */
package app.media.download;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager2.widget.ViewPager2;

import com.evvavan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.actions.RetrofitClient;
import app.media.ImageSaver;
import app.media.MediaScanListener;
import app.media.PaymentHelper;
import app.media.PreferenceStore;
import app.model.MediaItem;
import app.storage.DatabaseHelper;
import app.ui.adapter.PreviewSliderAdapter;

public class HomeFragment extends d.o.c.m {

    public EditText linkInput;
    public ImageView clearInput;
    /**
     * The action layouts have their weights set in DownloadTask.onPostExecute, depending on
     * whether the post has a caption.
     */
    public LinearLayout contentLayout, progressLayout, previewMediaLayout,captionLayout,hashtagLayout,repostLayout,shareLayout,countLayout;
    public String inputValue = "";
    public ClipboardManager clipboardManager;
    public ViewPager2 previewSlider;
    public CircleImageView smallProfileImage;
    public RelativeLayout copyrightLayout, loadingContainer;
    public TextView profileName, previewCaption, readMoreView,countView;
    /**
     * Holds only the items saved by the latest DownloadTask. shareMedia indexes it by the slider's
     * current page, so its order must match the adapter's.
     */
    public List<MediaItem> mediaItems = new ArrayList<>();
    public String username, profileImageUrl, caption, cookie;
    /**
     * Comma-terminated lists that the download helpers fill, one entry per saved item.
     * onPostExecute cuts the trailing comma before storing them.
     */
    public StringBuilder downloadLocations, displayImageUrls, mediaTypes;
    /**
     * First set to the number of requested URLs, then reset to the number actually saved, which
     * drives the page counter.
     */
    public int mediaCount;
    public PreferenceStore preferences;
    public PaymentHelper paymentHelper;
    public ProgressDialog progressDialog;
    /**
     * Story id taken from the link by fetchMedia and compared with each media_ids entry in
     * StoryFetchTask.
     */
    public String storyId;
    public boolean storyFound = false;
    /**
     * Parallel lists: index i in all three describes the same media item. They are passed to
     * DownloadTask as lists[0], lists[1] and lists[2] in this order.
     */
    public List<String> mediaUrls, mediaIsVideo, thumbnailUrls;



    public e.d.b.b.a.x.a interstitialAd;
    public boolean mediaLoaded;
    public PageChangeListener pageChangeListener;

    /**
     * On a grant, the download starts before FeedPermissionCallback is told the result. On a
     * denial, only the callback runs.
     */
    public d.a.e.c_2<String> permissionLauncher = p0(
            new d.a.e.h.c_2(),
            isGranted -> {
                if (isGranted) {
                    startDownload();
                }
                new FeedPermissionCallback(this).a(isGranted);
            });



    @Override
    public View T(LayoutInflater inflater,
                               ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the caller attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_home, container, false);

        // find views from the inflated root (use findViewById on root)
        linkInput = root.findViewById(R.id.input_link);
        clearInput = root.findViewById(R.id.clear_input);
        contentLayout = root.findViewById(R.id.content);
        progressLayout = root.findViewById(R.id.progress_layout);
        previewMediaLayout = root.findViewById(R.id.preview_media_layout);
        previewSlider = root.findViewById(R.id.preview_slider);
        smallProfileImage = root.findViewById(R.id.small_profile_image);
        profileName = root.findViewById(R.id.profile_name);
        copyrightLayout = root.findViewById(R.id.copyright);
        loadingContainer = root.findViewById(R.id.loading_container);
        previewCaption = root.findViewById(R.id.preview_caption);
        readMoreView = root.findViewById(R.id.read_more);
        captionLayout = root.findViewById(R.id.caption_layout);
        hashtagLayout = root.findViewById(R.id.hashtag_layout);
        repostLayout = root.findViewById(R.id.repost_layout);
        shareLayout = root.findViewById(R.id.share_layout);
        countView = root.findViewById(R.id.count);
        countLayout = root.findViewById(R.id.count_layout);

        // initialize stores
        preferences = new PreferenceStore(r0());
        paymentHelper = new PaymentHelper(r0());

        // Every listener gets this fragment so it can read the fields and call the helpers below.
        linkInput.addTextChangedListener(new SearchTextWatcher(this));
        linkInput.setOnKeyListener(new LinkEnterKeyListener(this));
        readMoreView.setOnClickListener(new ReadMoreToggleListener(this));
        captionLayout.setOnClickListener(new CopyCaptionListener(this));
        hashtagLayout.setOnClickListener(new HashtagCopyListener(this));
        repostLayout.setOnClickListener(new InstagramClickListener(this));
        shareLayout.setOnClickListener(new DownloadAllClickListener(this));

        // cache clipboard manager
        clipboardManager = (ClipboardManager) q0().getSystemService(Context.CLIPBOARD_SERVICE);



        return root;
    }

    @Override
    public void f0(){
        super.f0();

        // The clipboard check runs 200 ms later on this thread's looper. The cookie is reread each
        // time this method runs, so a login made elsewhere is picked up.
        new Handler().postDelayed(new ClipboardCheckTask(this),200);
        cookie = getSessionCookie();

    }

    @Override
    public void N(Context context) {
        super.N(context);
    }

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
    }




    /**
     * Static so listener classes can call it with the fragment. LOGIN is handled by
     * LoginDialogListener, CANCEL only closes the dialog, and the clipboard is cleared right after
     * showing.
     */
    public static void showLoginDialog(HomeFragment homeFragment) {
        AlertDialog.Builder builder = new AlertDialog.Builder(homeFragment.q0(), R.style.AlertDialogTheme);
        builder.setMessage(Html.fromHtml("<span style='color: #101010'>Login required to download this media</span>"));
        builder.setPositiveButton("LOGIN", new LoginDialogListener(homeFragment));
        builder.setNegativeButton("CANCEL", null);
        builder.show();
        homeFragment.clearClipboard();
    }

    /**
     * The query string is dropped before the JSON query is appended. For example,
     * ".../p/ABC/?igsh=x" becomes ".../p/ABC/", then ".../p/ABC/?__a=1&__d=dis". The progress
     * dialog shown here is dismissed by the fetch tasks' onPostExecute.
     */
    public final void fetchMedia(String url) {
        String baseUrl;
        if (url.contains("?")) {
            baseUrl = url.split("\\?")[0];
        } else {
            baseUrl = url;
        }
        progressDialog = ProgressDialog.show(r0(), "", "Checking url");
        // The test runs on the full link. Anything that matches neither story prefix is treated as
        // a post.
        if (!url.contains("https://instagram.com/stories/") && !url.contains("https://www.instagram.com/stories/")) {
            // the query asks for the JSON form of the post
            if (preferences.getBoolean("is_Logged_in", false)) {
                // The logged-in path builds the request itself in PostFetchTask. The other path
                // below goes through the shared Retrofit service with the cookie string, which is
                // empty when no session is stored.
                new PostFetchTask().execute(baseUrl + "?__a=1&__d=dis");
            } else {
                String postUrl = baseUrl + "?__a=1&__d=dis";
                cookie = getSessionCookie();
                RetrofitClient.getInstance().createService().getPost(cookie, postUrl).enqueue(new ReelFetchCallback(this));
            }
        } else {
            // story links look like .../stories/<user>/<story id>
            String[] parts = url.replace("https://www.instagram.com/stories/", "")
                    .replace("https://instagram.com/stories/", "").split("/");
            String storyUrl = "https://instagram.com/stories/" + parts[0];
            // A link without a story id matches no item, so the user is told the story is not available.
            storyId = parts.length > 1 ? parts[1].split("\\?")[0] : "";
            String storyApiUrl = storyUrl + "/?__a=1&__d=dis";
            cookie = getSessionCookie();
            RetrofitClient.getInstance().createService().getStory(cookie, storyApiUrl).enqueue(new StoryFetchCallback(this));
        }
    }

    // ---------------------- AsyncTask Fetch Methods ----------------------

    @SuppressLint("StaticFieldLeak")
    public class StoryFetchTask extends AsyncTask<String, Void, Void> {
        public void onPreExecute() {
            super.onPreExecute();
            // Reset before every run, so a match from an earlier story cannot hide a miss.
            storyFound = false;
        }

        public Void doInBackground(String... params) {
            String url = params[0];
            Void result = null;
            // Reread in the background so the request uses the latest stored session values.
            cookie = getSessionCookie();

            URL fetchUrl = null;
            try {
                fetchUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            URLConnection connection = null;
            try {
                connection = fetchUrl.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }

            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            try {
                httpConnection.setRequestMethod("GET");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }

            // Sends a mobile client user agent plus the cookie header. When logged out the header
            // value is empty, as returned by getSessionCookie.
            httpConnection.setRequestProperty("accept-encoding", "gzip");
            httpConnection.setRequestProperty("x-ig-capabilities", "3w==");
            httpConnection.setRequestProperty("accept-language", "en-GB,en-US;q=0.8,en;q=0.6");
            httpConnection.setRequestProperty("user-agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
            httpConnection.setRequestProperty("accept", "*/*");
            httpConnection.setRequestProperty("referer", "https://www.instagram.com/");
            httpConnection.setRequestProperty("authority", "i.instagram.com/");
            httpConnection.setRequestProperty("cookie", cookie);

            try {
                // Calling getResponseCode sends the request. The status value is not used, so an
                // error page reaches the JSON parser as the body.
                httpConnection.getResponseCode();
            } catch (IOException e) {
                e.printStackTrace();
            }


            String responseBody = null;
            try {
                responseBody = readResponse(httpConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                if (responseBody != null) {
                    JSONObject root = new JSONObject(responseBody);
                    // Only the first reel is read. items and media_ids are walked with the same
                    // index, so entry i of each refers to one story.
                    JSONArray reelsMedia = root.getJSONArray("reels_media");
                    JSONArray items = reelsMedia.getJSONObject(0).getJSONArray("items");
                    JSONArray mediaIds = reelsMedia.getJSONObject(0).getJSONArray("media_ids");

                    int storyCount = items.length();

                    mediaUrls = new ArrayList<>();
                    mediaIsVideo = new ArrayList<>();
                    thumbnailUrls = new ArrayList<>();

                    for (int i = 0; i < storyCount; i++) {
                        String currentStoryId = mediaIds.getString(i);
                        // A link without a matching id leaves storyFound false, and the lists stay
                        // empty.
                        if (currentStoryId.equals(storyId)) {

                            storyFound = true;
                            JSONArray candidates = items.getJSONObject(i).getJSONObject("image_versions2").getJSONArray("candidates");
                            int mediaType = items.getJSONObject(i).getInt("media_type");

                            // media_type 2 means a video, taken from the first video_versions
                            // entry. Any other type is saved from the first image candidate.
                            if(mediaType == 2){
                                String storyUrl = items.getJSONObject(i).getJSONArray("video_versions").getJSONObject(0).getString("url");
                                mediaUrls.add(storyUrl);
                                mediaIsVideo.add("true");
                            } else {
                                String storyUrl = candidates.getJSONObject(0).get("url").toString();
                                mediaUrls.add(storyUrl);
                                mediaIsVideo.add("false");
                            }

                            // The thumbnail is always the first image candidate, even for a video,
                            // so the preview has a picture to show.
                            String thumbnailUrl = candidates.getJSONObject(0).get("url").toString();
                            thumbnailUrls.add(thumbnailUrl);
                            // Stories carry no caption here, so the caption buttons are hidden
                            // later.
                            caption = "";

                            // Checked for each matched item, then the download starts or the
                            // permission request begins.
                            int permissionStatus = d.i.c.a.a(r0(),
                                    android.Manifest.permission.READ_EXTERNAL_STORAGE);
                            boolean permissionGranted = permissionStatus == PackageManager.PERMISSION_GRANTED;
                            if (permissionGranted) {
                                startDownload();
                            } else {
                                permissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE",null);
                            }
                        }
                    }
                } else{
                    storyFound = false;

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            // Covers three cases: an empty body, no id match, and a JSON error thrown before a
            // match.
            if(!storyFound){
                Toast.makeText(r0(), "Story not available", Toast.LENGTH_SHORT).show();
                linkInput.setText("");
                clearClipboard();
            }
        }
    }


    @SuppressLint("StaticFieldLeak")
    public class PostFetchTask extends AsyncTask<String, Void, Void> {
        public void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Reads the post JSON's "items" array into the shared lists, the caption and the profile
         * fields. It starts the download once, after all items have been read.
         */
        public Void doInBackground(String... params) {
            String url = params[0];
            Void result = null;
            cookie = getSessionCookie();

            URL fetchUrl = null;
            try {
                fetchUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            URLConnection connection = null;
            try {
                connection = fetchUrl.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }

            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            try {
                httpConnection.setRequestMethod("GET");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }

            httpConnection.setRequestProperty("accept-encoding", "gzip");
            httpConnection.setRequestProperty("x-ig-capabilities", "3w==");
            httpConnection.setRequestProperty("accept-language", "en-GB,en-US;q=0.8,en;q=0.6");
            httpConnection.setRequestProperty("user-agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/97.0.4692.99 Safari/537.36");
            httpConnection.setRequestProperty("accept", "*/*");
            httpConnection.setRequestProperty("referer", "https://www.instagram.com/");
            httpConnection.setRequestProperty("authority", "i.instagram.com/");
            httpConnection.setRequestProperty("cookie", cookie);

            try {
                httpConnection.getResponseCode();
            } catch (IOException e) {
                e.printStackTrace();
            }


            String responseBody = null;
            try {
                responseBody = readResponse(httpConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (responseBody != null) {

                    // Recreated only when a body arrived. Otherwise the lists from an earlier
                    // fetch stay as they were.
                    mediaUrls = new ArrayList<>();
                    mediaIsVideo = new ArrayList<>();
                    thumbnailUrls = new ArrayList<>();

                    JSONObject root = new JSONObject(responseBody);
                    JSONArray items = root.getJSONArray("items");
                    int postCount = items.length();
                    for(int i = 0; i < postCount; i++) {
                        // optJSONObject returns null for a post without a caption, which is stored
                        // as an empty caption.
                        JSONObject postCaption = items.getJSONObject(i).optJSONObject("caption");
                        if(postCaption != null) {
                            caption = postCaption.getString("text");
                        } else {
                            caption = "";
                        }
                        JSONObject user = items.getJSONObject(i).getJSONObject("user");
                        // Overwritten for each item, so with several items the last one's user and
                        // caption are kept.
                        username = user.getString("username");
                        profileImageUrl = user.getString("profile_pic_url");

                        int type = items.getJSONObject(i).getInt("media_type");

                        String postType = items.getJSONObject(i).getString("product_type");
                        // A carousel_container contributes each child. A media_type of 1 is an
                        // image; any other value is treated as a video and read from
                        // video_versions.
                        if (postType.equals("carousel_container")) {
                            JSONArray carousel = items.getJSONObject(i).getJSONArray("carousel_media");
                            int carouselMedia = carousel.length();
                            for (int k = 0; k < carouselMedia; k++) {
                                int preType = carousel.getJSONObject(k).getInt("media_type");
                                boolean isVideo = preType != 1;
                                JSONArray candidates = isVideo ? carousel.getJSONObject(k).getJSONArray("video_versions") : carousel.getJSONObject(k).getJSONObject("image_versions2").getJSONArray("candidates");
                                String mediaUrl = candidates.getJSONObject(0).getString("url");
                                // The thumbnail always comes from image_versions2, so video
                                // children also get a still picture.
                                String thumbnailUrl = carousel.getJSONObject(k).getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                                thumbnailUrls.add(thumbnailUrl);
                                mediaUrls.add(mediaUrl);
                                mediaIsVideo.add(String.valueOf(isVideo));
                            }
                        } else {
                            // A single post follows the same rule: type 1 is an image, anything
                            // else a video.
                            boolean isVideo = type != 1;
                            JSONArray candidates = isVideo ? items.getJSONObject(i).getJSONArray("video_versions") : items.getJSONObject(i).getJSONObject("image_versions2").getJSONArray("candidates");
                            String mediaUrl = candidates.getJSONObject(0).getString("url");
                            String thumbnailUrl = items.getJSONObject(i).getJSONObject("image_versions2").getJSONArray("candidates").getJSONObject(0).getString("url");
                            thumbnailUrls.add(thumbnailUrl);
                            mediaUrls.add(mediaUrl);
                            mediaIsVideo.add(String.valueOf(isVideo));
                        }
                    }

                    // Runs once after every item is collected, so the whole batch downloads
                    // together.
                    int permissionStatus = d.i.c.a.a(r0(),
                            android.Manifest.permission.READ_EXTERNAL_STORAGE);
                    boolean permissionGranted = permissionStatus == PackageManager.PERMISSION_GRANTED;

                    if (permissionGranted) {
                        startDownload();
                    } else {
                        permissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE",null);
                    }

                } else{
                    // Posted to the UI thread because a Toast cannot be shown from this background
                    // thread.
                    q0().runOnUiThread(() -> Toast.makeText(m(),"No media found", Toast.LENGTH_SHORT).show());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return result;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Only closes the dialog. Results are shown by DownloadTask or by the toast above.
            progressDialog.dismiss();
        }
    }

    /**
     * Downloads every collected item, then records and shows the batch. The varargs must be the
     * URL, video-flag and thumbnail lists, in that order.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<List<String>, Void, Void> {
        public final HomeFragment outer = HomeFragment.this;

        public void onPreExecute() {
            super.onPreExecute();
            // HideLoadingTask gets this task and runs on the UI thread before the background work
            // starts.
            q0().runOnUiThread(new HideLoadingTask(this));
        }

        @Override
        public Void doInBackground(List<String>... lists) {
            List<String> mediaUrls = lists[0];
            List<String> mediaIsVideo = lists[1];
            List<String> thumbnailUrls = lists[2];

            // Fresh builders and a cleared mediaItems make sure one batch never mixes with the
            // previous one.
            downloadLocations = new StringBuilder();
            displayImageUrls = new StringBuilder();
            mediaTypes = new StringBuilder();
            mediaItems.clear();
            mediaCount = mediaUrls.size();

            for (int i = 0; i < mediaCount; i++) {
                // Only the exact string "false" selects the image path. Any other flag value
                // downloads as a video with its thumbnail.
                if (mediaIsVideo.get(i).equals("false")) {
                    downloadImage(mediaUrls.get(i));
                } else {
                    downloadVideo(mediaUrls.get(i), thumbnailUrls.get(i));
                }
            }
            // A failed item is left out, so the preview and its counter show what was saved.
            mediaCount = mediaItems.size();
            return null;
        }

        @SuppressLint("SetTextI18n")
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Nothing was saved: no history row and no preview, the start content shows again.
            if (mediaItems.isEmpty()) {
                loadingContainer.setVisibility(View.GONE);
                previewMediaLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                Toast.makeText(r0(), "Download failed", Toast.LENGTH_SHORT).show();
                return;
            }
            // Each helper appends "value,", so the last character is always a comma. For example,
            // "a.jpg,b.mp4," becomes "a.jpg,b.mp4". The isEmpty check above means at least one
            // entry exists.
            String imageDownloadLocations = downloadLocations.substring(0, downloadLocations.length() - 1);
            String displayImages = displayImageUrls.substring(0, displayImageUrls.length() - 1);
            String mediaType = mediaTypes.substring(0, mediaTypes.length() - 1);

            // The link text is the key startDownload looks up later to detect a repeat, so it is
            // read before the input is cleared below.
            String referenceUrl = linkInput.getText().toString();

            DatabaseHelper dbHelper = new DatabaseHelper(r0());
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("username", username);
            values.put("profile_image_url", profileImageUrl);
            values.put("display_image_url", displayImages);
            values.put("download_location", imageDownloadLocations);
            values.put("caption", caption);
            values.put("media_type", mediaType);
            values.put("reference_url", referenceUrl);
            // One row per batch. Paths, display URLs and types stay comma-joined in single
            // columns.
            db.insert("download_history", null, values);
            db.close();


            contentLayout.setVisibility(View.GONE);
            progressLayout.setVisibility(View.GONE);
            copyrightLayout.setVisibility(View.GONE);
            loadingContainer.setVisibility(View.GONE);

            PreviewSliderAdapter adapter = new PreviewSliderAdapter(r0(), mediaItems);
            previewSlider.setAdapter(adapter);

            e.c.a.b.d(r0()).l(profileImageUrl).B(smallProfileImage);

            profileName.setText(username);
            previewCaption.setText(caption);

            // With a caption, four buttons share the row at weight 1 each. Without one, the two
            // remaining buttons take weight 2 each.
            if(caption != null && !caption.equals("")){
                readMoreView.setVisibility(View.VISIBLE);
                captionLayout.setVisibility(View.VISIBLE);
                hashtagLayout.setVisibility(View.VISIBLE);

                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
                repostLayout.setLayoutParams(buttonLayoutParams);
                shareLayout.setLayoutParams(buttonLayoutParams);
                captionLayout.setLayoutParams(buttonLayoutParams);
                hashtagLayout.setLayoutParams(buttonLayoutParams);

            }else{
                readMoreView.setVisibility(View.GONE);
                captionLayout.setVisibility(View.GONE);
                hashtagLayout.setVisibility(View.GONE);

                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 2);
                repostLayout.setLayoutParams(buttonLayoutParams);
                shareLayout.setLayoutParams(buttonLayoutParams);

            }

            previewMediaLayout.setVisibility(View.VISIBLE);

            // Compares the saved count with the requested URL count. For example, 2 saved of 3
            // requested shows the partial-failure message.
            Toast.makeText(r0(), mediaCount < mediaUrls.size() ? "Some media could not be downloaded" : "Download completed", Toast.LENGTH_SHORT).show();


            // The counter appears only for more than one item, starting at "1 / n";
            // PageChangeListener updates it afterwards.
            if(mediaCount <= 1) {
                countLayout.setVisibility(View.GONE);
            }else{
                countLayout.setVisibility(View.VISIBLE);
                countView.setText("1" + " / " + mediaCount);
                // The last download's listener is replaced, not joined by another one.
                previewSlider.unregisterOnPageChangeCallback(pageChangeListener);
                pageChangeListener = new PageChangeListener(this);
                previewSlider.registerOnPageChangeCallback(pageChangeListener);
            }



            // Cleared only after the row is stored, since the row takes its reference_url from
            // this text.
            linkInput.setText("");
            clearClipboard();

            // An interstitial ad is requested only when the premium flag is unset.
            // InterstitialAdCallback receives the outcome.
            if (!preferences.getBoolean("is_premium_user", false)) {
                e.d.b.b.a.e_2.a adRequestBuilder = new e.d.b.b.a.e_2.a();
                e.d.b.b.a.e_2 adRequest = new e.d.b.b.a.e_2(adRequestBuilder);
                e.d.b.b.a.x.a.a(r0(),
                        "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                        adRequest,
                        new InterstitialAdCallback(HomeFragment.this)
                );
            }

        }
    }

    /**
     * Uses the link still in the input as the history key. One existing row blocks the download,
     * clears the clipboard and shows the already-downloaded notice.
     */
    public final void startDownload() {
        Context context = r0();
        DatabaseHelper dbHelper = new DatabaseHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String referenceUrl = linkInput.getText().toString();

        String query = "SELECT  * FROM download_history WHERE reference_url=?";
        Cursor cursor = db.rawQuery(query, new String[]{referenceUrl});
        // moveToFirst returns true when at least one row matched. Only existence matters, so the
        // cursor is closed right away.
        boolean downloaded = cursor.moveToFirst();
        cursor.close();
        db.close();
        if (downloaded) {
            q0().runOnUiThread(new AlreadyDownloadedRunnable(this));
            clearClipboard();
        } else {
            // Passes the fields filled by the fetch step, in the order DownloadTask reads them.
            new DownloadTask().execute(mediaUrls, mediaIsVideo, thumbnailUrls);
        }
    }

    // ---------------------- Helper Methods ----------------------

    /** The body as text, read as the main screen reads it (gzip inflated, stream closed). */
    public static String readResponse(HttpURLConnection connection) throws IOException {
        return com.evvavan.android.MainActivity.readResponseBody(connection);
    }




    /**
     * Builds the cookie header from three values in default shared preferences, where "0" marks a
     * missing value. For example, sessionid "abc", ds_user_id "1" and csrftoken "t" give
     * "sessionid=abc;ds_user_id=1;csrftoken=t;". No session id gives an empty string.
     */
    public final String getSessionCookie(){
        String session;
        // Replaces the fragment's preferences store on every call, using the current context.
        preferences = new PreferenceStore(m());
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(preferences.context);
        String sessionId = sharedPref.getString("sessionid", "0");
        String userId = PreferenceManager.getDefaultSharedPreferences(preferences.context).getString("ds_user_id", "0");
        String csrToken = PreferenceManager.getDefaultSharedPreferences(preferences.context).getString("csrftoken", "0");
        if (sessionId.equals("0")) {
            session = "";
        } else {
            session = "sessionid=" + sessionId + ";ds_user_id=" + userId + ";csrftoken=" + csrToken + ";";
        }

        return session;
    }

    /**
     * Decodes the stream into a bitmap and hands it to ImageSaver. Only a non-null saved path adds
     * an entry, and the same path serves as location and display image. A null path or any
     * exception leaves the item out.
     */
    private void downloadImage(String filePath) {
        try {
            URL imageUrl = new URL(filePath);
            Bitmap bitmap;
            try (InputStream in = imageUrl.openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            ImageSaver imageSaver = new ImageSaver();
            String savedPath = imageSaver.saveImage(r0(), bitmap);
            if (savedPath == null) {
                return;
            }

            downloadLocations.append(savedPath).append(",");
            displayImageUrls.append(savedPath).append(",");
            mediaTypes.append("image").append(",");

            mediaItems.add(new MediaItem(savedPath, "image", savedPath));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams the video into Pictures/Evvavan under a random file name, then records the absolute
     * path as the location and the remote thumbnail as the display image. An IOException is only
     * logged, and the item is left out of mediaItems.
     */
    private void downloadVideo(String filePath, String thumbnailUrl) {
        int count;
        File outputFile;
        // nextInt may be negative, which gives names such as "evvavan-video-42.mp4".
        String fileName = "evvavan-video" + new Random().nextInt() + ".mp4";
        try {
            // Videos go under Pictures/Evvavan. mkdirs creates the folder on first use.
            File sdCard = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Evvavan");
            if (!sdCard.exists()) {
                sdCard.mkdirs();
            }
            URL url = new URL(filePath);
            HttpURLConnection ucon = (HttpURLConnection) url.openConnection();
            ucon.connect();
            outputFile = new File(sdCard, fileName);
            try (FileOutputStream fos = new FileOutputStream(outputFile); InputStream is = ucon.getInputStream()) {
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the stream, which stops the loop. Each pass writes
                // only the bytes actually read, at most 1024.
                while ((count = is.read(buffer)) >= 0) {
                    fos.write(buffer, 0, count);
                }
            }
            downloadLocations.append(outputFile.getAbsolutePath()).append(",");
            displayImageUrls.append(thumbnailUrl).append(",");
            mediaTypes.append("video").append(",");

            mediaItems.add(new MediaItem(thumbnailUrl, "video", outputFile.getAbsolutePath()));

            // The media scan makes the new file show up in gallery apps. MediaScanListener
            // receives the completion.
            MediaScannerConnection.scanFile(
                    r0(),
                    new String[]{outputFile.toString()},
                    null,
                    MediaScanListener.instance
            );
        } catch (IOException e) {
            Log.d("Error....", e.toString());
        }
    }

    /**
     * From API 28, clearPrimaryClip is used. Older versions get an empty plain-text clip instead,
     * since the clear call is unavailable there.
     */
    public void clearClipboard() {
        if (clipboardManager.hasPrimaryClip()) {
            if (clipboardManager != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                clipboardManager.clearPrimaryClip();
            } else if (clipboardManager != null) {
                ClipData clip = ClipData.newPlainText("", "");
                clipboardManager.setPrimaryClip(clip);
            }
        }
    }

    public final void shareMedia(String media){

        int mediaPosition = previewSlider.getCurrentItem();
        String mediaUrl = mediaItems.get(mediaPosition).filePath;
        boolean mediaIsVideo = mediaUrl.contains(".mp4");
        File mediaFile = new File(mediaUrl);

        // The content Uri comes from FileProvider under the authority "<package>.provider", and
        // the read flag below lets the receiving app open it.
        Uri intenturl = androidx.core.content.FileProvider.a(r0(),q0().getApplicationContext().getPackageName() + ".provider").b(mediaFile);


        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, intenturl);
        intent.setType(mediaIsVideo ? "video/*" : "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if(media.equals("ig")) {
            intent.setPackage("com.instagram.android");
        }

        C0(intent);

    }
}

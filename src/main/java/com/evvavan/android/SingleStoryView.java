/*
 * Plays one user's Instagram story reel. onCreate builds the reels_media URL from the "media_id"
 * extra and starts StoryLoader, which fetches the reel with the stored session cookie and parses
 * each item into a StoryMediaItem. When loading ends, the StoriesProgressView gets one segment per
 * item, and showMedia puts an image or video fragment for stories[currentIndex] into
 * media_container. currentIndex is the shared position: the progress listener moves it forward or
 * back and showMedia always reads from it, so it must be updated before showMedia runs. Taps,
 * holds and download events arrive through LoadCallback and are forwarded to the progress view.
 */
package com.evvavan.android;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import d.b.c.j_2;
import d.o.c.e0;
import d.o.c.m;

import de.hdodenhof.circleimageview.CircleImageView;

import app.actions.StoryLoadCallback;
import app.actions.StoryUpdateTask;
import app.network.LoadCallback;
import app.media.download.StoryImageFragment;
import app.media.download.StoryVideoFragment;
import app.model.StoryMediaItem;
import app.media.PreferenceStore;
import app.ui.dialog.ConnectivityReceiver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import jp.shts.android.storiesprogressview.StoriesProgressView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SingleStoryView extends j_2 implements LoadCallback {

    /**
     * Filled by StoryLoader in the background; the same list object is handed back to
     * onPostExecute.
     */
    public ArrayList<StoryMediaItem> stories = new ArrayList<>();
    public StoriesProgressView progressView;
    /**
     * Index into stories of the item on screen; it starts at 0.
     */
    public int currentIndex = 0;
    public CircleImageView profilePic;
    public TextView usernameText;
    public String storyUsername, profileUrl, mediaId;
    /**
     * Used by showMedia to post StoryUpdateTask for video items.
     */
    public Handler handler = new Handler();
    public LinearLayout dataLayout;
    public ProgressDialog downloadDialog;
    public PreferenceStore prefs;
    public e.d.b.b.a.x.a interstitialAd;
    public ConnectivityReceiver connectivityReceiver = new ConnectivityReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_story_view);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.dark));
        }

        progressView = findViewById(R.id.stories_progress);
        profilePic = findViewById(R.id.profile_pic);
        usernameText = findViewById(R.id.username);
        dataLayout = findViewById(R.id.data);
        dataLayout.bringToFront();

        prefs = new PreferenceStore(this);
        mediaId = getIntent().getStringExtra("media_id");
        storyUsername = getIntent().getStringExtra("username");
        profileUrl = getIntent().getStringExtra("profile");
        // The reel id goes straight into the query string with no encoding.
        String storyUrl = "https://i.instagram.com/api/v1/feed/reels_media/?reel_ids=" + mediaId;
        usernameText.setText(storyUsername);
        e.c.a.b.b(this).f.c(this).l(profileUrl).B(profilePic);
        new StoryLoader().execute(new String[]{storyUrl});

        progressView.setStoriesListener(new StoriesProgressView.a() {

            @Override
            public void a(int index) {
                if (index == 0 && currentIndex == 0 && stories.get(currentIndex).duration != 5000) {
                    progressView.l = true;
                    progressView.a();
                } else if (index == 0 && currentIndex == 0 && stories.get(currentIndex).duration == 5000) {
                    progressView.l = true;

                    if (progressView.c.get(index).f) {
                        progressView.l = true;
                    } else {
                        progressView.l = true;
                        progressView.c.get(index).b();
                    }
                } else {
                    // currentIndex must change before showMedia, which reads the item at
                    // currentIndex.
                    --currentIndex;
                    showMedia(SingleStoryView.this, stories.get(currentIndex).mediaType);
                }
            }

            // Closes the activity when currentIndex is the last item; otherwise it advances and
            // shows the next item.
            public void b() {
                // stories.size() - 1 is the last valid index; with 3 items, finishing index 2
                // closes the activity.
                if (currentIndex == stories.size() - 1) {
                    finish();
                    return;
                }

                ++currentIndex;
                int mediaType = stories.get(currentIndex).mediaType;
                showMedia(SingleStoryView.this, mediaType);
            }

            // After the last item the viewer closes.
            public void c(int i) {
                progressView.l = true;
                progressView.a();
                finish();
            }
        });
    }

    /**
     * Static helper that takes the activity explicitly. It first sets the segment duration from
     * the current item. Media type 1 builds a StoryImageFragment from the item url; any other type
     * builds a StoryVideoFragment with the item url as the video and displayUrl as the poster.
     * Both fragments get the reel's username and profile URL.
     */
    public static void showMedia(SingleStoryView singleStoryView, int mediaType) {
        m fragment;
        singleStoryView.progressView.setStoryDuration(singleStoryView.stories.get(singleStoryView.currentIndex).duration);
        if (mediaType == 1) {
            String imageUrl = singleStoryView.stories.get(singleStoryView.currentIndex).url;
            String username = singleStoryView.storyUsername;
            String profilePic = singleStoryView.profileUrl;
            StoryImageFragment imageFragment = new StoryImageFragment();
            fragment = imageFragment;
            imageFragment.imageUrl = imageUrl;
            imageFragment.username = username;
            imageFragment.profileImageUrl = profilePic;
        } else {
            // Only the video path schedules StoryUpdateTask, 5 ms later, on the activity's
            // handler.
            singleStoryView.handler.postDelayed(new StoryUpdateTask(singleStoryView), 5);
            String videoUrl = singleStoryView.stories.get(singleStoryView.currentIndex).url;
            String username = singleStoryView.storyUsername;
            String profilePic = singleStoryView.profileUrl;
            String posterUrl = singleStoryView.stories.get(singleStoryView.currentIndex).displayUrl;
            StoryVideoFragment videoFragment = new StoryVideoFragment();
            videoFragment.videoUrl = videoUrl;
            videoFragment.username = username;
            videoFragment.profilePic = profilePic;
            videoFragment.posterUrl = posterUrl;
            fragment = videoFragment;
        }

        e0 fragmentManager = singleStoryView.E();
        d.o.c.a action = new d.o.c.a(fragmentManager);
        action.h(R.id.media_container, fragment, null, 2);
        action.e();
    }

    /**
     * AsyncTask whose input is a one-element String array holding the reel URL and whose result is
     * the stories list.
     */
    @SuppressLint("StaticFieldLeak")
    public class StoryLoader extends AsyncTask {
        @Override
        public Object doInBackground(Object[] objects) {
            String url = ((String[]) objects)[0];

            // The "0" defaults mark a missing login.
            String sessionId = PreferenceManager.getDefaultSharedPreferences(prefs.context)
                    .getString("sessionid", "0");
            String dsId = PreferenceManager.getDefaultSharedPreferences(prefs.context)
                    .getString("ds_user_id", "0");

            // With a session, e.g. sessionid "abc" and ds_user_id "42", the header is
            // "sessionid=abc; ds_user_id=42;". Without a session the header stays empty.
            String cookieValue = "";
            if (!sessionId.equals("0"))
                cookieValue = "sessionid=" + sessionId + "; " + "ds_user_id=" + dsId + ";";

            URL requestUrl = null;
            try {
                requestUrl = new URL(url);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }

            URLConnection urlConnection = null;
            try {
                urlConnection = requestUrl.openConnection();
            } catch (IOException e) {
                e.printStackTrace();
            }

            HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
            try {
                httpConnection.setRequestMethod("GET");
            } catch (ProtocolException e) {
                e.printStackTrace();
            }
            // readResponse decompresses only gzip, so no other encoding is asked for.
            httpConnection.setRequestProperty("accept-encoding", "gzip");
            httpConnection.setRequestProperty("x-ig-capabilities", "3w==");
            httpConnection.setRequestProperty("accept-language", "en-GB,en-US;q=0.8,en;q=0.6");
            httpConnection.setRequestProperty("user-agent", "Instagram 9.5.2 (iPhone7,2; iPhone OS 9_3_3; en_US; en-US; scale=2.00; 750x1334) AppleWebKit/420+");
            httpConnection.setRequestProperty("accept", "*/*");
            httpConnection.setRequestProperty("referer", "https://www.instagram.com/");
            httpConnection.setRequestProperty("authority", "i.instagram.com/");
            httpConnection.setRequestProperty("cookie", cookieValue);

            try {
                // getResponseCode sends the request; a failure here is only logged and reading
                // continues.
                httpConnection.getResponseCode();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // content stays null on any read failure, which skips parsing and returns the list
            // unchanged.
            String content = null;
            try {
                content = readResponse(httpConnection);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (content != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(content);
                    // Only the first reel in reels_media is read.
                    JSONArray dataArray = jsonObject.getJSONArray("reels_media");
                    JSONArray storyItems = dataArray.getJSONObject(0).getJSONArray("items");

                    for (int i = 0; i < storyItems.length(); ++i) {
                        // The first image candidate serves both as the image of a photo item and
                        // as the poster of a video item.
                        JSONArray displayUrls = storyItems.getJSONObject(i).
                                getJSONObject("image_versions2")
                                .getJSONArray("candidates");
                        int mediaType = storyItems.getJSONObject(i).getInt("media_type");
                        String mediaUrl;
                        int duration;

                        // media_type 2 is video. It takes the first video version's URL and a
                        // duration from video_duration in seconds; e.g. 7.5 becomes 7500 ms, and
                        // the int cast drops fractions of a millisecond. Any other type is shown
                        // as an image for a fixed 5000 ms.
                        if (mediaType == 2) {
                            mediaUrl = storyItems.getJSONObject(i)
                                    .getJSONArray("video_versions")
                                    .getJSONObject(0).getString("url");
                            duration = (int) (storyItems.getJSONObject(i)
                                    .getDouble("video_duration") * 1000);
                        } else {
                            mediaUrl = displayUrls.getJSONObject(0).get
                                    ("url").toString();
                            duration = 5000;
                        }

                        String postUrl = displayUrls.getJSONObject(0).get("url").toString();
                        stories.add(new StoryMediaItem(mediaUrl, mediaType, duration, postUrl));
                    }
                } catch (JSONException e) {
                    // A JSON error ends the loop; items parsed before it stay in the list.
                    e.printStackTrace();
                }
            }
            // Returns the activity's own list, so onPostExecute's local variable and the field are
            // the same object.
            return stories;
        }

        @Override
        public void onPostExecute(Object o) {
            ArrayList<StoryMediaItem> stories = (ArrayList<StoryMediaItem>) o;
            super.onPostExecute(stories);
            // An empty reel (no story, or the fetch failed) has nothing to play.
            if (stories.isEmpty()) {
                Toast.makeText(SingleStoryView.this, "Story not available", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            // Sets one segment per item and the first item's duration before showMedia runs at
            // currentIndex 0.
            progressView.setStoriesCount(stories.size());
            progressView.setStoryDuration(SingleStoryView.this.stories.get(currentIndex).duration);
            progressView.c.get(0).b();
            int mediaType = stories.get(currentIndex).mediaType;
            showMedia(SingleStoryView.this, mediaType);
        }
    }

    /** The body as text, read as the main screen reads it (gzip inflated, stream closed). */
    public static String readResponse(HttpURLConnection connection) throws IOException {
        // An IOException propagates; doInBackground catches it and leaves content null.
        return MainActivity.readResponseBody(connection);
    }

    @Override
    public void onTap(String side) {
        // "right" moves to the next story, anything else goes back one
        if (side.equals("right")) {
            // Both branches act only while h_4, l and g are all false and the current index e is
            // not negative. Forward sets h_4 before bar.a(true); back sets l before bar.a(false).
            if (!progressView.h_4 && !progressView.l && !progressView.g) {
                int current = progressView.e;
                if (current >= 0) {
                    h.a.a.a.a bar = progressView.c.get(current);
                    progressView.h_4 = true;
                    bar.a(true);
                }
            }
        } else {
            if (!progressView.h_4 && !progressView.l && !progressView.g) {
                int current = progressView.e;
                if (current >= 0) {
                    h.a.a.a.a bar = progressView.c.get(current);
                    progressView.l = true;
                    bar.a(false);
                }
            }
        }
    }

    @Override
    public void onLoad() {
        // Calls the same progress-view method as onHoldReleased and onDownloadComplete.
        progressView.c();
    }

    @Override
    public void onDownloadComplete() {
        Toast.makeText(this, "Story downloaded", Toast.LENGTH_SHORT).show();
        progressView.c();
        // downloadDialog is created in onDownloadStart, which must run first.
        downloadDialog.dismiss();

        // Non-premium users get an ad load after each download, handled by StoryLoadCallback.
        if (!prefs.getBoolean("is_premium_user", false)) {
            e.d.b.b.a.e_2.a builder = new e.d.b.b.a.e_2.a();
            e.d.b.b.a.e_2 adRequest = new e.d.b.b.a.e_2(builder);
            e.d.b.b.a.x.a.a(this,
                    "ca-app-pub-0000000000000000/0000000000", adRequest,
                    new StoryLoadCallback(this));
        }
    }

    @Override
    public void onDownloadStart() {
        // Calls the same progress-view method as onMediaPause.
        downloadDialog = ProgressDialog.show(this, "", "Downloading story ...");
        progressView.b();
    }

    @Override
    public void onHoldReleased() {
        progressView.c();
    }

    @Override
    public void onDestroy() {
        // Each bar's animation listener is detached before cancel, so cancelling cannot reach it
        // while the activity is being destroyed. c is nulled afterwards, and a bar whose c is null
        // is skipped.
        for (h.a.a.a.a storyView : progressView.c) {
            if (storyView.c != null) {
                storyView.c.setAnimationListener(null);
                storyView.c.cancel();
                storyView.c = null;
            }
        }
        super.onDestroy();
    }

    @Override
    public void onMediaPause() {
        progressView.b();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume.
        unregisterReceiver(connectivityReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectivityReceiver, filter);
    }
}

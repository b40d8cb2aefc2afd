/*
 * Plays a story video and saves it to shared storage. T prepares the VideoView with
 * VideoPreparedListener and attaches SideTapListener to the root and DownloadClickListener to the
 * button; StoryVideoPermissionCallback calls downloadStory when the permission is granted.
 * StoryVideoDownloadTask tells the host, streams the file into Pictures/Evvavan, has the media
 * scanner index it, writes a download_history row and posts ProgressRefreshRunnable to the UI
 * thread. videoUrl, username, profilePic and posterUrl are never assigned in this class and must
 * be set before use.
 */
package app.media.download;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.evvavan.android.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Random;

import app.media.MediaScanListener;
import app.network.LoadCallback;
import app.storage.DatabaseHelper;

/**
 * Plays one video item of a story reel. A tap moves on or back, and the download button saves the
 * video.
 */
public class StoryVideoFragment extends d.o.c.m {

    public String videoUrl, username, profilePic, posterUrl;
    public VideoView videoView;
    /**
     * Assigned in N; the download task calls onDownloadStart on it, so N must run first.
     */
    public LoadCallback host;

    public d.a.e.c_2<String> permissionLauncher = p0(new d.a.e.h.c_2(), new StoryVideoPermissionCallback(this));

    @Override
    public void N(Context context) {
        super.N(context);
        // the hosting SingleStoryView
        host = (LoadCallback) context;
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_story_video, container, false);
        videoView = root.findViewById(R.id.story_video);
        ProgressBar progressBar = root.findViewById(R.id.video_progress);
        View downloadButton = root.findViewById(R.id.download_story);

        // playback starts once the video is prepared
        videoView.setOnPreparedListener(new VideoPreparedListener(this, progressBar));
        // The URI is set after the prepared listener, so the listener is in place when preparation
        // completes.
        videoView.setVideoURI(Uri.parse(videoUrl));
        root.setOnTouchListener(new SideTapListener(this, root));
        downloadButton.setOnClickListener(new DownloadClickListener(this));
        return root;
    }

    public final void downloadStory() {
        // A new task for each call, holding the fragment until it ends.
        new StoryVideoDownloadTask(this).execute(videoUrl);
    }

    /**
     * Saves the video under Pictures/Evvavan with a history row, then tells the story screen.
     */
    @SuppressLint("StaticFieldLeak")
    public static class StoryVideoDownloadTask extends AsyncTask<String, Void, Void> {
        /**
         * A static nested class, so it reaches the fragment only through this field.
         */
        public StoryVideoFragment fragment;

        public StoryVideoDownloadTask(StoryVideoFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onPreExecute() {
            // shows the download dialog and pauses the story
            fragment.host.onDownloadStart();
        }

        @Override
        public Void doInBackground(String... urls) {
            // Example names are "evvavan-video123.mp4" or, since nextInt can be negative,
            // "evvavan-video-45.mp4".
            String fileName = "evvavan-video" + new Random().nextInt() + ".mp4";
            try {
                // The folder sits under the public Pictures directory; mkdirs also creates any
                // missing parent folders.
                File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Evvavan");
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
                connection.connect();
                File outputFile = new File(folder, fileName);
                // Both streams close, in reverse order of opening, when the copy ends or throws.
                try (FileOutputStream out = new FileOutputStream(outputFile); InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[1024];
                    int count;
                    // read returns -1 at end of stream, and each pass writes only the count read,
                    // so a last chunk of 300 of 1024 bytes writes 300.
                    while ((count = in.read(buffer)) >= 0) {
                        out.write(buffer, 0, count);
                    }
                }
                // Indexing lets galleries see the new file; MediaScanListener.instance receives
                // the scan result.
                MediaScannerConnection.scanFile(fragment.r0(), new String[]{outputFile.toString()}, null, MediaScanListener.instance);

                // As on the Home page, a video row shows the cover image and points at the file.
                SQLiteDatabase db = new DatabaseHelper(fragment.r0()).getWritableDatabase();
                ContentValues values = new ContentValues();
                values.put("username", fragment.username);
                values.put("profile_image_url", fragment.profilePic);
                values.put("display_image_url", fragment.posterUrl);
                // download_location is the absolute path of the written file, while
                // display_image_url is the cover image URL.
                values.put("download_location", outputFile.getAbsolutePath());
                values.put("caption", "");
                values.put("media_type", "video");
                values.put("reference_url", fragment.videoUrl);
                db.insert("download_history", null, values);
                db.close();
            } catch (IOException e) {
                Log.d("Error....", e.toString());
            }
            // Posted on success and on failure alike, so the UI always gets
            // ProgressRefreshRunnable.
            fragment.q0().runOnUiThread(new ProgressRefreshRunnable(this));
            return null;
        }
    }
}

/*
 * Shows a story image and saves it on request. T loads imageUrl into the view, hands touches to
 * TapSeekTouchListener and wires the download button; downloadStory then runs
 * StoryImageDownloadTask, which fetches and decodes the image off the main thread, saves it
 * through ImageSaver and posts SaveHistoryRunnable back to the UI thread. The host passed to N
 * must implement LoadCallback. imageUrl is never assigned in this class, so it must be set before
 * T runs.
 */
package app.media.download;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.evvavan.android.R;

import java.io.InputStream;
import java.net.URL;

import app.media.ImageSaver;
import app.network.LoadCallback;

/**
 * Shows one image item of a story reel. A tap moves on or back, a hold pauses, and the download
 * button saves the image.
 */
public class StoryImageFragment extends d.o.c.m {

    public String imageUrl, username, profileImageUrl, referenceUrl;
    /**
     * LongPressRunnable sets this to true; this class never resets it.
     */
    public boolean isLongPressed = false;
    /**
     * Null until N assigns it, so N must run before a download starts.
     */
    public LoadCallback storyListener;

    public d.a.e.c_2<String> permissionLauncher = p0(
            new d.a.e.h.c_2(),
            isGranted -> {
                // A denial does nothing here: no message and no retry.
                if ((Boolean) isGranted) {
                    downloadStory();
                }
            });

    @Override
    public void N(Context context) {
        // After super.N the context is cast to LoadCallback, and a host that does not implement it
        // fails with ClassCastException.
        super.N(context);
        // the hosting SingleStoryView
        storyListener = (LoadCallback) context;
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_story_image, container, false);
        ImageView storyImage = root.findViewById(R.id.story_image);
        View downloadButton = root.findViewById(R.id.download_story);

        e.c.a.b.d(r0()).l(imageUrl).B(storyImage);
        // The Handler is created on the thread that builds the view and is given to
        // TapSeekTouchListener together with the root view.
        root.setOnTouchListener(new TapSeekTouchListener(this, new Handler(), root));
        downloadButton.setOnClickListener(view -> {
            // When the check passes, the image is saved at once; otherwise the permission name
            // goes to the launcher, and the lambda above starts the save on a true result.
            if (d.i.c.a.a(r0(), "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
                downloadStory();
            } else {
                permissionLauncher.a("android.permission.WRITE_EXTERNAL_STORAGE", null);
            }
        });
        return root;
    }

    public final void downloadStory() {
        // Set on the UI thread before the task is queued, so it names the URL of this save.
        referenceUrl = imageUrl;
        // Each call queues a new task; AsyncTask.execute runs tasks one at a time on its shared
        // serial executor.
        new StoryImageDownloadTask().execute(imageUrl);
    }

    /**
     * Saves the image under Pictures/Evvavan, then SaveHistoryRunnable writes its history row.
     */
    @SuppressLint("StaticFieldLeak")
    public class StoryImageDownloadTask extends AsyncTask<String, Void, Void> {
        /**
         * Stays null unless the save succeeds, so it is null after any exception.
         */
        public String savedPath;

        /**
         * Gives SaveHistoryRunnable, which receives this task, a way to reach the fragment.
         */
        public StoryImageFragment getFragment() {
            return StoryImageFragment.this;
        }

        @Override
        public void onPreExecute() {
            // shows the download dialog and pauses the story
            storyListener.onDownloadStart();
        }

        @Override
        public Void doInBackground(String... urls) {
            try {
                Bitmap bitmap;
                try (InputStream in = new URL(urls[0]).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                savedPath = new ImageSaver().saveImage(r0(), bitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted after the catch, so it runs whether or not the save worked and finds
            // savedPath null on failure.
            q0().runOnUiThread(new SaveHistoryRunnable(this));
            return null;
        }
    }
}

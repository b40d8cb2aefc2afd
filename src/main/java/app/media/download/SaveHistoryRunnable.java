/*
 * Writes one download_history row for a story image that StoryImageDownloadTask has saved. The
 * username and URLs come from the task's StoryImageFragment, the file path from the task's
 * savedPath, and once the row is in, the fragment's storyListener is told through
 * onDownloadComplete.
 */
package app.media.download;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.storage.DatabaseHelper;

//stores the downloaded story image in the download history
public final class SaveHistoryRunnable implements Runnable {
    public final StoryImageFragment.StoryImageDownloadTask owner;

    public SaveHistoryRunnable(StoryImageFragment.StoryImageDownloadTask owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        StoryImageFragment fragment = owner.getFragment();
        SQLiteDatabase writableDatabase = new DatabaseHelper(fragment.r0()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("username", fragment.username);
        values.put("profile_image_url", fragment.profileImageUrl);
        values.put("display_image_url", fragment.imageUrl);
        // The image URL is the display image; the download location is the saved file.
        values.put("download_location", owner.savedPath);
        // Story images have no caption, so an empty string is stored and the type is fixed to
        // image.
        values.put("caption", "");
        values.put("media_type", "image");
        // This is the column that ProfileFetchCallback queries to spot earlier downloads.
        values.put("reference_url", fragment.referenceUrl);
        writableDatabase.insert("download_history", null, values);
        writableDatabase.close();
        // Runs after the insert and close, so the listener is notified only once the row has been
        // written.
        fragment.storyListener.onDownloadComplete();
    }
}

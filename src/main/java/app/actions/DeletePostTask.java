/*
 * Runs from the delayed post scheduled by DeletePostConfirmListener, acting on the SinglePostView
 * it was built with.
 */
package app.actions;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.storage.DatabaseHelper;

import com.evvavan.android.SinglePostView;

// Removes the post from the download history and closes the screen
public final class DeletePostTask implements Runnable {
    public final SinglePostView view;

    @Override
    public final void run() {
        // Depends on progressDialog having been set by the confirm listener; if it is null, this
        // throws before any row is deleted.
        view.progressDialog.dismiss();
        SQLiteOpenHelper databaseHelper = new DatabaseHelper(view);
        int postId = view.postId;
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        // Deletes every download_history row whose id equals postId; if none match, nothing
        // changes and the screen still finishes.
        db.delete("download_history", "id=?", new String[]{String.valueOf(postId)});
        db.close();
        view.finish();
    }

    public DeletePostTask(SinglePostView singlePostView) {
        this.view = singlePostView;
    }
}

/*
 * Deletes download_history rows through DatabaseHelper, opening the database for each call and
 * closing it afterwards.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class DownloadHistoryStore {
    public final DatabaseHelper helper;
    public SQLiteDatabase database;

    public DownloadHistoryStore(Context context) {
        this.helper = new DatabaseHelper(context);
    }

    public void deleteDownload(int id) {
        this.database = this.helper.getWritableDatabase();
        // Because id is bound as an argument, this deletes at most the one row with that key; an
        // unknown id deletes nothing.
        this.database.delete(
                "download_history",
                "id=?",
                new String[]{
                        String.valueOf(id)
                }
        );
        this.database.close();
    }
}

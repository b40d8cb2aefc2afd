/*
 * Opens the app's SQLite database at schema version 1 and, the first time it is opened, creates
 * its one table, download_history.
 */
package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "evvavan_app_data", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // id is declared INTEGER PRIMARY KEY, so it aliases the rowid; every other column is TEXT.
        sqLiteDatabase.execSQL("CREATE TABLE download_history(id INTEGER PRIMARY KEY, username TEXT, profile_image_url TEXT, display_image_url  TEXT, download_location TEXT, caption TEXT, media_type TEXT, reference_url TEXT);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
    }
}

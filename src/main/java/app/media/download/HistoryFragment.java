/*
 * Shows the download history as a two-column grid with a username search box. Each f0 call starts
 * a LoadHistoryTask that reads the download_history table on a background thread, newest id first.
 * It keeps rows whose first stored file path still exists and deletes rows whose file is gone.
 * Back on the main thread it refills the shared entries list and switches between the grid and a
 * no-downloads view. The search box narrows entries into a separate list for the adapter, so
 * entries stays complete. The load relies on T having built the views, adapter and store.
 */
package app.media.download;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evvavan.android.R;

import app.model.DownloadItem;
import app.storage.DownloadHistoryStore;
import app.ui.adapter.DownloadHistoryAdapter;

import d.o.c.m;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HistoryFragment extends m {
    public ImageView clearInputButton;
    public EditText searchInput;
    public RelativeLayout progressLayout;
    public LinearLayout topContainer, noDownloadsLayout;
    public ImageView listViewButton;
    public RecyclerView downloadList;
    public DownloadHistoryAdapter adapter;
    public DownloadHistoryStore historyDb;
    public boolean isGridView = true;
    /**
     * Created in Q before T hands it to the adapter; the load task clears and refills this same
     * list object rather than replacing it.
     */
    public List<DownloadItem> entries;
    public int layoutIcon;

    @Override // d.o.c.m
    public void f0() {
        F = true;
        // An AsyncTask instance can run only once, so each call builds a new task and the history
        // is reread every time.
        new LoadHistoryTask().execute();
    }

    @Override // d.o.c.m
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
        this.entries = new ArrayList();
    }

    @Override // d.o.c.m
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_history, container, false);

        downloadList = root.findViewById(R.id.download_list);
        adapter = new DownloadHistoryAdapter(m(), entries);

        final int columns = 2;
        GridLayoutManager gridLayoutManager;
        gridLayoutManager = new GridLayoutManager(m(), columns);

        int pad = 20;
        downloadList.setLayoutManager(gridLayoutManager);
        // setPadding takes pixels, so this is 20 px on the left, right and bottom whatever the
        // screen density; with clipping off, items may draw into that padding.
        downloadList.setPadding(pad, 0, pad, pad);
        downloadList.setClipToPadding(false);
        downloadList.setClipChildren(false);
        downloadList.addItemDecoration(
            new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                    int pad = 20;
                    // Every item gets 20 px on both sides and below, so two neighbouring columns
                    // sit 20 + 20 = 40 px apart, and an outer column sits 20 + 20 = 40 px from the
                    // list edge once the list padding is added.
                    rect.set(pad, 0, pad, pad);
                }
            }
        );
        downloadList.setAdapter(adapter);
        clearInputButton = root.findViewById(R.id.clear_input);
        searchInput = root.findViewById(R.id.input_username);
        searchInput.addTextChangedListener(
            new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    String text = editable.toString();

                    ArrayList < DownloadItem > itemList = new ArrayList < > ();

                    // Case-insensitive substring match on username: typing "ann" keeps "Joanna"
                    // and "ANNE". An empty string is contained in every name, so clearing the box
                    // shows all entries again.
                    for (DownloadItem item: entries) {
                        if (item.username.toLowerCase().contains(text.toLowerCase())) {
                            itemList.add(item);
                        }
                    }

                    // The adapter gets a new list, so entries itself is never narrowed by a search
                    // and a later filter always starts from the full history.
                    adapter.items = itemList;
                    adapter.a_4.b();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Only text that is non-blank after trimming activates the clear button; a box
                    // holding just spaces keeps the inactive icon and no click listener.
                    if (s.toString().trim().length() >= 1) {
                        clearInputButton.setImageResource(R.drawable.active_cancel);
                        clearInputButton.setOnClickListener(new ClearTextListener(HistoryFragment.this));
                    } else {
                        clearInputButton.setImageResource(R.drawable.cancel_icon);
                        clearInputButton.setOnClickListener(null);
                    }
                }
            }
        );

        progressLayout = root.findViewById(R.id.progress);
        noDownloadsLayout = root.findViewById(R.id.no_downloads);
        topContainer = root.findViewById(R.id.top_container);

        TextView clearHistory = root.findViewById(R.id.clear_history);
        listViewButton = root.findViewById(R.id.list_view);
        // LoadHistoryTask reads historyDb, so the store has to be created here before any load
        // runs.
        historyDb = new DownloadHistoryStore(m());
        listViewButton.setOnClickListener(new LayoutToggleListener(this));
        return root;
    }

    @SuppressLint({
        "StaticFieldLeak"
    })
    public class LoadHistoryTask extends AsyncTask < Void, Void, Void > {
        // The rows kept by this load; entries, which the list shows, is refilled from them on the
        // main thread.
        public final ArrayList < DownloadItem > kept = new ArrayList < > ();

        @Override
        public Void doInBackground(Void[] array) {
            // The task opens the readable database itself, and onPostExecute closes the helper
            // again once the results are in.
            historyDb.database = historyDb.helper.getReadableDatabase();
            ArrayList < DownloadItem > list = new ArrayList < > ();
            // SELECT * returns columns in table order, and the reads below take them by position 0
            // to 7, so they depend on that column order.
            Cursor cursor = historyDb.database.rawQuery("SELECT  * FROM download_history ORDER BY id DESC", null);
            // moveToFirst returns false on an empty table, so the loop is skipped and the load
            // keeps nothing.
            if (cursor.moveToFirst()) {
                do {
                    DownloadItem item = new DownloadItem();
                    item.id = Integer.parseInt(cursor.getString(0));
                    item.username = cursor.getString(1);
                    item.profileImageUrl = cursor.getString(2);
                    item.displayImageUrl = cursor.getString(3);
                    item.downloadLocation = cursor.getString(4);
                    item.caption = cursor.getString(5);
                    item.mediaType = cursor.getString(6);
                    item.referenceUrl = cursor.getString(7);
                    list.add(item);
                } while (cursor.moveToNext());
            }
            cursor.close();
            Iterator < DownloadItem > iterator = list.iterator();
            while (iterator.hasNext()) {
                DownloadItem item = iterator.next();
                String downloadLocation = item.downloadLocation;
                // A row with a null location is neither kept nor deleted: it just drops out of
                // this load.
                if (downloadLocation != null) {
                    String[] split = downloadLocation.split(",");
                    // Only the first comma-separated path is checked: for "a.mp4,b.mp4" the row
                    // stays as long as a.mp4 exists, even if b.mp4 is gone.
                    if (new File(split[0]).exists()) {
                        kept.add(new DownloadItem(item.id, item.username, item.profileImageUrl, item.displayImageUrl, item.downloadLocation, item.caption, item.mediaType, item.referenceUrl));
                    } else {
                        // Removes a row whose file no longer exists, so that it is not read again
                        // on later loads.
                        historyDb.deleteDownload(item.id);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            HistoryFragment.this.historyDb.helper.close();
            // Refilled in place because the adapter and the search filter both hold this same list
            // object.
            entries.clear();
            entries.addAll(kept);
            // A filter leaves the adapter on its own copy: show the reloaded list again, filtered
            // anew by the text in the box.
            adapter.items = entries;
            // Setting the box to its own text fires afterTextChanged, which swaps adapter.items
            // for a filtered copy; with an empty box that copy holds every entry.
            searchInput.setText(searchInput.getText());
            adapter.a_4.b();

            // An empty history hides topContainer and the
            // spinner and shows the no-downloads view.
            if (entries.isEmpty()) {
                topContainer.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                noDownloadsLayout.setVisibility(View.VISIBLE);
            } else {
                noDownloadsLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                topContainer.setVisibility(View.VISIBLE);
                downloadList.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }
}

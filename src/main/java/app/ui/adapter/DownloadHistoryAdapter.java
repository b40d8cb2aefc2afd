/*
 * Shows a list of downloaded posts, one card per DownloadItem, with the owner's name, a preview of
 * the first media URL, a profile picture and a marker when the post holds more than one media URL.
 * The adapter keeps the context and list it was built with, and reads both when binding rows and
 * again when a card is clicked. A click on any card starts SinglePostView with that item's integer
 * id under the "id" extra, so the list must still hold the item at the clicked position.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvavan.android.R;
import com.evvavan.android.SinglePostView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.DownloadItem;

import e.c.a.j_2;

import java.util.List;

public class DownloadHistoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<DownloadItem> items;

    public DownloadHistoryAdapter(Context context, List<DownloadItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter reports no rows and onBindViewHolder is
        // never asked to read it.
        if (items == null || items.isEmpty()) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DownloadViewHolder viewHolder = (DownloadViewHolder) holder;
        viewHolder.owner.setText(items.get(position).username);

        // comma-separated media urls, the first one is shown as preview
        String[] urls = items.get(position).displayImageUrl.split(",");

        // preview image with a 300 ms cross-fade
        e.c.a.h_2 previewRequest = (e.c.a.h_2) e.c.a.b.d(context).l(urls[0]).l(R.drawable.placeholder_image);
        j_2 transition = new e.c.a.m.w.e.c_2();
        transition.a = new e.c.a.q.k.a(300, false);
        previewRequest.E(transition).B(viewHolder.preview);

        // The profile picture gets its own request with the same placeholder but without the
        // transition the preview uses.
        e.c.a.q.a profileRequest = (e.c.a.h_2) e.c.a.b.d(context).l(items.get(position).profileImageUrl).l(R.drawable.placeholder_image);
        ((e.c.a.h_2) profileRequest.o(e.c.a.m.w.g.i_2.b_3, Boolean.TRUE)).B(viewHolder.profileImage);

        // An empty displayImageUrl still splits into one entry, so it hides the marker; "a,b"
        // gives two entries and shows it. The GONE branch matters because holders are reused, and
        // a card last bound to a multi-media post would otherwise keep its marker.
        if (urls.length > 1) viewHolder.multipleIndicator.setVisibility(View.VISIBLE);
        else viewHolder.multipleIndicator.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.download_history_card, parent, false);
        return new DownloadViewHolder(view);
    }

    /**
     * Looks up the four views once when the card is inflated and registers itself as the click
     * listener of the whole card.
     */
    public class DownloadViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView owner;
        public ImageView preview, multipleIndicator;
        public CircleImageView profileImage;

        public DownloadViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            owner = itemView.findViewById(R.id.download_media_owner);
            preview = itemView.findViewById(R.id.download_media_preview);
            profileImage = itemView.findViewById(R.id.download_media_profile);
            multipleIndicator = itemView.findViewById(R.id.multiple_indicator);
        }

        @Override
        public void onClick(View view) {
            int position = h();
            int id = items.get(position).id;
            // SinglePostView gets only the id; the username and image URLs shown on the card are
            // not passed along.
            Intent intent = new Intent(context, SinglePostView.class);
            intent.putExtra("id", id);
            context.startActivity(intent);
        }
    }
}

/*
 * Shows saved media as a slider of previews, cross-fading each MediaItem's imageUrl into the image
 * and showing a play button only for items of type "video". Every bind attaches a new
 * PreviewClickListener that holds this adapter and the position. On click, that listener reads
 * filePath from items and starts VideoView with it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvavan.android.R;

import app.model.MediaItem;

import e.c.a.j_2;

import java.util.List;

public class PreviewSliderAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MediaItem> items;

    public PreviewSliderAdapter(Context context, List<MediaItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewViewHolder viewHolder = (PreviewViewHolder) holder;
        String type = items.get(position).type;
        String imageLink = items.get(position).imageUrl;

        // Visibility is set in both branches because a recycled holder may last have shown a
        // video.
        if (type.equals("video")) {
            viewHolder.playImage.setVisibility(View.VISIBLE);
        } else {
            viewHolder.playImage.setVisibility(View.GONE);
        }

        // preview image with a 300 ms cross-fade
        e.c.a.h_2 imageRequest = (e.c.a.h_2) e.c.a.b.d(context).l(imageLink).l(R.drawable.placeholder_image);
        j_2 transition = new e.c.a.m.w.e.c_2();
        transition.a = new e.c.a.q.k.a(300, false);
        imageRequest.E(transition).B(viewHolder.previewImage);

        // The listener is attached for image items too, but their play button is GONE and so
        // receives no taps.
        viewHolder.playImage.setOnClickListener(new PreviewClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.preview_media_slider, parent, false);
        return new PreviewViewHolder(view);
    }

    /**
     * Caches the preview image and play button found when the slide is inflated.
     */
    public class PreviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView previewImage, playImage;

        public PreviewViewHolder(View itemView) {
            super(itemView);
            previewImage = itemView.findViewById(R.id.preview_image);
            playImage = itemView.findViewById(R.id.play_image);
        }
    }
}

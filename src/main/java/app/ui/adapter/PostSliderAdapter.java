/*
 * Shows one post's media as swipeable pages, loading each MediaItem's imageUrl into a zoomable
 * image. Items of type "video" get a visible play button whose VideoClickListener, built from this
 * adapter and the bound position, later reads items and context to open the player. Other items
 * get the play button hidden and full zoom and panning. Because holders are recycled, each bind
 * sets every one of these flags in both branches.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvavan.android.CustomImageView.ZoomImageView;
import com.evvavan.android.R;

import app.model.MediaItem;

import java.util.List;

public class PostSliderAdapter extends RecyclerView.Adapter {
    public Context context;
    public List<MediaItem> items;

    public PostSliderAdapter(Context context, List<MediaItem> items) {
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
        PostViewHolder viewHolder = (PostViewHolder) holder;
        e.c.a.b.d(context).l(items.get(position).imageUrl).B(viewHolder.postImage);
        
        // Only the exact value "video" takes this branch; any other type, including a different
        // case, is treated as an image.
        if (items.get(position).type.equals("video")) {
            // videos open in the player, so the image itself must not zoom or move
            viewHolder.playImage.setVisibility(View.VISIBLE);
            // Raises the play button in its parent's drawing order so it sits above the image.
            viewHolder.playImage.bringToFront();
            // A new listener is made on every bind with the current position, so a reused holder
            // never opens the previous item's file.
            viewHolder.playImage.setOnClickListener(new VideoClickListener(this, position));
            viewHolder.postImage.setEnabled(false);
            viewHolder.postImage.setZoomable(false);
            viewHolder.postImage.setDoubleTapToZoom(false);
            viewHolder.postImage.setTranslatable(false);
        } else {
            viewHolder.playImage.setVisibility(View.GONE);
            // A holder reused from a video item gets its zoom and panning back.
            viewHolder.postImage.setEnabled(true);
            viewHolder.postImage.setZoomable(true);
            viewHolder.postImage.setDoubleTapToZoom(true);
            viewHolder.postImage.setTranslatable(true);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.postslider, parent, false);
        return new PostViewHolder(view);
    }

    /**
     * Caches the zoomable image and the play button, looked up once when the page view is
     * inflated.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        public ZoomImageView postImage;
        public ImageView playImage;

        public PostViewHolder(View itemView) {
            super(itemView);
            postImage = itemView.findViewById(R.id.post_image);
            playImage = itemView.findViewById(R.id.play_image);
        }
    }
}

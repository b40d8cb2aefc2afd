/*
 * Lists stories as cards, each with the owner's username and a round profile picture loaded from
 * profileUrl with a placeholder. Tapping the picture runs a StoryClickListener built from this
 * adapter and the bound position. That listener reads mediaId, profileUrl and username back from
 * items when clicked.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evvavan.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import app.model.StoryItem;

import java.util.ArrayList;

public class StoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<StoryItem> items;

    public StoryAdapter(Context context, ArrayList<StoryItem> items) {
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
        StoryViewHolder viewHolder = (StoryViewHolder) holder;
        
        viewHolder.username.setText(items.get(position).username);
        e.c.a.h_2 imageRequest = (e.c.a.h_2) e.c.a.b.d(context).l(items.get(position).profileUrl).l(R.drawable.placeholder_image);
        imageRequest.B(viewHolder.ownerImage);
        // Only the picture is clickable, not the whole card. A fresh listener per bind keeps the
        // stored position in step with the item shown.
        viewHolder.ownerImage.setOnClickListener(new StoryClickListener(this, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.story_card, parent, false);
        return new StoryViewHolder(view);
    }

    /**
     * Static because it needs nothing from the adapter instance; it only caches the two views of a
     * card.
     */
    public static class StoryViewHolder extends RecyclerView.ViewHolder {
        public TextView username;
        public CircleImageView ownerImage;

        public StoryViewHolder(View itemView) {
            super(itemView);
            ownerImage = itemView.findViewById(R.id.story_owner_image);
            username = itemView.findViewById(R.id.story_owner_username);
        }
    }
}

package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.evvavan.android.SingleStoryView;

import app.model.StoryItem;

/**
 * Opens one story with the item's media id, profile URL and username; the position is fixed when
 * the row is bound, so a listener must be rebound after the list changes.
 */
public final class StoryClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final int position;

    public StoryClickListener(StoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        StoryAdapter storyAdapter = adapter;
        int i = position;
        Intent intent = new Intent(storyAdapter.context, SingleStoryView.class);
        intent.putExtra("media_id", ((StoryItem) storyAdapter.items.get(i)).mediaId);
        intent.putExtra("profile", ((StoryItem) storyAdapter.items.get(i)).profileUrl);
        intent.putExtra("username", ((StoryItem) storyAdapter.items.get(i)).username);
        storyAdapter.context.startActivity(intent);
    }
}

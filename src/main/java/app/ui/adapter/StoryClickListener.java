/*
 * Opens SingleStoryView for one story, passing its media id, profile URL and username as the
 * "media_id", "profile" and "username" extras. The position is fixed when StoryAdapter binds, but
 * the item is read from the list at click time, so if the list changes in between, the click uses
 * whatever item is then at that index.
 */
package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.evvavan.android.SingleStoryView;


public final class StoryClickListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final int position;

    public StoryClickListener(StoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, SingleStoryView.class);
        intent.putExtra("media_id", adapter.items.get(position).mediaId);
        intent.putExtra("profile", adapter.items.get(position).profileUrl);
        intent.putExtra("username", adapter.items.get(position).username);
        adapter.context.startActivity(intent);
    }
}

package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.evvavan.android.VideoView;

/**
 * Opens the video player for the bound item, passing its saved file under the "location" extra the
 * player reads.
 */
public final class VideoClickListener implements View.OnClickListener {
    public final PostSliderAdapter adapter;
    public final int position;

    public VideoClickListener(PostSliderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        String url = adapter.items.get(position).filePath;
        Intent intent = new Intent(adapter.context, VideoView.class);
        intent.putExtra("location", url);
        adapter.context.startActivity(intent);
    }
}

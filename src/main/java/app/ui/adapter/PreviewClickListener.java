package app.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.evvavan.android.VideoView;

/**
 * Starts the video player for the bound preview item, with its saved file under the "location"
 * extra.
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final PreviewSliderAdapter adapter;
    public final int position;
    
    public PreviewClickListener(PreviewSliderAdapter adapter, int position) {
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

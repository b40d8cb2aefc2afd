package app.media.download;

import android.view.View;

/**
 * Binds a button to shareMedia with the fixed selection "all".
 */
public final class DownloadAllClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public DownloadAllClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.shareMedia("all");
    }
}

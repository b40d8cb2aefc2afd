package app.media.download;

import android.content.ClipData;
import android.util.Log;

public final class ClipboardCheckTask implements Runnable {

    public final HomeFragment fragment;


    @Override // java.lang.Runnable
    public final void run() {
        if (fragment.clipboard.hasPrimaryClip()) {
            ClipData.Item item = fragment.clipboard.getPrimaryClip().getItemAt(0);
            Log.d("HOME_FRAGMENT", e.b.a.a.a.n("getCopiedText: ").append((Object) item.getText()).toString());
            fragment.postLink = item.getText() == null ? "" : item.getText().toString();
            if (fragment.postLink.contains("/p/") || fragment.postLink.contains("instagram.com/stories/") || fragment.postLink.contains("instagram.com/reel/")) {
                if (d.i.c.a.a(fragment.r0(), "android.permission.READ_EXTERNAL_STORAGE") == 0) {
                    fragment.linkInput.setText(fragment.postLink);
                    if (fragment.postLink.contains("instagram.com/reel/")) {
                        HomeFragment homeFragment = fragment;
                        homeFragment.postLink = homeFragment.postLink.replace("reel", "p");
                    }
                } else if (!fragment.linkInput.getText().toString().equals(fragment.postLink)) {
                    fragment.linkInput.setText(fragment.postLink);
                    if (fragment.postLink.contains("instagram.com/reel/")) {
                        HomeFragment homeFragment2 = fragment;
                        homeFragment2.postLink = homeFragment2.postLink.replace("reel", "p");
                    }
                } else {
                    return;
                }
                fragment.fetchMedia(fragment.postLink);
            }
        }
    }

    public ClipboardCheckTask(HomeFragment fragment) {
        this.fragment = fragment;
    }

}

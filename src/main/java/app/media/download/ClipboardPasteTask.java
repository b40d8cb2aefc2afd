package app.media.download;

import android.util.Log;

public final class ClipboardPasteTask implements Runnable {

    public final ProfileDownloadFragment fragment;


    @Override // java.lang.Runnable
    public final void run() {
        if (fragment.clipboard.hasPrimaryClip()) {
            String text = fragment.clipboard.getPrimaryClip().getItemAt(0).getText().toString();
            if (d.i.c.a.a(fragment.r0(), "android.permission.READ_EXTERNAL_STORAGE") == 0 || !fragment.profileLinkInput.getText().toString().equals(text)) {
                fragment.loadProfile(text);
                return;
            }
            return;
        }
        Log.e("CLIPBOARD", "NO DATA");
    }

    public ClipboardPasteTask(ProfileDownloadFragment profileDownloadFragment) {
        fragment = profileDownloadFragment;
    }

}

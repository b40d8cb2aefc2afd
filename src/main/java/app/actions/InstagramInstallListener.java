/*
 * Dialog button handler that closes the dialog, then opens Instagram's listing through a market:
 * URI and falls back to the web store address.
 */
package app.actions;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Positive button of the "Instagram app is not installed" dialog: opens Instagram's store page,
 * or its web page when no store app is there.
 */
public final class InstagramInstallListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.instagram.android")));
        } catch (ActivityNotFoundException e) {
            // Reached when no installed app handles the market scheme, so the same listing opens
            // as an https page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android")));
        }
    }

    public InstagramInstallListener(Activity activity) {
        this.activity = activity;
    }
}

/*
 * Starts logout from a confirm dialog: dismisses the dialog, shows a progress dialog on Settings
 * and schedules LogoutTask for one second later.
 */
package app.actions;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.evvavan.android.Settings;

// Dialog click listener that starts the logout
public final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    public final Settings settings;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Show "Logging out..." loading
        settings.loadingDialog = ProgressDialog.show(settings, "", "Logging out...");
        // LogoutTask dismisses settings.loadingDialog, so that field has to be assigned before
        // this post.
        new Handler().postDelayed(new LogoutTask(settings), 1000L);
    }

    public LogoutConfirmListener(Settings settings) {
        this.settings = settings;
    }
}

/*
 * Handles the confirm click for deleting a post: closes the dialog, puts up a progress dialog on
 * SinglePostView, and schedules DeletePostTask.
 */
package app.actions;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.evvavan.android.SinglePostView;

public final class DeletePostConfirmListener implements DialogInterface.OnClickListener {
    public final SinglePostView view;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Show "Deleting post..." loading dialog
        view.progressDialog = ProgressDialog.show(view, "", "Deleting post...");
        // The progress dialog is stored on the view before this post because DeletePostTask
        // dismisses view.progressDialog when it runs 500 ms later.
        new Handler().postDelayed(new DeletePostTask(view), 500L);
    }

    public DeletePostConfirmListener(SinglePostView singlePostView) {
        this.view = singlePostView;
    }
}

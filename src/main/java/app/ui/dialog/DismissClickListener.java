/*
 * Handles the cancel button: it closes the offline dialog and stores isDismissed, so the receiver
 * shows no offline dialog again.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final ConnectivityReceiver receiver;

    public DismissClickListener(ConnectivityReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onClick(View view) {
        receiver.dialogShown = false;
        receiver.dialog.dismiss();
        receiver.preferences.putBoolean("isDismissed", true);
    }
}

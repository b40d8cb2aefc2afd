/*
 * Handles the retry button: it closes the current dialog, then reruns the receiver's check with
 * the original context and intent, which shows a fresh dialog if the device is still offline.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final ConnectivityReceiver receiver;
    public final Context context;
    public final Intent intent;

    public RetryClickListener(ConnectivityReceiver receiver, Context context, Intent intent) {
        this.receiver = receiver;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void onClick(View view) {
        // The flag is cleared first so that, if the device is online by now, the rerun takes
        // neither branch and shows no "Connected" toast.
        receiver.dialogShown = false;
        receiver.dialog.dismiss();
        receiver.onReceive(context, intent);
    }
}

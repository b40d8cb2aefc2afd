/*
 * Reacts to each broadcast by checking the active network. When offline, and the user has not
 * chosen to dismiss, it shows a non-cancelable dialog with retry and cancel buttons; when back
 * online after such a dialog, it hides it and shows a toast. The dialog and the dialogShown flag
 * live on the receiver so that DismissClickListener and RetryClickListener can change them. Once
 * the cancel button sets the isDismissed preference, no later broadcast shows the offline dialog.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import app.media.PreferenceStore;
import com.evvavan.android.R;

public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * True from the moment the offline dialog is shown until a button or a reconnect clears it; it
     * gates the reconnect branch and its toast.
     */
    public boolean dialogShown = false;
    public AlertDialog dialog = null;
    public PreferenceStore preferences;

    @Override
    public void onReceive(Context context, Intent intent) {
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(context);
        // The view is inflated before the network state is known, so each broadcast builds a fresh
        // view even when nothing is shown.
        View view = LayoutInflater.from(context).inflate(R.layout.no_internet_connection_dialog, null);
        alertBuilder.setView(view);
        // Rebuilt on each broadcast, because the Context arrives only here.
        preferences = new PreferenceStore(context);

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();

        // Having no active network counts as offline.
        boolean isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected();

        if (!isConnected && !preferences.getBoolean("isDismissed", false)) {
            // A dialog still up from an earlier broadcast gives way to the new one.
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = alertBuilder.create();
            dialogShown = true;
            // The dialog is made non-cancelable only after show, so back presses and outside taps
            // cannot close it; only the two buttons or a reconnect can.
            dialog.show();
            dialog.setCancelable(false);
            dialog.getWindow().setGravity(Gravity.CENTER);

            LinearLayout retry = view.findViewById(R.id.retry);
            LinearLayout cancel = view.findViewById(R.id.cancel);

            retry.setOnClickListener(new RetryClickListener(this, context, intent));
            cancel.setOnClickListener(new DismissClickListener(this));
            Toast.makeText(context, "No internet connection", Toast.LENGTH_SHORT).show();
        } else if (dialogShown) {
            dialogShown = false;
            Toast.makeText(context, "Connected to internet", Toast.LENGTH_SHORT).show();
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}

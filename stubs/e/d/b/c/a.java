// Stand-in for a small UI helper: a short toast (like any toast, shown from a thread with a
// looper) and a shown ProgressDialog with a message.
package e.d.b.c;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

public final class a {
    /** Shows text in a short toast. */
    public static void H(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** Shows a spinning ProgressDialog with the message and returns it. */
    public static ProgressDialog G(Context context, CharSequence message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}

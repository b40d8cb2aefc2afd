/*
 * Builds and posts one notification for each showMessage call. On Android 8 and later it first
 * registers the evvavan_messages channel and builds on it, while older versions use the builder
 * that takes no channel.
 */
package app.media;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.evvavan.android.R;

/**
 * Posts the app's status messages (purchase and download results) as notifications.
 */
public class PaymentHelper {
    public static final String CHANNEL_ID = "evvavan_messages";
    public final Context context;

    public PaymentHelper(Context context) {
        this.context = context;
    }

    public void showMessage(String title, String text) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists keeps the existing channel, so this runs
            // again on every message.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Messages", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(R.drawable.user_logo)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true);
        // The id is the current time cast to int, which keeps its low 32 bits, so each message
        // gets its own notification; two messages in the same millisecond share an id, and the
        // later one replaces the earlier.
        manager.notify((int) System.currentTimeMillis(), builder.build());
    }
}

// Stand-in for Glide's RequestBuilder: shows the placeholder at once, then, in a background
// thread, fetches (http/https) or reads (a file path) the model, decodes it with BitmapFactory scaled down near the
// view's size, and shows it on the main thread, through the transition when one is set. On
// failure the error drawable is shown (the placeholder stays when there is none).
package e.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class h_2 extends e.c.a.q.a {
    private final b glide;
    private final Object model;
    private int placeholderId;
    private int errorId;
    private j_2 transition;

    h_2(b glide, Object model) {
        this.glide = glide;
        this.model = model;
    }

    /** The drawable shown while loading. */
    public h_2 l(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    /** The drawable shown when loading fails. */
    public h_2 g(int errorId) {
        this.errorId = errorId;
        return this;
    }

    /** The transition for showing the loaded image. */
    public h_2 E(j_2 transition) {
        this.transition = transition;
        return this;
    }

    /** Loads the image into the view. */
    public void B(ImageView view) {
        // Glide cancels an earlier request for the view; this stub lets the earlier fetch run on
        // and drops its result in show.
        glide.targets.put(view, this);
        Context context = view.getContext();
        view.setImageDrawable(placeholderId != 0 ? context.getDrawable(placeholderId) : null);
        if (model == null || model.toString().isEmpty()) {
            show(view, null);
            return;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // If the view is not yet laid out, this stub uses the screen size; Glide waits for the
        // view's own size.
        int width = view.getWidth() > 0 ? view.getWidth() : metrics.widthPixels;
        int height = view.getHeight() > 0 ? view.getHeight() : metrics.heightPixels;
        glide.executor.execute(() -> {
            Bitmap bitmap = decode(width, height);
            glide.mainHandler.post(() -> show(view, bitmap));
        });
    }

    private void show(ImageView view, Bitmap bitmap) {
        // A newer request for the view wins.
        if (glide.targets.get(view) != this) return;
        glide.targets.remove(view);
        if (bitmap == null) {
            if (errorId != 0) view.setImageResource(errorId);
            return;
        }
        Drawable drawable = new BitmapDrawable(view.getResources(), bitmap);
        if (transition != null) {
            transition.a.b(view, drawable);
        } else {
            view.setImageDrawable(drawable);
        }
    }

    private Bitmap decode(int width, int height) {
        try {
            byte[] data = read();
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeByteArray(data, 0, data.length, options);
            options.inSampleSize = 1;
            // This only halves the image while both sides stay at or above the target. For
            // example, 4000×3000 into 1000×700 gives sample size 4 and a 1000×750 bitmap, while
            // Glide also scales between powers of two.
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private byte[] read() throws IOException {
        String source = model.toString();
        if (source.startsWith("http://") || source.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            try {
                if (connection.getResponseCode() / 100 != 2) {
                    throw new IOException("HTTP " + connection.getResponseCode() + " for " + source);
                }
                return readAll(connection.getInputStream());
            } finally {
                connection.disconnect();
            }
        }
        return readAll(new FileInputStream(source));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (in) {
            return in.readAllBytes();
        }
    }
}

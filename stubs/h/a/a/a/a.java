// Stand-in for one segment of the stories progress bar (storiesprogressview's progress bar): a
// faint track whose white fill grows from empty to full over the segment's duration, timed by a
// main-thread Handler so it can pause and resume, and reports its start and end to its owner.
package h.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.FrameLayout;

public class a extends FrameLayout {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    /** Told when a segment starts and when it ends (by time or by a(boolean)). */
    public interface Callback {
        void onStart(a segment);

        void onFinish(a segment);
    }

    /** The running fill, or null before the first start. */
    public Fill c;
    /** True from start until the fill ends or is cut short. */
    public boolean f;

    private final Callback callback;
    private final View fill;
    private long duration = 2000;

    public a(Context context, Callback callback) {
        super(context);
        this.callback = callback;
        View track = new View(context);
        track.setBackgroundColor(0x66FFFFFF);
        addView(track, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        fill = new View(context);
        fill.setBackgroundColor(0xFFFFFFFF);
        fill.setPivotX(0f);
        fill.setScaleX(0f);
        addView(fill, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** How long the fill takes, in ms. */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    /** Starts (or restarts) the fill from empty. */
    public void b() {
        stop();
        setFill(0f);
        Fill progress = new Fill(this, duration);
        progress.setAnimationListener(() -> {
            f = false;
            callback.onFinish(this);
        });
        c = progress;
        f = true;
        callback.onStart(this);
        progress.start();
    }

    /** Ends the fill now, full (max) or empty, and reports the end. */
    public void a(boolean max) {
        stop();
        setFill(max ? 1f : 0f);
        f = false;
        callback.onFinish(this);
    }

    /** Stops the fill where it is, without reporting. */
    public void stop() {
        if (c != null) {
            c.setAnimationListener(null);
            c.cancel();
        }
    }

    /** Empties the bar without reporting. */
    public void clear() {
        stop();
        f = false;
        setFill(0f);
    }

    public void pause() {
        c.pause();
    }

    public void resume() {
        c.resume();
    }

    void setFill(float fraction) {
        fill.setScaleX(fraction);
    }

    /** A pausable fill timer: every frame it grows the bar by the time passed while running. */
    public static final class Fill implements Runnable {
        private final a segment;
        private final long duration;
        private long elapsed;
        private long lastTick;
        private boolean running;
        private boolean done;
        private Runnable listener;

        Fill(a segment, long duration) {
            this.segment = segment;
            this.duration = Math.max(1, duration);
        }

        /** Called when the fill reaches the end; null for none. */
        public void setAnimationListener(Runnable listener) {
            this.listener = listener;
        }

        /** Stops the fill for good. */
        public void cancel() {
            done = true;
            running = false;
            HANDLER.removeCallbacks(this);
        }

        void start() {
            lastTick = SystemClock.uptimeMillis();
            running = true;
            HANDLER.post(this);
        }

        void pause() {
            if (!running) return;
            long now = SystemClock.uptimeMillis();
            elapsed += now - lastTick;
            running = false;
            HANDLER.removeCallbacks(this);
        }

        void resume() {
            if (running || done) return;
            lastTick = SystemClock.uptimeMillis();
            running = true;
            HANDLER.post(this);
        }

        @Override
        public void run() {
            if (!running || done) return;
            long now = SystemClock.uptimeMillis();
            elapsed += now - lastTick;
            lastTick = now;
            float fraction = Math.min(1f, (float) elapsed / duration);
            segment.setFill(fraction);
            if (fraction >= 1f) {
                done = true;
                running = false;
                if (listener != null) listener.run();
                return;
            }
            HANDLER.postDelayed(this, 16);
        }
    }
}

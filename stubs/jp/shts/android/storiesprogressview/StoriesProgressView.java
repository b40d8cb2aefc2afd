// Stand-in for storiesprogressview's StoriesProgressView: a row of segments (h.a.a.a.a), one per
// story item, filled one after another. When a segment ends the listener's b() is told, then the
// next one starts; after the last one the listener's c(index) is told. A segment cut short empty
// (reverse) tells the listener's a(index) the index now playing, then restarts the previous segment
// (or the first one again).
package jp.shts.android.storiesprogressview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class StoriesProgressView extends LinearLayout implements h.a.a.a.a.Callback {
    /** The segments, in order. */
    public final List<h.a.a.a.a> c = new ArrayList<>();
    /** Index of the segment playing, -1 before the first start. */
    public int e = -1;
    /** All segments have ended. */
    public boolean g;
    /** A skip (segment cut short full) is being handled. */
    public boolean h_4;
    /** A reverse (segment cut short empty) is being handled. */
    public boolean l;

    private a listener;
    private long duration = 2000;

    /** Listener of the segments' progress. */
    public interface a {
        /** Went back; index is the segment playing now. */
        void a(int index);

        /** The next segment has started: the next item should show. */
        void b();

        /** The last segment, at index, has ended. */
        void c(int index);
    }

    /**
     * Only this two-argument constructor exists here, and it ignores attrs. The library's
     * StoriesProgressView also offers a one-argument constructor, and it reads its progressCount
     * attribute from attrs to lay out segments at once; here no segment exists until
     * setStoriesCount runs.
     */
    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Makes count empty segments, dropping any earlier ones. */
    public void setStoriesCount(int count) {
        a();
        removeAllViews();
        c.clear();
        e = -1;
        g = h_4 = l = false;
        int gap = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            h.a.a.a.a segment = new h.a.a.a.a(getContext(), this);
            segment.setDuration(duration);
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            if (i > 0) params.setMarginStart(gap);
            addView(segment, params);
            c.add(segment);
        }
    }

    /** The duration of every segment, in ms. */
    public void setStoryDuration(long duration) {
        this.duration = duration;
        for (h.a.a.a.a segment : c) segment.setDuration(duration);
    }

    public void setStoriesListener(a listener) {
        this.listener = listener;
    }

    /** Stops every segment where it is; nothing more is reported. */
    public void a() {
        for (h.a.a.a.a segment : c) segment.stop();
    }

    /** Pauses the playing segment. */
    public void b() {
        if (e >= 0 && e < c.size()) c.get(e).pause();
    }

    /** Resumes the playing segment. */
    public void c() {
        if (e >= 0 && e < c.size()) c.get(e).resume();
    }

    @Override
    public void onStart(h.a.a.a.a segment) {
        e = c.indexOf(segment);
    }

    @Override
    public void onFinish(h.a.a.a.a segment) {
        int index = c.indexOf(segment);
        if (index < 0) return;
        if (l) {
            // Cut short empty: play the previous segment again, or this one when it is the first.
            if (index > 0) {
                index--;
                c.get(index).clear();
            }
            listener.a(index);
            c.get(index).b();
        } else if (index + 1 < c.size()) {
            listener.b();
            c.get(index + 1).b();
        } else {
            g = true;
            listener.c(index);
        }
        h_4 = false;
        l = false;
    }
}

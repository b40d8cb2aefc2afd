// Stand-in for Glide's DrawableCrossFadeFactory: fades from the drawable a view shows to the
// loaded one over a duration; with cross-fade enabled the old drawable also fades out.
package e.c.a.q.k;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class a {
    private final int duration;
    private final boolean crossFade;

    public a(int duration, boolean crossFade) {
        this.duration = duration;
        this.crossFade = crossFade;
    }

    /** Shows next on the view, fading in from what it shows now. */
    public void b(ImageView view, Drawable next) {
        Drawable previous = view.getDrawable();
        if (previous == null) previous = new ColorDrawable(Color.TRANSPARENT);
        TransitionDrawable transition = new TransitionDrawable(new Drawable[]{previous, next});
        transition.setCrossFadeEnabled(crossFade);
        view.setImageDrawable(transition);
        transition.startTransition(duration);
    }
}

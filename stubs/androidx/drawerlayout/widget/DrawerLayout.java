// Stand-in for AndroidX DrawerLayout: a FrameLayout whose child with a start/end layout_gravity is
// a drawer. A drawer stays hidden until opened; open, it slides in over the content above a dimming
// scrim, and a tap on the scrim closes it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * No edge swipe or drag opens or moves a drawer here, though the AndroidX DrawerLayout supports
 * both.
 */
public class DrawerLayout extends FrameLayout {
    private static final int ANIMATION_MS = 250;

    private final View scrim;
    private final List<View> openDrawers = new ArrayList<>();

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrim = new View(context);
        scrim.setBackgroundColor(0x99000000);
        scrim.setVisibility(GONE);
        scrim.setOnClickListener(v -> {
            for (View drawer : new ArrayList<>(openDrawers)) close(drawer);
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Drawers go last, above the scrim, so they are drawn over the content.
        List<View> drawers = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) drawers.add(getChildAt(i));
        }
        for (View drawer : drawers) removeView(drawer);
        addView(scrim, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (View drawer : drawers) {
            // Touches on the drawer must not reach the content below it.
            drawer.setClickable(true);
            drawer.setVisibility(INVISIBLE);
            addView(drawer);
        }
    }

    /** Finds the drawer view on the side the gravity names, or null. */
    public View e(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && childSide(child) == side) return child;
        }
        return null;
    }

    /** Whether the drawer is open. */
    public boolean m(View drawer) {
        // Any view is accepted here, and a view that is not a drawer gives false. The AndroidX
        // class throws IllegalArgumentException for such a view.
        return openDrawers.contains(drawer);
    }

    /** Closes the drawer on the side the gravity names, with animation. */
    public void b(int gravity) {
        // When no drawer is on that side, null reaches close and fails at drawer.animate() with a
        // NullPointerException. The AndroidX class throws IllegalArgumentException naming the
        // gravity instead.
        close(e(gravity));
    }

    /** Opens the drawer, sliding it in when animate is true. */
    public void p(View drawer, boolean animate) {
        if (!openDrawers.contains(drawer)) openDrawers.add(drawer);
        drawer.animate().cancel();
        scrim.animate().cancel();
        drawer.setVisibility(VISIBLE);
        scrim.setVisibility(VISIBLE);
        if (animate && drawer.getWidth() > 0) {
            drawer.setTranslationX(hiddenOffset(drawer));
            scrim.setAlpha(0f);
            drawer.animate().translationX(0f).setDuration(ANIMATION_MS);
            scrim.animate().alpha(1f).setDuration(ANIMATION_MS);
        } else {
            drawer.setTranslationX(0f);
            scrim.setAlpha(1f);
        }
    }

    /** The name of a gravity's side, for messages. */
    public static String j(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) return "LEFT";
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) return "RIGHT";
        return Integer.toHexString(gravity);
    }

    private void close(View drawer) {
        openDrawers.remove(drawer);
        drawer.animate().cancel();
        scrim.animate().cancel();
        Runnable hideDrawer = () -> {
            if (!openDrawers.contains(drawer)) drawer.setVisibility(INVISIBLE);
        };
        Runnable hideScrim = () -> {
            if (openDrawers.isEmpty()) scrim.setVisibility(GONE);
        };
        if (drawer.getWidth() > 0 && drawer.getVisibility() == VISIBLE) {
            drawer.animate().translationX(hiddenOffset(drawer)).setDuration(ANIMATION_MS).withEndAction(hideDrawer);
            if (openDrawers.isEmpty()) scrim.animate().alpha(0f).setDuration(ANIMATION_MS).withEndAction(hideScrim);
        } else {
            drawer.setTranslationX(hiddenOffset(drawer));
            hideDrawer.run();
            hideScrim.run();
        }
    }

    private float hiddenOffset(View drawer) {
        return childSide(drawer) == Gravity.LEFT ? -drawer.getWidth() : drawer.getWidth();
    }

    private int childSide(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private boolean isDrawer(View child) {
        if (child == scrim || !(child.getLayoutParams() instanceof LayoutParams)) return false;
        if (((LayoutParams) child.getLayoutParams()).gravity == LayoutParams.UNSPECIFIED_GRAVITY) return false;
        int side = childSide(child);
        return side == Gravity.LEFT || side == Gravity.RIGHT;
    }
}

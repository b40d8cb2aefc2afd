package app.actions;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Single shared instance; it declares no members of its own.
 */
public final class NoOpPageTransformer implements ViewPager2.g_2 {
    public static final NoOpPageTransformer instance = new NoOpPageTransformer();
}

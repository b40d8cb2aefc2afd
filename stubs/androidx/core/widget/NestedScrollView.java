// Stand-in for AndroidX NestedScrollView: the app only places it in a layout and shows/hides it,
// so the framework's ScrollView does the work.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * This is a plain ScrollView, so it takes no part in nested scrolling, unlike the AndroidX class.
 */
public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for AndroidX RecyclerView's LinearLayoutManager: the list's orientation (0 horizontal,
// 1 vertical), whether the items run in reverse, and its number of columns (1).
package androidx.recyclerview.widget;

/**
 * This only holds settings. The AndroidX class lays out the items itself.
 */
public class LinearLayoutManager {
    public final int orientation;
    public final boolean reverse;
    public final int spanCount;

    public LinearLayoutManager(int orientation, boolean reverse) {
        this(orientation, reverse, 1);
    }

    LinearLayoutManager(int orientation, boolean reverse, int spanCount) {
        this.orientation = orientation;
        this.reverse = reverse;
        this.spanCount = spanCount;
    }
}

// Stand-in for AndroidX Lifecycle's Lifecycle: the activity's lifecycle, handed to FragmentStateAdapter.
// The app only passes it on; nothing is asked of it.
package d.q;

public class g_2 {
}

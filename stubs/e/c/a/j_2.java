// Stand-in for Glide's TransitionOptions: the transition used when a loaded image is shown.
package e.c.a;

public class j_2 {
    /** The transition factory; none shows the image at once. */
    public e.c.a.q.k.a a;
}

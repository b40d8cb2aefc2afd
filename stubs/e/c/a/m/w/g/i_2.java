// Stand-in for Glide's GifOptions: the option key that turns GIF animation off. This loader decodes
// only a GIF's first frame, so a GIF is never animated.
package e.c.a.m.w.g;

public final class i_2 {
    public static final String b_3 = "e.c.a.m.w.g.i_2.DisableAnimation";
}

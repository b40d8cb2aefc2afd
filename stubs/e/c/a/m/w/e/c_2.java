// Stand-in for Glide's DrawableTransitionOptions: transition options for drawables.
package e.c.a.m.w.e;

import e.c.a.j_2;

public class c_2 extends j_2 {
}

// Stand-in for Glide's BaseRequestOptions: o(option, value) sets an option. The only option the app
// sets (e.c.a.m.w.g.i_2.b_3, no GIF animation) is what this loader always does, so none is kept.
package e.c.a.q;

public class a {
    /** Sets an option. */
    public a o(Object option, Object value) {
        return this;
    }
}

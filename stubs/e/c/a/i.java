// Stand-in for Glide's RequestManager: starts a request for a model (an http/https URL or a file
// path).
package e.c.a;

public class i {
    final b glide;

    i(b glide) {
        this.glide = glide;
    }

    /** A request that loads the model. */
    public h_2 l(Object model) {
        return new h_2(glide, model);
    }
}

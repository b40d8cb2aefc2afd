// Stand-in for Glide's BaseRequestOptions: placeholder and error drawables and keyed options.
package e.c.a.q;

import java.util.HashMap;
import java.util.Map;

public class a {
    protected int placeholderId;
    protected int errorId;
    protected final Map<Object, Object> options = new HashMap<>();

    /** The drawable shown while loading. */
    public a l(int placeholderId) {
        this.placeholderId = placeholderId;
        return this;
    }

    /** The drawable shown when loading fails. */
    public a g(int errorId) {
        this.errorId = errorId;
        return this;
    }

    /** Sets an option. */
    public a o(Object option, Object value) {
        options.put(option, value);
        return this;
    }
}

// Stand-in for Firebase Messaging's topics subscriber task: o(subscription) subscribes to its
// topic; a = the topics subscribed so far.
package e.d.d.v;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class z {
    public static final Set<String> a = Collections.synchronizedSet(new LinkedHashSet<>());

    public void o(o subscription) {
        a.add(subscription.a);
    }
}

// Stand-in for AndroidX Fragment's BackStackRecord (a fragment transaction) on the framework's
// FragmentTransaction: h(containerId, fragment, tag, 2) replaces the container's fragment (other
// operations add), e() commits.
package d.o.c;

import android.app.FragmentTransaction;

public final class a {
    public final FragmentTransaction transaction;

    public a(e0 manager) {
        transaction = manager.manager.beginTransaction();
    }

    public void h(int containerId, m fragment, String tag, int op) {
        // Any op other than 2 adds in this stub, while the library performs the op it is given.
        if (op == 2) {
            transaction.replace(containerId, fragment, tag);
        } else {
            transaction.add(containerId, fragment, tag);
        }
    }

    public int e() {
        return transaction.commit();
    }
}

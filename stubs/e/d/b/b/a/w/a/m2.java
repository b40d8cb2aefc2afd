// Stand-in for the Mobile Ads initialisation callback: a() marks the manager initialised and
// calls every queued listener with the status.
package e.d.b.b.a.w.a;

import e.d.b.b.a.v.c_2;

import java.util.ArrayList;
import java.util.List;

public final class m2 {
    public final n2 a;

    public m2(n2 manager) {
        this.a = manager;
    }

    public void a() {
        List<c_2> listeners;
        synchronized (a.a_4) {
            a.c = false;
            a.d = true;
            listeners = new ArrayList<>(a.b);
            a.b.clear();
        }
        e.d.b.b.a.v.b status = a.a();
        for (c_2 listener : listeners) {
            listener.a(status);
        }
    }
}

// Stand-in for the Mobile Ads settings client: s0 = set the initialisation listener,
// J0 = set the adapter creator (there are no adapters), k() = initialise (there is nothing to start, so it completes
// at once and tells the listener).
package e.d.b.b.a.w.a;

import android.os.RemoteException;

public final class e1 {
    public m2 a;

    public void s0(m2 listener) throws RemoteException {
        this.a = listener;
    }

    public void J0(e.d.b.b.h.a.i40 adapterCreator) throws RemoteException {
    }

    public void k() {
        if (a != null) {
            a.a();
        }
    }
}

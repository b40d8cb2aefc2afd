// Stand-in for AndroidX Fragment's Fragment on the framework's android.app.Fragment. The framework
// callbacks hand on to the ones the app overrides: onAttach to N, onCreate to Q, onCreateView to T,
// onResume to f0. F is the "super was called" flag (the app sets it; nothing here checks it), v the
// host. p0 registers a permission request (launched through the returned launcher) whose Boolean
// answer reaches the callback.
package d.o.c;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.function.Consumer;

public class m extends Fragment {
    public boolean F;
    public b0 v;
    /** Answer handlers of the registered permission requests; the index is the request code. */
    public final ArrayList<Consumer<int[]>> permissionResults = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        v = new b0(getActivity());
        N(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Q(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return T(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        f0();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode >= 0 && requestCode < permissionResults.size()) {
            permissionResults.get(requestCode).accept(grantResults);
        }
    }

    public void N(Context context) {
    }

    public void Q(Bundle savedInstanceState) {
    }

    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void f0() {
    }

    public Context m() {
        return getContext();
    }

    public r j() {
        return (r) getActivity();
    }

    public Context r0() {
        Context context = getContext();
        if (context == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return context;
    }

    public r q0() {
        r activity = j();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public Resources B() {
        return r0().getResources();
    }

    public String F(int resId) {
        return B().getString(resId);
    }

    public void C0(Intent intent) {
        startActivity(intent);
    }

    /**
     * AndroidX throws once the fragment is past its created state, but this stub has no such
     * check, so p0 may be called at any time. Each call appends a handler, so its request code is
     * its index in permissionResults: the first call gets 0 and the second gets 1, even when both
     * use the same contract.
     */
    public d.a.e.c_2<String> p0(d.a.e.h.c_2 contract, d.a.e.b<Boolean> callback) {
        int requestCode = permissionResults.size();
        permissionResults.add(grantResults -> callback.a(contract.c(grantResults)));
        return new d.a.e.c_2<String>() {
            @Override
            public void a(String permission, Object options) {
                if (contract.a(m.this, permission)) {
                    // Already held: answered at once, on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> callback.a(true));
                } else {
                    contract.b(m.this, permission, requestCode);
                }
            }
        };
    }
}

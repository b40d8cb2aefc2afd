package app.actions;

import com.evvavan.android.MainActivity;

import j.k0;

import java.io.IOException;

/**
 * Stores whether the server reports the account as premium.
 */
public class PremiumStatusCallback implements l.f_2<k0> {
    public final MainActivity activity;

    @Override
    public void b(l.d_2<k0> call, Throwable t) {
    }

    @Override
    public void a(l.d_2<k0> call, l.a0<k0> response) {
        // Premium state is only updated when the server returns a body
        if (response != null && response.b != null) {
            try {
                // Only the exact, case-sensitive body "active" gives true; any other text stores
                // false.
                activity.store.putBoolean("is_premium_user", response.b.J().equals("active"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public PremiumStatusCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

package app.actions;

import android.content.Intent;
import android.view.View;

import com.evvavan.android.MainActivity;
import com.evvavan.android.Settings;

import j.k0;

import java.io.IOException;

/**
 * Handles the verification reply for a purchase.
 */
public class PurchaseResponseCallback implements l.f_2<k0> {
    public final Settings settings;

    /**
     * A failed request only restores the settings layout; the premium flag is untouched.
     */
    @Override
    public void b(l.d_2<k0> call, Throwable t) {
        settings.holdOnLayout.setVisibility(View.GONE);
        settings.settingsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(l.d_2<k0> call, l.a0<k0> response) {
        // Only upgrade account if Server sends us SUCCESS
        if (response.b != null) {
            try {
                String status = response.b.J();
                // Only the exact body "success" upgrades the account. Another body, a null body or
                // an IOException leaves the flag unchanged.
                if (status.equals("success")) {
                    settings.prefs.putBoolean("is_premium_user", true);
                    settings.paymentHelper.showMessage("Purchase Successful of Snapkeep Pro \ud83c\udf89", "Your Snapkeep Pro Membership is now active for " + settings.payerPhone);
                    Intent intent = new Intent(settings, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    settings.startActivity(intent);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Runs whether or not the upgrade happened.
        settings.holdOnLayout.setVisibility(View.GONE);
        settings.settingsLayout.setVisibility(View.VISIBLE);
    }

    public PurchaseResponseCallback(Settings settings) {
        this.settings = settings;
    }
}

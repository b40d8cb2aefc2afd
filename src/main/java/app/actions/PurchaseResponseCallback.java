/*
 * Handles the reply to the submitPayment call from VerifyPurchaseTask. A success reply marks the
 * user premium, shows a message naming payerPhone and returns to MainActivity. Every outcome hides
 * holdOnLayout and shows settingsLayout again.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.evvavan.android.MainActivity;
import com.evvavan.android.Settings;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class PurchaseResponseCallback implements Callback<ResponseBody> {
    public final Settings settings;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // On a network failure the layouts are restored, no message is shown and the premium flag
        // is left untouched.
        settings.holdOnLayout.setVisibility(View.GONE);
        settings.settingsLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Only upgrade account if Server sends us SUCCESS
        if (response.body() != null) {
            try {
                // The comparison is exact and case-sensitive, so only the lowercase text success
                // upgrades the account. A reply such as SUCCESS or an empty body skips the upgrade
                // without any message.
                String status = response.body().string();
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
        // Also runs after the success branch, so the layouts are reset on every path that reaches
        // here.
        settings.holdOnLayout.setVisibility(View.GONE);
        settings.settingsLayout.setVisibility(View.VISIBLE);
    }

    public PurchaseResponseCallback(Settings settings) {
        this.settings = settings;
    }
}

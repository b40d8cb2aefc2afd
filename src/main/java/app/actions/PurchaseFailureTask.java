/*
 * Reports a failed purchase on Settings. It shows a message through paymentHelper, shows a toast
 * with the server's error description, and swaps holdOnLayout back to settingsLayout.
 */
package app.actions;

import android.view.View;
import android.widget.Toast;

import com.evvavan.android.Settings;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseFailureTask implements Runnable {
    public final Settings settings;
    public final String errorBody;

    @Override
    public final void run() {
        Settings settings = this.settings;
        String errorBody = this.errorBody;
        settings.paymentHelper.showMessage("Purchase Failed of Snapkeep Pro \ud83d\ude22", "Please try again");
        try {
            // Expects a body shaped like {"error":{"description":"..."}}. If parsing fails or
            // either key is missing, only the stack trace is printed, and the layouts are still
            // restored below.
            JSONObject json = new JSONObject(errorBody);
            Toast.makeText(settings, json.getJSONObject("error").getString("description"), Toast.LENGTH_SHORT).show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        settings.holdOnLayout.setVisibility(View.GONE);
        settings.settingsLayout.setVisibility(View.VISIBLE);
    }

    public PurchaseFailureTask(Settings settings, String errorBody) {
        this.settings = settings;
        this.errorBody = errorBody;
    }
}

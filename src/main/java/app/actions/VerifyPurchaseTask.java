/*
 * Collects the purchase fields passed at construction, the payer details held on Settings and the
 * stored ig_username. It then enqueues one submitPayment call whose reply goes to
 * PurchaseResponseCallback.
 */
package app.actions;

import android.preference.PreferenceManager;

import com.evvavan.android.R;
import com.evvavan.android.Settings;

// Sends the purchase details to the verification endpoint
public final class VerifyPurchaseTask implements Runnable {
    public final Settings settings;
    public final String packageName;
    public final String productId;
    public final String transactionId;
    public final String signature;
    public final String purchaseToken;

    @Override
    public final void run() {
        Settings settings = this.settings;
        String packageName = this.packageName;
        String productId = this.productId;
        String transactionId = this.transactionId;
        String signature = this.signature;
        String purchaseToken = this.purchaseToken;
        // Reads ig_username from the default preferences of settings.prefs.context. When that key
        // is absent, an empty string is sent instead of null.
        String username = PreferenceManager.getDefaultSharedPreferences(settings.prefs.context).getString("ig_username", "");

        // The URL and key come from string resources. All eleven arguments are strings, so their
        // order must match the parameter order of submitPayment. enqueue returns immediately, and
        // RetrofitClient's executor posts the callback to the main thread.
        RetrofitClient.getInstance().createService().submitPayment(
                settings.getResources().getString(R.string.verification_url),
                settings.getResources().getString(R.string.key),
                packageName, productId, transactionId, username,
                signature, purchaseToken,
                settings.payerName, settings.payerPhone, settings.payerEmail
        ).enqueue(new PurchaseResponseCallback(settings));
    }

    public VerifyPurchaseTask(Settings settings, String packageName,
                              String productId, String transactionId,
                              String signature, String purchaseToken) {
        this.settings = settings;
        this.packageName = packageName;
        this.productId = productId;
        this.transactionId = transactionId;
        this.signature = signature;
        this.purchaseToken = purchaseToken;
    }
}

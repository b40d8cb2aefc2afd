// Stand-in for Razorpay's Checkout (plain: no payment can be made here). open(activity, options)
// tells the activity, on the main thread, that the payment was not made.
package com.razorpay;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class Checkout {
    private static final int PAYMENT_CANCELED = 0;

    public static void preload(Context context) {
        // Nothing to warm up: no checkout page is loaded here.
    }

    public void setImage(int image) {
    }

    public void setKeyID(String keyId) {
    }

    /**
     * Unlike the real Checkout, no checkout page opens here: the activity's onPaymentError always
     * gets code 0 and a payment_cancelled error.
     */
    public void open(Activity activity, JSONObject options) {
        final String response;
        try {
            response = new JSONObject().put("error", new JSONObject()
                    .put("code", "BAD_REQUEST_ERROR")
                    .put("description", "Payment was not made")
                    .put("reason", "payment_cancelled")).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        PaymentResultWithDataListener listener = (PaymentResultWithDataListener) activity;
        new Handler(Looper.getMainLooper()).post(() -> listener.onPaymentError(PAYMENT_CANCELED, response, new PaymentData()));
    }
}

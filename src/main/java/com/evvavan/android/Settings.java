/*
 * Runs the settings screen, showing logout and either remove-ads or membership-detail controls
 * according to the stored login and premium flags. Its other handlers open policy pages, support
 * chat, transaction history and the libraries screen. Membership details come from an enqueued
 * request whose JSON reply fills a MembershipDetailsFragment, with a progress dialog dismissed in
 * every outcome. Checkout reports to this activity: success and error both swap in holdOnLayout
 * and, one second later, post VerifyPurchaseTask or PurchaseFailureTask. onResume preloads
 * Checkout and registers the connectivity receiver that onPause unregisters.
 */
package com.evvavan.android;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;

import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import d.b.c.j_2;

import app.actions.LogoutConfirmListener;
import app.actions.PurchaseFailureTask;
import app.actions.RetrofitClient;
import app.actions.VerifyPurchaseTask;
import app.media.PaymentHelper;
import app.media.PreferenceStore;
import app.media.download.MembershipDetailsFragment;
import app.media.download.PremiumPurchaseFragment;
import app.network.ResultCallback;
import app.ui.dialog.ConnectivityReceiver;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Settings extends j_2 implements PaymentResultWithDataListener, ResultCallback {

    //gui

    public LinearLayout logoutButton, membershipButton, removeAdsButton, holdOnLayout;

    public NestedScrollView settingsLayout;

    public ProgressDialog loadingDialog;

    //storage
    public PreferenceStore prefs;

    /**
     * Registered in onResume and unregistered in onPause; the two calls must stay paired.
     */
    public ConnectivityReceiver receiver = new ConnectivityReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        super.setContentView(R.layout.activity_settings);

        //Change status bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.dark));
        }
        //instantiate storage
        prefs = new PreferenceStore(this);

        //initialize gui
        logoutButton = findViewById(R.id.logout);
        membershipButton = findViewById(R.id.membership_detail);
        removeAdsButton = findViewById(R.id.remove_ads);
        removeAdsButton = findViewById(R.id.remove_ads);
        holdOnLayout = findViewById(R.id.hold_on);
        settingsLayout = findViewById(R.id.settings_layout);

        // Built on each creation with this activity.
        paymentHelper = new PaymentHelper(this);

        boolean isLoggedIn = prefs.getBoolean("is_Logged_in", false);
        boolean isPremiumUser = prefs.getBoolean("is_premium_user", false);

        // Logout shows only for a logged-in user.
        if (!isLoggedIn) {
            logoutButton.setVisibility(View.GONE);
        } else {
            logoutButton.setVisibility(View.VISIBLE);
        }

        // Exactly one of the two buttons is visible: a premium user sees membership details, and
        // everyone else sees remove-ads.
        if (!isPremiumUser) {
            removeAdsButton.setVisibility(View.VISIBLE);
            membershipButton.setVisibility(View.GONE);
        } else {
            membershipButton.setVisibility(View.VISIBLE);
            removeAdsButton.setVisibility(View.GONE);
        }
    }


    public PaymentHelper paymentHelper;

    public String payerName, payerEmail, payerPhone;

    @Override
    public void onResult(String plan, String duration, String amount) {
        payerName = plan;
        payerPhone = duration;
        payerEmail = amount;
    }

    /**
     * Executes when the back button is pressed
     *
     * @param v is the View of the icon that is pressed
     */
    public void goBack(View v) {
        finish();
    }

    public void showPremium(View v) {

        //show the premium purchase dialog
        PremiumPurchaseFragment premiumPurchaseFragment = new PremiumPurchaseFragment();
        premiumPurchaseFragment.I0(E(), "PremiumFragment");

    }

    /**
     * Assigned in membershipDetail before the request is enqueued, because both callbacks dismiss
     * it.
     */
    public ProgressDialog progressDialog;

    public void membershipDetail(View v) {
        progressDialog = ProgressDialog.show(this, "", "Getting membership details");

        String username = PreferenceManager.getDefaultSharedPreferences(prefs.context).getString("ig_username", "");
        RetrofitClient.getInstance()
                .createService().fetchMembership(getResources().getString(R.string.membership_url),username, getResources().getString(R.string.key))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) { //get data from the response
                        // When the response or its body is null, nothing is shown and only the dialog
                        // is dismissed.
                        if (response != null) {
                            if (response.body() != null) {
                                String res;
                                try {
                                    // The body is read once as a string; package_duration,
                                    // package_amount and expiry_format must all be present, or a
                                    // JSONException skips the fragment and the error is only
                                    // printed.
                                    res = response.body().string();
                                    JSONObject jsonObject = new JSONObject(res);
                                    String duration = jsonObject.getString("package_duration");
                                    String amount = jsonObject.getString("package_amount");
                                    String expiry = jsonObject.getString("expiry_format");

                                    MembershipDetailsFragment fragment = new MembershipDetailsFragment();
                                    fragment.durationText = duration;
                                    fragment.amountText = amount;
                                    fragment.expiryText = expiry;
                                    // The three text fields are set before I0 is called, with the
                                    // "MembershipFragment" tag.
                                    fragment.I0(E(), "MembershipFragment");
                                } catch (IOException | JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Runs after every onResponse path, including parse failures, so the
                        // dialog never stays open.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // On failure nothing is shown apart from the dialog closing.
                        progressDialog.dismiss();
                    }
                });
    }

    public void logout(View v) {

        // Only the positive button has a listener, LogoutConfirmListener; CANCEL passes null,
        // which with AlertDialog just dismisses.
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this, R.style.AlertDialogTheme);

        Spanned message = Html.fromHtml("<span style='color: #101010'>Are you sure want to logout?</span>");

        builder1.setMessage(message);
        builder1.setPositiveButton(
                "LOGOUT",
                new LogoutConfirmListener(this));

        builder1.setNegativeButton(
                "CANCEL",
                null);

        builder1.show();
    }

    public void chatSupport(View v) {
        // The premium flag is read fresh from preferences at click time, not taken from onCreate.
        if (prefs.getBoolean("is_premium_user", false)) {
            String mobile = getString(R.string.support_contact);
            // support_contact and a fixed greeting are substituted into the whatsapp_link pattern
            // with String.format, so that resource needs two placeholders in this order.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format(getString(R.string.whatsapp_link), mobile, "Hello Evvavan"))));
        } else
            Toast.makeText(this, "Only available for premium user", Toast.LENGTH_SHORT).show();
    }

    public void terms(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.appmaker.example/evvavan-app-privacy-policy/")));
    }

    public void refundPolicy(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.refund_policy_link))));
    }

    public void transaction(View v) {
        startActivity(new Intent(this, TransactionHistory.class));
    }

    public void libraries(View v) {
        startActivity(new Intent(this, Libraries.class));
    }

    /**
     * Created as the activity is built on the main thread, so the purchase tasks posted below run
     * on that thread.
     */
    public Handler handler = new Handler();

    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {

        // These locals shadow the fields with the same names; the fields are left unchanged here.
        String payerPhone = paymentData.getUserContact();
        String payerEmail = paymentData.getUserEmail();
        String orderId = paymentData.getOrderId();
        String payId = paymentData.getPaymentId();
        String paySignature = paymentData.getSignature();

        // The settings content is hidden behind holdOnLayout while verification is pending.
        holdOnLayout.setVisibility(View.VISIBLE);
        settingsLayout.setVisibility(View.GONE);

        // 1 * 1000 is a 1000 ms delay before VerifyPurchaseTask runs with the order id, payment
        // id, signature, phone and email.
        handler.postDelayed(new VerifyPurchaseTask(this, orderId, payId, paySignature, payerPhone, payerEmail), 1 * 1000);
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {

        holdOnLayout.setVisibility(View.VISIBLE);
        settingsLayout.setVisibility(View.GONE);

        // Errors take the same hold-on step, then PurchaseFailureTask receives the description
        // string after 1000 ms.
        handler.postDelayed(new PurchaseFailureTask(this, s), 1 * 1000);
    }

    //broadcast receiver

    @Override
    public void onPause() {
        super.onPause();
        // unregister ConnectivityReceiver
        unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // register ConnectivityReceiver
        Checkout.preload(getApplicationContext());

        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
    }

}

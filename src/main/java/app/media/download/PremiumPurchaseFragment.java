/*
 * Shows the premium plan sheet, reports the chosen plan to the host through ResultCallback, and
 * drives purchase and restore. Both actions need the is_Logged_in flag and otherwise show a login
 * prompt; when logged in they disable their button, show progress and send the stored ig_username
 * to the restore_url endpoint, passing the reply to OrderCallback or RestoreMembershipCallback.
 * showMembershipFound puts the purchase button back, and startCheckout opens Razorpay with the
 * plan and a given order id and amount. N must run before T, because T uses listener, and T
 * creates session, which both click handlers read.
 */
package app.media.download;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.razorpay.Checkout;
import com.evvavan.android.R;

import org.json.JSONObject;

import app.actions.RetrofitClient;
import app.media.PreferenceStore;
import app.network.ResultCallback;

// for premium purchase
public class PremiumPurchaseFragment extends e.d.b.c.h.e_2 {
    public LinearLayout starterContainer, yearlyContainer,restoreLayout,purchaseLayout;
    public RelativeLayout monthlyContainer;
    public RadioButton starterRadio, monthlyRadio, yearlyRadio;
    public TextView orderText, restoreText;

    /**
     * Defaults that T reports to listener; plan also forms the checkout description.
     */
    public String plan = "Monthly";
    public int price = 129;

    public PreferenceStore session;
    public ProgressBar orderProgress, restoreProgress;

    /**
     * Set from the attaching context in N; T calls onResult without a null check, so that context
     * must implement ResultCallback.
     */
    public ResultCallback listener;

    //membership already exists for this account
    public static void showMembershipFound(PremiumPurchaseFragment fragment) {
        // Undoes the busy state that onPurchaseClicked set, then offers restoring the membership
        // that was found.
        fragment.orderProgress.setVisibility(View.GONE);
        fragment.orderText.setText(R.string.Upgrade_to_premium);
        // Reattaches the purchase listener that onPurchaseClicked removed, so the button works
        // again.
        fragment.purchaseLayout.setOnClickListener(new PurchaseClickListener(fragment));

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.r0(), R.style.AlertDialogTheme);
        builder.setMessage(Html.fromHtml("<span style='color: #101010'>Membership found with this account.</span>"));
        // RESTORE goes to RestoreDialogListener; CANCEL has no listener and only closes the
        // dialog.
        builder.setPositiveButton("RESTORE", new RestoreDialogListener(fragment));
        builder.setNegativeButton("CANCEL", null);
        builder.show();
    }

    @Override
    public void N(Context context) {
        super.N(context);
        try {
            // A context that is not a ResultCallback leaves listener null, and the exception is
            // only printed.
            listener = (ResultCallback) context;
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_premium_purchase, container, false);

        starterRadio = view.findViewById(R.id.starter);
        monthlyRadio = view.findViewById(R.id.monthly);
        yearlyRadio = view.findViewById(R.id.yearly);
        purchaseLayout = view.findViewById(R.id.purchase);
        restoreLayout = view.findViewById(R.id.restore);
        starterContainer = view.findViewById(R.id.starter_container);
        yearlyContainer = view.findViewById(R.id.yearly_container);
        monthlyContainer = view.findViewById(R.id.monthly_container);
        orderProgress = view.findViewById(R.id.order_progress);
        restoreProgress = view.findViewById(R.id.restore_progress);
        orderText = view.findViewById(R.id.order_text);
        restoreText = view.findViewById(R.id.restore_text);

        // The session exists only after T, so the purchase and restore handlers rely on it having
        // run.
        session = new PreferenceStore(r0());
        // Reports the default plan with the fixed text "3 Months" and the price as a string, e.g.
        // "Monthly", "3 Months", "129", before any radio is tapped.
        listener.onResult(plan, "3 Months",String.valueOf(price));

        starterRadio.setOnClickListener(new StarterPlanListener(this));

        monthlyRadio.setOnClickListener(new SelectMonthlyPlanListener(this));

        yearlyRadio.setOnClickListener(new YearlyPlanListener(this));

        purchaseLayout.setOnClickListener(new PurchaseClickListener(this));

        restoreLayout.setOnClickListener(new RestoreClickListener(this));

        return view;
    }

    //for payment processing
    public void onPurchaseClicked() {
        boolean isLoggedIn = session.getBoolean("is_Logged_in", false);
        if (isLoggedIn) {
            // Removing the listener stops repeat taps while the request runs; showMembershipFound
            // sets it again.
            purchaseLayout.setOnClickListener(null);

            orderProgress.setVisibility(View.VISIBLE);
            orderText.setText(R.string.Initiating_payment);

            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(session.context);
            // Read from the default shared preferences of the session's context; it is an empty
            // string when nothing is stored.
            String username = sharedPreferences.getString("ig_username", "");

            // Purchase uses the same membership check as restore; OrderCallback decides what
            // follows from the reply.
            RetrofitClient.getInstance().createService()
                    .checkMembership(B().getString(R.string.restore_url), username, B().getString(R.string.key))
                    .enqueue(new OrderCallback(this));
        } else {
            showLoginPrompt("purchase");
        }
    }

    //for restoring membership
    public final void onRestoreClicked() {
        boolean isLoggedIn = session.getBoolean("is_Logged_in", false);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(session.context);
        String username = sharedPreferences.getString("ig_username", "");

        if (isLoggedIn) {
            restoreProgress.setVisibility(View.VISIBLE);
            restoreText.setText(R.string.restoring_purchase);

            // Unlike purchase, the restore button is cleared after the progress is shown; the
            // request goes to RestoreMembershipCallback.
            restoreLayout.setOnClickListener(null);
            RetrofitClient.getInstance().createService()
                    .checkMembership(B().getString(R.string.restore_url), username, B().getString(R.string.key))
                    .enqueue(new RestoreMembershipCallback(this));
        } else {
            showLoginPrompt("restore");
        }
    }

    //login prompt
    public final void showLoginPrompt(String action) {
        AlertDialog.Builder builder = new AlertDialog.Builder(r0(), R.style.AlertDialogTheme);
        // The action word goes into the message, e.g. "Login to restore membership.".
        builder.setMessage(Html.fromHtml("<span style='color: #101010'>Login to " + action + " membership.</span>"));
        builder.setPositiveButton("LOGIN", new LoginRedirectDialogListener(this));
        builder.setNegativeButton("CANCEL", null);
        builder.show();
    }

    //the order is made: the sheet closes and the checkout takes over
    public void onOrderCreated() {
        // Removes this sheet through the activity's fragment manager so that the checkout screen
        // is not covered.
        q0().getFragmentManager().beginTransaction().remove(this).commit();
    }

    //opens the Razorpay checkout
    public void startCheckout(String orderId, int amount) {
        // The amount and order id come from the caller and are passed on to the options unchanged.
        final Checkout co = new Checkout();

        // Set logo
        co.setImage(R.drawable.razorpay_logo);

        // Set key
        co.setKeyID(F(R.string.rzp_key));

        // Get Activity
        final d.o.c.r activity = q0();

        try {
            // Create payment json object for checkout
            JSONObject options = new JSONObject();
            options.put("name", "Evvavan Pro Membership");
            options.put("description", plan + " Package");

            options.put("theme.color", "#FF3A3A");
            options.put("currency", "INR");
            // Razorpay reads amount in the currency's smallest unit, so with INR a value of 12900
            // stands for 129 rupees.
            options.put("amount", amount);
            options.put("order_id", orderId);

            // Define other optional fields
            options.put("prefill.email", "");
            options.put("prefill.contact", "");

            // Open activity
            co.open(activity, options);
        } catch (Exception e) {
            // A failure to build the options or to open the checkout is only printed; the user
            // sees no message.
            e.printStackTrace();
        }
    }
}

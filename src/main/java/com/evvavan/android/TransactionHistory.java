/*
 * Shows the signed-in user's purchase history in a vertical RecyclerView. When the is_Logged_in
 * preference is true, it requests the transactions through RetrofitClient with the URL and key
 * from string resources and the stored ig_username. The reply goes to TransactionHistoryCallback
 * together with this activity. Otherwise the progress and list views are hidden and the empty
 * state is shown.
 */
package com.evvavan.android;

import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d.b.c.j_2;

import app.actions.RetrofitClient;
import app.actions.TransactionHistoryCallback;
import app.ui.adapter.TransactionHistoryAdapter;
import app.model.PaymentRecord;
import app.media.PreferenceStore;

import java.util.ArrayList;

public class TransactionHistory extends j_2 {

    /**
     * Backing list shared with the adapter; it starts empty.
     */
    public ArrayList<PaymentRecord> transactions;
    public PreferenceStore prefs;
    public RelativeLayout progressLayout;
    public LinearLayout emptyLayout;
    public RecyclerView historyView;
    public TransactionHistoryAdapter transactionAdapter;
    public TextView subtitleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(getResources().getColor(R.color.dark));
        }

        transactions = new ArrayList<>();
        prefs = new PreferenceStore(this);
        progressLayout = findViewById(R.id.progress);
        emptyLayout = findViewById(R.id.empty_transaction);
        historyView = findViewById(R.id.history_view);
        subtitleText = findViewById(R.id.transaction_sub);
        transactionAdapter = new TransactionHistoryAdapter(this, transactions);
        // vertical, not reversed
        historyView.setLayoutManager(new LinearLayoutManager(1, false));
        historyView.setAdapter(transactionAdapter);

        boolean isLoggedIn = prefs.getBoolean("is_Logged_in", false);
        if (isLoggedIn) {
            // The username defaults to empty when none has been stored.
            String username = PreferenceManager.getDefaultSharedPreferences(prefs.context)
                    .getString("ig_username", "");
            RetrofitClient.getInstance()
                    .createService()
                    .getTransactions(getResources().getString(R.string.transaction_url),
                            username,
                            getResources().getString(R.string.key))
                    .enqueue(new TransactionHistoryCallback(this));
        } else {
            // Logged-out users see the empty state with a prompt subtitle in place of a list.
            progressLayout.setVisibility(View.GONE);
            historyView.setVisibility(View.GONE);
            subtitleText.setText(R.string.see_your_purchase_history);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyLayout.animate().alpha(0.0f);
            emptyLayout.animate().alpha(1.0f);
        }
    }

    public void goBack(View view) {
        finish();
    }
}

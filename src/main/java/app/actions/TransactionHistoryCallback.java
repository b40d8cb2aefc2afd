/*
 * Fills the TransactionHistory screen with the payment records from a network call. The records
 * are appended to history.transactions, history.transactionAdapter.a_4.b() is called, and the
 * progress layout is hidden. The screen then shows the list or the empty layout depending on the
 * accumulated list. A failed call hides the progress layout and fades in the empty layout.
 */
package app.actions;

import android.view.View;

import app.model.PaymentRecord;

import com.evvavan.android.TransactionHistory;

import java.util.List;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionHistoryCallback implements Callback<List<PaymentRecord>> {
    public final TransactionHistory history;

    @Override
    public void onFailure(Call<List<PaymentRecord>> call, Throwable t) {
        history.progressLayout.setVisibility(View.GONE);
        history.emptyLayout.setVisibility(View.VISIBLE);
        history.emptyLayout.animate().alpha(0.0f);
        history.emptyLayout.animate().alpha(1.0f);
    }

    @Override
    public void onResponse(Call<List<PaymentRecord>> call, Response<List<PaymentRecord>> response) {
        List<PaymentRecord> responseBody = response.body();
        // A null body counts as zero records, so both a null body and an empty list take the empty
        // branch.
        int size = responseBody != null ? responseBody.size() : 0;
        if (size < 1) {
            history.progressLayout.setVisibility(View.GONE);
            history.historyView.setVisibility(View.GONE);
            history.emptyLayout.setVisibility(View.VISIBLE);
            history.emptyLayout.animate().alpha(0.0f);
            history.emptyLayout.animate().alpha(1.0f);
        } else {
            for (int i = 0; i < size; i++) {
                String id = responseBody.get(i).paymentId;
                String duration = responseBody.get(i).packageDuration;
                String date = responseBody.get(i).paymentDate;
                String price = responseBody.get(i).packageAmount;
                // The constructor receives id, amount, duration and date in that order, which is
                // not the order the fields are read above. Records are appended, so entries from
                // earlier loads remain.
                history.transactions.add(new PaymentRecord(id, price, duration, date));
            }
        }
        history.transactionAdapter.a_4.b();
        history.progressLayout.setVisibility(View.GONE);
        // Tests the accumulated list rather than this response. For example, a zero-size reply
        // after an earlier load of two records hides the empty layout again and shows historyView.
        if (history.transactions.isEmpty()) {
            history.emptyLayout.setVisibility(View.VISIBLE);
            history.emptyLayout.animate().alpha(0.0f);
            history.emptyLayout.animate().alpha(1.0f);
            return;
        }
        history.emptyLayout.setVisibility(View.GONE);
        history.historyView.setVisibility(View.VISIBLE);
    }

    public TransactionHistoryCallback(TransactionHistory transactionHistory) {
        this.history = transactionHistory;
    }
}

/*
 * Lists payment records, one row per PaymentRecord showing its duration, amount, payment id and
 * date as text. Both fields are final, so the adapter stays bound to the list it was given, and
 * updates must go into that same list. Each row holder listens for clicks on its whole row, copies
 * that row's payment id to the clipboard and confirms with a short toast.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.evvavan.android.R;

import app.model.PaymentRecord;

import java.util.ArrayList;

public class TransactionHistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList<PaymentRecord> items;

    public TransactionHistoryAdapter(Context context, ArrayList<PaymentRecord> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        if (items == null || items.isEmpty()) return 0;
        return items.size();
    }

    /**
     * Silences the lint warning on text built by concatenation instead of from string resources.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final TransactionViewHolder viewHolder = (TransactionViewHolder) holder;
        final PaymentRecord record = items.get(position);

        // Values are concatenated as they are, so a null field prints as "null". A packageAmount
        // of 499 is shown as "₹ 499".
        viewHolder.duration.setText("Evvavan Pro - " + record.packageDuration);
        viewHolder.amount.setText("\u20B9 " + record.packageAmount);
        // The "#" is only for display; the clipboard receives the raw paymentId without it.
        viewHolder.transactionId.setText("#" + record.paymentId);
        viewHolder.date.setText(record.paymentDate);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.transaction_history_list, parent, false);

        return new TransactionViewHolder(view);
    }

    public class TransactionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView duration, amount, transactionId, date;

        public TransactionViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            duration = itemView.findViewById(R.id.duration);
            amount = itemView.findViewById(R.id.amount);
            transactionId = itemView.findViewById(R.id.id);
            date = itemView.findViewById(R.id.date);
        }

        @Override
        public void onClick(View view) {
            // copy the payment id of the clicked row to the clipboard
            int position = h();
            String payment_id = items.get(position).paymentId;
            ClipboardManager clipboard = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            // "Copied Text" is only the clip's label; the copied content is the payment id alone.
            ClipData clip = ClipData.newPlainText("Copied Text", payment_id);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(context, "Transaction id copied", Toast.LENGTH_SHORT).show();
        }
    }
}

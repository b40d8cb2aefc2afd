/*
 * Handles the create-order reply. It resets the purchase control, parses the JSON body for the
 * order id and amount, then calls onOrderCreated and startCheckout with them. A missing body or a
 * network failure shows a retry toast. A body that cannot be read or lacks id or amount is only
 * logged.
 */
package app.media.download;

import android.view.View;
import android.widget.Toast;

import com.evvavan.android.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpgradeCallback implements Callback<ResponseBody> {
    public final PremiumPurchaseFragment fragment;


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The purchase control is made clickable again before anything else, so every path leaves
        // it usable.
        fragment.orderProgress.setVisibility(View.GONE);
        fragment.orderText.setText(R.string.Upgrade_to_premium);
        fragment.purchaseLayout.setOnClickListener(new PurchaseClickListener(fragment));
        if (response == null || response.body() == null) {
            Toast.makeText(this.fragment.r0(), "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            JSONObject json = new JSONObject(response.body().string());
            String id = json.getString("id");
            // getInt throws JSONException when amount is missing or not numeric, so checkout
            // starts only when both values are present.
            int amount = json.getInt("amount");
            fragment.onOrderCreated();
            fragment.startCheckout(id, amount);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        fragment.orderProgress.setVisibility(View.GONE);
        fragment.orderText.setText(R.string.Upgrade_to_premium);
        fragment.purchaseLayout.setOnClickListener(new PurchaseClickListener(fragment));
        Toast.makeText(fragment.r0(), "Something went wrong. Please try again", Toast.LENGTH_SHORT).show();
    }

    public UpgradeCallback(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }
}

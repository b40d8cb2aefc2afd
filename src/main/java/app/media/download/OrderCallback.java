/*
 * Handles the membership-status reply on the purchase screen. It resets the restore control, then
 * reports an existing membership when the body is exactly "active". Any other body requests a new
 * order for the chosen price, and that reply goes to UpgradeCallback.
 */
package app.media.download;

import android.view.View;
import android.widget.Toast;

import app.actions.RetrofitClient;

import com.evvavan.android.R;

import java.io.IOException;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCallback implements Callback<ResponseBody> {
    public final PremiumPurchaseFragment fragment;


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // The restore control is reset before the body is read, so it is usable again even if
        // reading fails or the body is null.
        fragment.restoreProgress.setVisibility(View.GONE);
        fragment.restoreText.setText(R.string.restore);
        fragment.restoreLayout.setOnClickListener(new RestoreClickListener(fragment));
        if (response != null && response.body() != null) {
            try {
                // string() reads the whole body stream, so its text is consumed here and cannot be
                // read a second time.
                if (response.body().string().equals("active")) {
                    PremiumPurchaseFragment.showMembershipFound(this.fragment);
                    return;
                }
                // The price is sent multiplied by 100, e.g. the starter price of 59 becomes 5900
                // and the yearly 499 becomes 49900.
                RetrofitClient.getInstance().createService().createOrder(fragment.B().getString(R.string.order_url), fragment.B().getString(R.string.key), fragment.price * 100).enqueue(new UpgradeCallback(fragment));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A failed request only shows a toast and resets the restore control; no order is
        // attempted.
        Toast.makeText(fragment.r0(), "Something went wrong", Toast.LENGTH_SHORT).show();
        fragment.restoreProgress.setVisibility(View.GONE);
        fragment.restoreText.setText(R.string.restore);
        fragment.restoreLayout.setOnClickListener(new RestoreClickListener(fragment));
    }

    public OrderCallback(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Updates the is_premium_user flag in MainActivity's store from a network reply. A failed call or
 * a missing body leaves the flag unchanged.
 */
package app.actions;

import com.evvavan.android.MainActivity;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.io.IOException;

public class PremiumStatusCallback implements Callback<ResponseBody> {
    public final MainActivity activity;

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // Premium state is only updated when the server returns a body
        if (response != null && response.body() != null) {
            try {
                // The flag becomes true only when the whole body equals active exactly. Any other
                // text, including text with trailing whitespace, stores false. string() consumes
                // the body.
                activity.store.putBoolean("is_premium_user", response.body().string().equals("active"));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public PremiumStatusCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}

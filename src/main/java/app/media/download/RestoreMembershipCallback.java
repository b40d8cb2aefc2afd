/*
 * Handles the restore-membership reply. It resets the restore control, then stores is_premium_user
 * according to whether the body is exactly "active". When active it confirms with a toast and
 * passes C0 an intent for MainActivity; otherwise it reports that no membership was found. A
 * network failure only shows an error and resets the control, leaving the stored flag unchanged.
 */
package app.media.download;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.evvavan.android.MainActivity;
import com.evvavan.android.R;

import java.io.IOException;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RestoreMembershipCallback implements Callback<ResponseBody> {
    public final PremiumPurchaseFragment fragment;


    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        fragment.restoreProgress.setVisibility(View.GONE);
        fragment.restoreText.setText(R.string.restore);
        fragment.restoreLayout.setOnClickListener(new RestoreClickListener(fragment));
        // A null response or body resets the control but leaves the stored flag and the screen
        // untouched, with no message.
        if (response != null && response.body() != null) {
            try {
                if (response.body().string().equals("active")) {
                    fragment.session.putBoolean("is_premium_user", true);
                    Toast.makeText(this.fragment.r0(), "Membership Active", Toast.LENGTH_SHORT).show();
                    Intent goto_main = new Intent(this.fragment.r0(), MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing MainActivity in
                    // the task instead of stacking a new one on top.
                    goto_main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    fragment.C0(goto_main);
                    return;
                }
                fragment.session.putBoolean("is_premium_user", false);
                Toast.makeText(fragment.r0(), "No active membership found", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Toast.makeText(fragment.r0(), "Something went wrong", Toast.LENGTH_SHORT).show();
        fragment.restoreProgress.setVisibility(View.GONE);
        fragment.restoreText.setText(R.string.restore);
        fragment.restoreLayout.setOnClickListener(new RestoreClickListener(fragment));
    }

    public RestoreMembershipCallback(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }
}

package app.media.download;

import com.evvavan.android.R;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeCallback implements l.f_2<j.k0> {
    public final PremiumPurchaseFragment fragment;


    @Override
    public void a(l.d_2<j.k0> call, l.a0<j.k0> response) {
        fragment.orderProgress.setVisibility(8);
        fragment.orderText.setText(R.string.Upgrade_to_premium);
        fragment.purchaseLayout.setOnClickListener(new ShowHelpClickListener(this));
        if (response == null || response.b == null) {
            e.d.b.c.a.H(this.fragment.r0(), "Something went wrong. Please try again");
            return;
        }
        try {
            JSONObject json = new JSONObject(response.b.J());
            String id = json.getString("id");
            int amount = json.getInt("amount");
            fragment.onOrderCreated();
            fragment.startCheckout(id, amount);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void b(l.d_2<j.k0> call, Throwable t) {
        fragment.orderProgress.setVisibility(8);
        fragment.orderText.setText(R.string.Upgrade_to_premium);
        fragment.purchaseLayout.setOnClickListener(new ShowPreviewClickListener(this));
        e.d.b.c.a.H(fragment.r0(), "Something went wrong. Please try again");
    }

    public UpgradeCallback(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }
}

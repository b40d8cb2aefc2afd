package app.media.download;

import app.actions.RetrofitClient;

import com.evvavan.android.R;

import java.io.IOException;

public class OrderCallback implements l.f_2<j.k0> {
    public final PremiumPurchaseFragment fragment;


    @Override
    public void a(l.d_2<j.k0> call, l.a0<j.k0> response) {
        fragment.restoreProgress.setVisibility(8);
        fragment.restoreText.setText(R.string.restore);
        fragment.restoreLayout.setOnClickListener(new ShowPlansClickListener(this));
        if (response != null && response.b != null) {
            try {
                if (response.b.J().equals("active")) {
                    PremiumPurchaseFragment.showMembershipFound(this.fragment);
                    return;
                }
                PremiumPurchaseFragment fragment = this.fragment;
                RetrofitClient.getInstance().createService().createOrder(fragment.B().getString(R.string.order_url), fragment.B().getString(R.string.key), fragment.price * 100).J(new UpgradeCallback(fragment));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void b(l.d_2<j.k0> call, Throwable t) {
        e.d.b.c.a.H(fragment.r0(), "Something went wrong");
        fragment.restoreProgress.setVisibility(8);
        fragment.restoreText.setText(R.string.restore);
        fragment.restoreLayout.setOnClickListener(new OpenSupportClickListener(this));
    }

    public OrderCallback(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }
}

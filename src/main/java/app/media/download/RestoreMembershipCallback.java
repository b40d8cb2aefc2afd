package app.media.download;

import android.content.Intent;

import com.evvavan.android.MainActivity;
import com.evvavan.android.R;

import java.io.IOException;

public class RestoreMembershipCallback implements l.f_2<j.k0> {
    public final PremiumPurchaseFragment fragment;


    @Override
    public void a(l.d_2<j.k0> call, l.a0<j.k0> response) {
        fragment.restoreProgress.setVisibility(8);
        fragment.restoreText.setText(R.string.restore);
        fragment.restoreLayout.setOnClickListener(new ReturnClickListener(this));
        if (response != null && response.b != null) {
            try {
                if (response.b.J().equals("active")) {
                    fragment.session.putBoolean("is_premium_user", true);
                    e.d.b.c.a.H(this.fragment.r0(), "Membership Active");
                    Intent goto_main = new Intent(this.fragment.r0(), MainActivity.class);
                    goto_main.addFlags(67108864);
                    fragment.C0(goto_main);
                    return;
                }
                fragment.session.putBoolean("is_premium_user", false);
                e.d.b.c.a.H(fragment.r0(), "No active membership found");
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
        fragment.restoreLayout.setOnClickListener(new DismissClickListener(this));
    }

    public RestoreMembershipCallback(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }
}

package app.media.download;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener {

    public final PremiumPurchaseFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.onPurchaseClicked();
    }

    public RefreshClickListener(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }

}

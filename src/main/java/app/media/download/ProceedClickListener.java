package app.media.download;

import android.view.View;

public final class ProceedClickListener implements View.OnClickListener {

    public final PremiumPurchaseFragment fragment;


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        fragment.onRestoreClicked();
    }

    public ProceedClickListener(PremiumPurchaseFragment fragment) {
        this.fragment = fragment;
    }

}

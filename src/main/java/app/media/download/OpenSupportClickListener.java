package app.media.download;

import android.view.View;

/**
 * Clicks forward to onRestoreClicked on the OrderCallback's fragment, ignoring which view was
 * tapped.
 */
public final class OpenSupportClickListener implements View.OnClickListener {
    public final OrderCallback owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.fragment.onRestoreClicked();
    }

    public OpenSupportClickListener(OrderCallback orderCallback) {
        owner = orderCallback;
    }
}

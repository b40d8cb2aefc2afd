package app.media.download;

import android.view.View;

/**
 * Clicks forward to onRestoreClicked on the OrderCallback's fragment, whatever view was tapped.
 */
public final class ShowPlansClickListener implements View.OnClickListener {
    public final OrderCallback owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        owner.fragment.onRestoreClicked();
    }

    public ShowPlansClickListener(OrderCallback orderCallback) {
        owner = orderCallback;
    }
}

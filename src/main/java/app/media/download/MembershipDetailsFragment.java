/*
 * Shows a membership's duration, amount and expiry in the fragment_membership_details layout. It
 * reads three string fields, which must be set before T runs.
 */
package app.media.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvavan.android.R;

public class MembershipDetailsFragment extends e.d.b.c.h.e_2 {
    /**
     * Shown after a rupee sign and a space, so "59" appears as "₹ 59", and a null value shows "₹
     * null".
     */
    public String amountText;
    public String durationText;
    public String expiryText;

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membership_details, container, false);
        TextView duration = view.findViewById(R.id.package_duration);
        TextView amount = view.findViewById(R.id.package_amount);
        TextView expiry = view.findViewById(R.id.package_expiry);
        // The fields are copied into the views only once, here, so later changes to them do not
        // reach the screen.
        duration.setText(this.durationText);
        amount.setText("₹ " + this.amountText);
        expiry.setText(this.expiryText);
        return view;
    }
}

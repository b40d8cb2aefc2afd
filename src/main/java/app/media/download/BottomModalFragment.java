/*
 * Fills a bottom modal layout with the titleText and extraText strings and attaches a
 * CopyTextListener, bound to this fragment, to the copy button. The strings are read only when T
 * builds the view, so they must be set before then, and later changes to them do not reach the
 * views.
 */
package app.media.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvavan.android.R;

import e.d.b.c.h.e_2;

public class BottomModalFragment extends e_2 {
    public TextView titleView, extraView;
    public LinearLayout copyButton;
    public String titleText, extraText;

    @Override
    public void Q(Bundle savedInstanceState) {
        super.Q(savedInstanceState);
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_modal_data, container, false);

        titleView = view.findViewById(com.razorpay.R.id.title);
        extraView = view.findViewById(R.id.extra_data);
        copyButton = view.findViewById(R.id.copy_data);


        titleView.setText(titleText);
        extraView.setText(extraText);

        copyButton.setOnClickListener(new CopyTextListener(this));

        return view;
    }
}

// Stand-in for Material TabLayout: a row of equal-width text tabs. The selected tab shows its text
// in the theme's accent colour with an accent underline; clicking a tab selects it and tells the
// listeners.
package com.google.android.material.tabs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TabLayout extends LinearLayout {
    /** The tabs, in order. */
    public final ArrayList<g_2> a_4 = new ArrayList<>();
    /** The tab selection listeners. */
    public final ArrayList<d_2> J = new ArrayList<>();

    private g_2 selectedTab;
    private final int selectedColor;
    private final int normalColor;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        TypedArray theme = context.obtainStyledAttributes(
                new int[]{android.R.attr.colorAccent, android.R.attr.textColorSecondary});
        selectedColor = theme.getColor(0, 0xFF000000);
        normalColor = theme.getColor(1, 0xFF808080);
        theme.recycle();
        indicatorPaint.setColor(selectedColor);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                getResources().getDisplayMetrics());
    }

    /** Listener of tab selection. */
    public interface d_2 {
        /** The selected tab was selected again. */
        void a(g_2 tab);

        /** The tab stopped being the selected one. */
        void b(g_2 tab);

        /** The tab became the selected one. */
        void c(g_2 tab);
    }

    /** One tab. */
    public static class g_2 {
        /** Its position in the row, -1 until added. */
        public int d = -1;
        TextView view;

        /** Sets the tab's text. */
        public g_2 a(CharSequence text) {
            view.setText(text);
            return this;
        }
    }

    /** A new tab for this row, not yet added. */
    public g_2 h() {
        g_2 tab = new g_2();
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setAllCaps(true);
        view.setMaxLines(1);
        view.setTextColor(normalColor);
        TypedValue background = new TypedValue();
        if (getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true)) {
            view.setBackgroundResource(background.resourceId);
        }
        view.setOnClickListener(v -> j(tab, true));
        tab.view = view;
        return tab;
    }

    /** Adds the tab at the end of the row, selecting it when setSelected is true. */
    public void a(g_2 tab, boolean setSelected) {
        tab.d = a_4.size();
        a_4.add(tab);
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) j(tab, true);
    }

    /** The tab at index. */
    public g_2 g(int index) {
        return a_4.get(index);
    }

    /** Selects the tab and tells the listeners. */
    public void j(g_2 tab, boolean updateIndicator) {
        g_2 previous = selectedTab;
        if (previous == tab) {
            for (int i = J.size() - 1; i >= 0; i--) J.get(i).a(tab);
            return;
        }
        selectedTab = tab;
        for (g_2 each : a_4) {
            each.view.setSelected(each == tab);
            each.view.setTextColor(each == tab ? selectedColor : normalColor);
        }
        invalidate();
        if (previous != null) {
            for (int i = J.size() - 1; i >= 0; i--) J.get(i).b(previous);
        }
        for (int i = J.size() - 1; i >= 0; i--) J.get(i).c(tab);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selectedTab != null) {
            View view = selectedTab.view;
            canvas.drawRect(view.getLeft(), getHeight() - indicatorHeight, view.getRight(), getHeight(), indicatorPaint);
        }
    }
}

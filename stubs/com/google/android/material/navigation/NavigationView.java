// Stand-in for Material NavigationView: a scrolling column holding the header layout named by
// app:headerLayout, then one row per item of the menu named by app:menu. The menu is inflated by
// the framework's MenuInflater, which binds each item's android:onClick to the activity method of
// that name; a click on a row performs its item, so that method is called with the MenuItem.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evvavan.android.R;

public class NavigationView extends FrameLayout {
    /** Holds the header: field b is the layout the header is inflated into. */
    public final HeaderHolder g;

    private final LinearLayout rows;
    private final Menu menu;
    private final int maxWidth;

    /** Holder of the header layout. */
    public static final class HeaderHolder {
        public final LinearLayout b;

        HeaderHolder(LinearLayout b) {
            this.b = b;
        }
    }

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = dp(280);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        column.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        rows.setPadding(0, dp(8), 0, dp(8));
        column.addView(rows, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        g = new HeaderHolder(header);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationView);
        int headerLayout = a.getResourceId(R.styleable.NavigationView_headerLayout, 0);
        int menuRes = a.getResourceId(R.styleable.NavigationView_menu, 0);
        a.recycle();

        if (headerLayout != 0) LayoutInflater.from(context).inflate(headerLayout, header, true);
        menu = new PopupMenu(context, this).getMenu();
        if (menuRes != 0) {
            new MenuInflater(context).inflate(menuRes, menu);
            addRows(menu);
        }
    }

    private void addRows(Menu items) {
        TypedArray theme = getContext().obtainStyledAttributes(
                new int[]{android.R.attr.textColorPrimary, android.R.attr.selectableItemBackground});
        // Every item gets a plain text row here, hidden items included, with no icon, checked
        // highlight or submenu. The Material NavigationView leaves hidden items out and shows
        // icons, checked state and submenus.
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTypeface(Typeface.DEFAULT_BOLD);
            row.setSingleLine(true);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(16), 0, dp(16), 0);
            row.setMinHeight(dp(48));
            row.setTextColor(theme.getColor(0, 0xFF808080));
            row.setBackgroundResource(theme.getResourceId(1, 0));
            row.setOnClickListener(v -> menu.performIdentifierAction(item.getItemId(), Menu.FLAG_PERFORM_NO_CLOSE));
            rows.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        theme.recycle();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Wrapped width is capped like a drawer's.
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        if (mode == MeasureSpec.AT_MOST) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.min(MeasureSpec.getSize(widthMeasureSpec), maxWidth), MeasureSpec.EXACTLY);
        } else if (mode == MeasureSpec.UNSPECIFIED) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

/*
 * A GridView that, after layout, measure, scroll and configuration changes, copies the longest
 * title among each row of attached children into every child's placeholder_title view. numColumns
 * mirrors the column count, taken from android:numColumns at inflation or from setNumColumns, and
 * setHeights uses it to split the children into rows. Most triggers post setHeights to the UI
 * thread; onLayout calls it directly once the children are placed.
 */
package com.telsaria.dream.fragment.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.telsaria.dream.R;

public class AutoGridView extends GridView {
    private static final String TAG = "AutoGridView";

    /**
     * setHeights groups children by this value, so it must equal the grid's real column count.
     */
    private int numColumns;
    private int numColumnsID;

    /**
     * Starts at 0 and is compared on each scroll, so setHeights is posted only when the first
     * visible position changes.
     */
    private int previousFirstVisible;

    public AutoGridView(Context context) {
        // Without attributes, numColumns stays 1 until setNumColumns is called.
        super(context);
        this.numColumns = 1;
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.numColumns = 1;
        init(attrs);
    }

    public AutoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.numColumns = 1;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Get the numColumns and set it as the number of columns.
        numColumnsID = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "numColumns", -1);
        if(numColumnsID != -1) {
            try {
                numColumns = getContext().getResources().getInteger(numColumnsID);
            } catch (Exception ex) {
                numColumns = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 3);
            }
        } else {

            numColumns = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "numColumns", 3);
        }
        super.setNumColumns(numColumns);
        Log.d(TAG, "numColumns set to: " + numColumns);
    }

    private void setHeights() {
        ListAdapter listAdapter = getAdapter();
        if (listAdapter == null || numColumns <= 0) {
            return; // No adapter or invalid number of columns, do nothing
        }

        // Counts only attached children, so j indexes on-screen cells rather than adapter
        // positions.
        int itemCount = getChildCount();
        if (itemCount == 0) {
            return; // No items, do nothing
        }

        // Iterate through items in steps of numColumns
        for (int i = 0; i < itemCount; i += numColumns) {
            // With 3 columns and 7 children, the groups are 0–2, 3–5 and 6 alone, since groupEnd =
            // min(9, 7) = 7.
            int groupEnd = Math.min(i + numColumns, itemCount);

            // Find the longest title in the current group
            String longestTitle = "";
            for (int j = i; j < groupEnd; j++) {
                View child = getChildAt(j);
                if (child != null) {
                    TextView titleView = child.findViewById(R.id.title);
                    if (titleView != null) {
                        String title = titleView.getText().toString();
                        // Length is compared by characters, and the strict > keeps the first of
                        // equal-length titles.
                        if (title.length() > longestTitle.length()) {
                            longestTitle = title;
                        }
                    }
                }
            }

            // Set the longest title in the placeholder_title TextView for each item in the group
            if (!longestTitle.isEmpty()) {
                for (int j = i; j < groupEnd; j++) {
                    View child = getChildAt(j);
                    if (child != null) {
                        TextView placeholderTitleView = child.findViewById(R.id.placeholder_title);
                        if (placeholderTitleView != null) {
                            placeholderTitleView.setText(longestTitle);
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // Deferred with post so it runs as a later message on the UI thread, not inside the
        // callback.
        post(this::setHeights);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Called after super places the children, so getChildAt returns the laid-out cells.
        setHeights();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getChildCount() > 0) {
            // Posted so it runs after the current measure pass rather than during it.
            post(() -> AutoGridView.this.setHeights());
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        int firstVisible = getFirstVisiblePosition();
        if (previousFirstVisible != firstVisible) {
            previousFirstVisible = firstVisible;
            post(this::setHeights);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    @Override
    public void setNumColumns(int numColumns) {
        // Keeps the field in step with the grid so that later setHeights calls group by the new
        // count.
        this.numColumns = numColumns;
        super.setNumColumns(numColumns);
    }

}

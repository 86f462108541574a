/*
 * Reads android:columnWidth once at construction, and after every measure sets the
 * GridLayoutManager's span count to the number of such columns that fit the measured width.
 */
package com.lanlemex.instadownloader.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose number of columns fits its width, given android:columnWidth.
 */
public class AutofitRecyclerGrid extends RecyclerView {

    private final int columnWidth;

    public AutofitRecyclerGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When the attribute is absent the value is 0, and onMeasure then leaves the span count
        // untouched.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.columnWidth});
        columnWidth = array.getDimensionPixelSize(0, 0);
        array.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        // Example: 480 px wide with 120 px columns gives 4 spans, and 100 px gives 0, raised to 1;
        // the layout manager must be a GridLayoutManager or the cast throws.
        if (columnWidth > 0) {
            ((GridLayoutManager) getLayoutManager()).setSpanCount(Math.max(1, getMeasuredWidth() / columnWidth));
        }
    }
}

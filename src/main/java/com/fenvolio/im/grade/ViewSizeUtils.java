/*
 * Fixes the layout size of a GridView nested in a scrolling list from the adapter's first cell,
 * assuming all cells share that size.
 */
package com.fenvolio.im.grade;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * Sizes views that sit inside scrolling lists, where they cannot size themselves.
 */
public class ViewSizeUtils {

    /**
     * Gives a grid inside a list item the width of its columns and the height of all its rows,
     * measured from its first cell; a grid without items keeps its size.
     */
    public static void setGridViewSize(GridView gridView, int columnCount) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        // Builds a fresh view for item 0, with no recycled view, only to measure it; measure(0, 0)
        // passes UNSPECIFIED specs, so the cell reports its natural size.
        View cell = adapter.getView(0, null, gridView);
        cell.measure(0, 0);
        // Rounds up: 7 items in 3 columns give (7 + 2) / 3 = 3 rows.
        int rows = (adapter.getCount() + columnCount - 1) / columnCount;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.width = cell.getMeasuredWidth() * columnCount
                + gridView.getHorizontalSpacing() * (columnCount - 1);
        // Spacing only goes between rows: 3 rows of 100 px with 10 px spacing give 320 px.
        params.height = cell.getMeasuredHeight() * rows + gridView.getVerticalSpacing() * (rows - 1);
        gridView.setLayoutParams(params);
    }
}

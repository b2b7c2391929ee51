/*
 * Spaces a grid of textbook cards. Every cell gets a 25dp gap on top, and cells in the first or
 * last column get a 15dp gap on their outer side. Only GridLayoutManager is handled; with any
 * other layout manager the offsets stay as the base call leaves them.
 */
package com.galnerex.practive.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.practive.R;

public class ChooseTextBookGridItemDecoration extends RecyclerView.ItemDecoration {

    private int rowSpacing;
    private int columnSpacing;
    private int edgeSpacing;

    private Paint dividerPaint;

    private final ChooseTextBookAdapter adapter;

    public ChooseTextBookGridItemDecoration(Context context, ChooseTextBookAdapter adapter) {
        // Converted once from dp to pixels with the display density, so 25dp at density 2 gives
        // 50px. The int cast drops any fraction.
        rowSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, context.getResources().getDisplayMetrics());
        columnSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, context.getResources().getDisplayMetrics());
        edgeSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 21, context.getResources().getDisplayMetrics());

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(XSResourceUtil.getColor(R.color.colorDefaultDividerColor));
        dividerPaint.setStyle(Paint.Style.FILL);

        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        int spanCount;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            spanCount = manager.getSpanCount();

            outRect.top = rowSpacing;

            int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
            // The column comes from the layout position alone, so it is correct only when each
            // item takes one span. With 3 spans, position 4 is column 1 and gets no side gap,
            // while position 5 is column 2 and gets a right gap.
            int column = position % spanCount;

            // With one span every column is 0, so the else branch never runs and only the left gap
            // is set.
            if (column == 0) {
                outRect.left = columnSpacing;
            } else if (column == (spanCount - 1)) {
                outRect.right = columnSpacing;
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}

/*
 * Spaces RecyclerView items by adapter position: every item gets a left gap of spacing, and every
 * item past the first spanCount positions gets the same gap on top. With the one-argument
 * constructor spanCount is Integer.MAX_VALUE, so no item gets a top gap.
 */
package com.fenvolio.im.v3.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecorationStagger extends RecyclerView.ItemDecoration {
    private static final int NO_LIMIT = Integer.MAX_VALUE;

    private int spacing;
    private int spanCount;

    public SpaceItemDecorationStagger(int spacing) {
        this(spacing, NO_LIMIT);
    }

    public SpaceItemDecorationStagger(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    boolean isFirstColumn(int position) {
        return position % spanCount == 0;
    }

    boolean isSecondColumn(int position) {
        return isFirstColumn(position - 1);
    }

    boolean isSecondToLastColumn(int position) {
        return isLastColumn(position + 1);
    }

    boolean isLastColumn(int position) {
        return isFirstColumn(position + 1);
    }

    boolean isFirstRow(int position) {
        return position < spanCount;
    }

    boolean isInLastRow(int position, int total) {
        return total - position <= spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // 非首行的item设置顶部间隔，所有item设置左侧间隔
        int position = parent.getChildAdapterPosition(view);
        // A view no longer in the adapter reports NO_POSITION (-1), which counts as the first row
        // and so gets no top gap.
        if (!isFirstRow(position)) {
            outRect.top = spacing;
        }

        // Applied to every column alike, including the first.
        outRect.left = spacing;
    }
}

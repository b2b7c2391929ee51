/*
 * Spaces the items of a RecyclerView grid with spanCount columns. getItemOffsets gives every item
 * outside the first row a top gap. With a span count it also splits the horizontal spacing so that
 * each item's left and right offsets add to the same total and neighbouring columns end up exactly
 * spacing apart.
 */
package com.fenvolio.im.v3.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final int NO_LIMIT = Integer.MAX_VALUE;

    private int spacing;
    private int spanCount;

    public SpaceItemDecoration(int spacing) {
        this(spacing, NO_LIMIT);
    }

    public SpaceItemDecoration(int spacing, int spanCount) {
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
        // 为每个item分配上y轴的间隔，为了让item内部间隔与滑动边缘的间隙，一致，高度留白，不需要分配y轴的元素
        // 需要分配的时左右，上下两边的间隙，保证视觉一致性，因为一行末尾到屏幕边缘没有gap
        outRect.top = spacing;

        // Layout position decides the row and column; totalCount is the number of child views
        // currently attached to parent, not the adapter's item count.
        int position = parent.getChildLayoutPosition(view);
        int totalCount = parent.getChildCount();

        if (isFirstRow(position)) {
            // 移除顶部空白
            outRect.top = 0;
        }

        if (isInLastRow(position, totalCount)) {
            // 移除底部空白
            outRect.bottom = 0;
        }

        if (spanCount != NO_LIMIT) {
            // 算出item4边均匀分配的宽度，基于它的位置，再算出左右应该算的间隙，即设置进outRect的值
            final float targetLR = spacing;
            // Example: spacing 30 and spanCount 3 give sumNeedOffset 20 and a step of 10, so the
            // columns get left/right offsets of 0/20, 10/10 and 20/0, and each gap between columns
            // is 30.
            float sumNeedOffset = (spanCount - 1) * targetLR * 1.0f / spanCount;
            outRect.left = (int) (position % spanCount * (targetLR - sumNeedOffset));
            outRect.right = (int) (sumNeedOffset - position % spanCount * (targetLR - sumNeedOffset));
        }
    }
}

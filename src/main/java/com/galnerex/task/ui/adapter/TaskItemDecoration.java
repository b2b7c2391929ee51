/*
 * Adds a horizontal margin before the first item and after the last item of a RecyclerView,
 * leaving items in between without extra offset. The margin is 7.5% of element 0 of
 * XSScreenUtils.getScreenParams(), computed once when the decoration is built.
 */
package com.galnerex.task.ui.adapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevel.corelib.utils.XSScreenUtils;

public class TaskItemDecoration extends RecyclerView.ItemDecoration {
    private int spacing;

    public TaskItemDecoration() {
        // Truncated to int. For example, a value of 1080 gives 81.
        spacing = (int) (XSScreenUtils.getScreenParams()[0] * 0.075);
    }

    private boolean isLastItem(RecyclerView parent, int pos) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With a null adapter no item counts as last. With a single item, position 0 is both first
        // and last and gets both margins.
        return adapter != null && pos == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.LayoutParams layoutManager = (RecyclerView.LayoutParams) view.getLayoutParams();
        // The layout position, not the adapter position, decides which item is first or last.
        int position = layoutManager.getViewLayoutPosition();
        if (position == 0) {
            outRect.left = spacing;
        }
        if (isLastItem(parent, position)) {
            outRect.right = spacing;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}

/*
 * Draws a 1dp divider under the rows of a linear list and skips rows whose TextBookSelectItem is
 * selected. getItemOffsets reserves the divider's height below every row, and onDraw paints a
 * strip into that space. onDraw finds each child's item in the adapter by its adapter position.
 * Both steps run only for a LinearLayoutManager, and GridLayoutManager counts as one because it is
 * a subclass.
 */
package com.galnerex.practive.adapter;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.practive.R;
import com.galnerex.practive.adapter.delegate.TextBookSelectItem;

public class ChooseTextBookItemDecoration extends RecyclerView.ItemDecoration {

    private int dividerHeight;
    private Paint dividerPaint;

    private final ChooseTextBookAdapter adapter;

    public ChooseTextBookItemDecoration(Context context, ChooseTextBookAdapter adapter) {
        // 1dp converted to pixels with the display density; the int cast drops any fraction.
        dividerHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, context.getResources().getDisplayMetrics());

        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(XSResourceUtil.getColor(R.color.colorDefaultDividerColor));
        dividerPaint.setStyle(Paint.Style.FILL);

        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // Every row reserves this space, even a selected one; a selected row only leaves it
            // unpainted.
            outRect.bottom = dividerHeight;
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            // The strip spans the parent's width inside its left and right padding.
            final int left = parent.getPaddingLeft();
            final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
            final int childCount = parent.getChildCount();
            // Each child's adapter position is used to look up its item; children past the data
            // size, such as placeholders, always get a line.
            int dataSize = childCount > 0 ? adapter.getDataSize() : 0;
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                // A view that is being removed can report NO_POSITION (-1), and the range check
                // below leaves it out.
                final int position = parent.getChildAdapterPosition(child);

                boolean selected = false;
                // 只检查数据范围内的childView, 选中的条目不画底部线条
                if (dataSize > 0 && position >= 0 && position < dataSize) {
                    Object item = adapter.getItem(position);
                    if (item instanceof TextBookSelectItem) {
                        selected = ((TextBookSelectItem) item).selected;
                    }
                }

                if (!selected) {
                    final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                    // The strip starts just past the child's bottom margin, where the offset from
                    // getItemOffsets begins, and extends dividerHeight down.
                    final float top = child.getBottom() + params.bottomMargin;
                    final float bottom = top + dividerHeight;
                    c.drawRect(left, top, right, bottom, dividerPaint);
                }
            }
        }
    }
}

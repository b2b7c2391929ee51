/*
 * Adds spacing between RecyclerView items and can paint divider strips in those gaps. The
 * constructors turn the dp values into pixels once. getItemOffsets reserves the space for each
 * item, and onDraw paints the strips beneath the items. Offsets apply only when the adapter is a
 * BaseRecyclerAdapter, while dividers depend only on the layout manager and on whether a paint was
 * supplied.
 */
package com.example.ui.adapterv1.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;

/**
 * RecyclerView 条目间距及分割线
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int horizontalSpacing; // 水平间距（px）
    private int verticalSpacing;   // 垂直间距（px）
    /**
     * Null unless the four-argument constructor ran, and the draw helpers skip painting when it is
     * null, so the three-argument form gives spacing with no lines.
     */
    private Paint dividerPaint;    // 用于绘制分割线的画笔

    public SpaceItemDecoration(Context context, int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = dpToPx(context, horizontalSpacing);
        this.verticalSpacing = dpToPx(context, verticalSpacing);
    }

    public SpaceItemDecoration(Context context, int horizontalSpacing, int verticalSpacing, int dividerColor) {
        this.horizontalSpacing = dpToPx(context, horizontalSpacing);
        this.verticalSpacing = dpToPx(context, verticalSpacing);
        this.dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if(parent.getAdapter() instanceof BaseRecyclerAdapter){
            final BaseRecyclerAdapter mAdapter = (BaseRecyclerAdapter)parent.getAdapter();

            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            // GridLayoutManager extends LinearLayoutManager, so it must be tested first or grids
            // would fall into the linear branch; a horizontal grid gets no offsets.
            if(layoutManager instanceof GridLayoutManager){
                GridLayoutManager gridLayoutManager = (GridLayoutManager)layoutManager;
                if (gridLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                    int childPosition = parent.getChildAdapterPosition(view);
                    int itemCount = gridLayoutManager.getItemCount();
                    int spanCount = gridLayoutManager.getSpanCount();
                    // The column comes straight from the position, which holds only while every
                    // item spans a single column.
                    int childColumn = childPosition % spanCount;
                    int surplus = itemCount % spanCount;

                    // 水平间距：较为复杂
                    // horizontalSpaceWidth  总间距
                    // horizontalSpaceWidth = horizontalSpacing *(spanCount -1)
                    // 间距平均分给 每一项，每一项间距为 horizontalSpaceWidth  / spanCount
                    //  1. 每一项左边间距 =  平均分发给 间距
                    //  2. 每一项下面的间距为垂直间距
                    int avgLeft = horizontalSpacing * childColumn / spanCount;
                    // Example with 30 px and 3 columns: column 0 gets left 0 and right 20, column
                    // 1 gets 10 and 10, and column 2 gets 20 and 0. Each item gives up 20 px, and
                    // each gap between neighbours adds up to 30 px, with none at the outer edges.
                    int avgRight = horizontalSpacing - horizontalSpacing * (childColumn + 1) / spanCount;
                    outRect.left  = avgLeft;
                    outRect.right  = avgRight;

                    // Detects the last row: with 7 items in 3 columns the surplus is 1, so only
                    // position 6 matches, and with 6 items the surplus is 0, so positions 3 to 5
                    // match.
                    if(( surplus == 0 && childPosition + 1 >  itemCount -  spanCount)
                            || (surplus != 0 &&  childPosition + 1 >  itemCount - surplus)){
                        return; // 最后一排不需要底部间距
                    }
                    outRect.bottom = verticalSpacing;
                }
            }else if(layoutManager instanceof LinearLayoutManager){
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
                int childPosition = parent.getChildAdapterPosition(view);
                int itemCount = linearLayoutManager.getItemCount();
                if (linearLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                    // The last item gets no trailing gap in either orientation.
                    if(childPosition +1 != itemCount){
                        outRect.bottom = verticalSpacing;
                    }
                }else if(linearLayoutManager.getOrientation() == RecyclerView.HORIZONTAL){
                    if(childPosition +1 != itemCount){
                        outRect.right = horizontalSpacing;
                    }
                }
            }
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // The instanceof test also accepts GridLayoutManager, and any orientation other than
        // vertical takes the horizontal path.
        if(layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager)layoutManager;
            if (linearLayoutManager.getOrientation() == RecyclerView.VERTICAL) {
                drawVertical(c, parent);
            } else {
                drawHorizontal(c, parent);
            }
        }
    }


    /**
     * dp 转换为 px
     */
    private int dpToPx(Context context, int dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, so 5.
        return (int) (dpValue * scale + 0.5f);
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        // Paints one strip per attached child, the last one on screen included, starting at the
        // child's right edge plus its right margin and filling the padded height.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + verticalSpacing;
            if(dividerPaint!=null){
                c.drawRect(left, top, right, bottom, dividerPaint);
            }
        }
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + verticalSpacing;
            // Skips the last attached child, which is the last one on screen and not necessarily
            // the last item in the adapter.
            if(dividerPaint!=null && childCount - 1 > i){
                c.drawRect(left, top, right, bottom, dividerPaint);
            }

        }
    }


}

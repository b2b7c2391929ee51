/*
 * Draws a solid divider after each child of a RecyclerView, below it in vertical mode or to its
 * right in horizontal mode, and reserves space for it through item offsets. In vertical mode each
 * draw pass also resets every child's background. A child whose neighbour above is a one-child
 * ViewGroup gets the top variant of the white rect drawable. A child followed by a one-child
 * ViewGroup, or by nothing, gets the bottom variant. Other children get the plain one, and a
 * one-child ViewGroup itself gets none. The constructors convert the thickness from dp to pixels
 * once, and getItemOffsets and onDraw both read that value.
 */
package com.galnerex.task.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.R;
import com.example.ui.util.DisplayUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;

public class NotStartDividerItemDecoration extends RecyclerView.ItemDecoration {

    private Paint paint;
    private int   orientation = LinearLayoutManager.VERTICAL;
    /**
     * Holds pixels once a constructor has run; every constructor ends in the four-argument one, so
     * the 0.5f initial value is always replaced.
     */
    private float mDividerHeight = 0.5f;//分割线高度
    /**
     * Bottom gap for children that are not one-child ViewGroups: 1 dp in pixels, independent of
     * the divider thickness.
     */
    private int   offset;

    /**
     * Uses color_d6d6d6 and a 0.5 dp thickness.
     */
    public NotStartDividerItemDecoration(Context context, int orientation) {
        this(context, orientation, context.getResources().getColor(R.color.color_d6d6d6), 0.5f);
    }

    public NotStartDividerItemDecoration(Context context, int orientation, float dividerHeight) {
        this(context, orientation, context.getResources().getColor(R.color.color_d6d6d6), dividerHeight);
    }

    /**
     * The orientation is assigned before it is checked, and any value other than VERTICAL or
     * HORIZONTAL throws. Example: 0.5 dp at display density 2 gives mDividerHeight 1.0 px.
     */
    public NotStartDividerItemDecoration(Context context, int orientation, int color, float dividerHeightDp) {
        this.orientation = orientation;
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("illegal orientation arguments: " + orientation);
        }
        mDividerHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dividerHeightDp, context.getResources().getDisplayMetrics());
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 初始化画笔，设置抗锯齿
        offset = DisplayUtil.dpToPx(context, 1.0f);
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * @param outRect 需要偏移的边框
     * @param view    Item对应的View
     * @param parent  RecyclerView
     * @param state   RecyclerView的状态
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            boolean isSingle = view instanceof ViewGroup && ((ViewGroup) view).getChildCount() == 1;
            // A one-child ViewGroup reserves the thickness truncated to int with a 1 px floor (0.5
            // px truncates to 0 and becomes 1); any other view reserves offset instead.
            outRect.set(0, 0, 0, isSingle ? Math.max((int) mDividerHeight, 1) : offset);
        } else {
            //横向，则需要画在右边，同时更新decoration宽度
            outRect.set(0, 0, Math.max((int) mDividerHeight, 1), 0);
        }
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    /**
     * 绘制横向 item 分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final float right = child.getRight() + params.rightMargin;
            // Here the float thickness is floored at 1 px without truncation, so the drawn width
            // can differ slightly from the whole pixels reserved in getItemOffsets.
            final float left = right + Math.max(mDividerHeight, 1);
            canvas.drawRect(right, top, left, bottom, paint);
        }
    }

    /**
     * 绘制纵向 item 分割线
     *
     * @param canvas
     * @param parent
     */
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        parent.getAdapter().getItemCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // getChildAt returns null outside 0..childCount-1, so the first child has no neighbour
            // above, and the last child is treated as followed by a single.
            View topChild = parent.getChildAt(i - 1);
            View nextChild = parent.getChildAt(i + 1);
            boolean isNextSingle = nextChild == null || nextChild instanceof ViewGroup && ((ViewGroup) nextChild).getChildCount() == 1;
            boolean isTopSingle = topChild instanceof ViewGroup && ((ViewGroup) topChild).getChildCount() == 1;
            boolean isSingle = child instanceof ViewGroup && ((ViewGroup) child).getChildCount() == 1;

            // The neighbour-above rule wins when both neighbour rules apply.
            if (isTopSingle) {
                Drawable drawable = isSingle ? null : XSResourceUtil.getDrawableCompat(R.drawable.bg_rect_white_6dp_top_lr);
                XSResourceUtil.setViewBackGround(child, drawable);
            } else if (isNextSingle) {
                Drawable drawable = isSingle ? null : XSResourceUtil.getDrawableCompat(R.drawable.bg_rect_white_6dp_bottom_lr);
                XSResourceUtil.setViewBackGround(child, drawable);
            } else {
                Drawable drawable = isSingle ? null : XSResourceUtil.getDrawableCompat(R.drawable.bg_rect_white_0dp);
                XSResourceUtil.setViewBackGround(child, drawable);
            }

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider starts below the child's bottom margin and is exactly mDividerHeight
            // tall, without the 1 px floor used in getItemOffsets.
            final float top = child.getBottom() + params.bottomMargin;
            final float bottom = top + mDividerHeight;
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }
}

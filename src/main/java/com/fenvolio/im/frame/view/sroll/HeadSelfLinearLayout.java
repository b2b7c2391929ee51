/*
 * Stretches a header view when the user drags down inside this LinearLayout, and snaps it back on
 * release. The owner must call setHeadView and setRealHeight with a nonzero height before the pull
 * behaviour engages. onInterceptTouchEvent takes the gesture from the children once the finger has
 * moved more than 5 px down from the press point. onTouchEvent then grows the header's
 * LayoutParams.height with rising resistance. On release it restores realHeight and calls
 * HeadBackListener.onBack when the overshoot was larger than 75 px.
 */
package com.fenvolio.im.frame.view.sroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class HeadSelfLinearLayout extends LinearLayout {

    /**
     * Header whose LayoutParams.height is changed while pulling.
     */
    private View headView;

    /**
     * Resting header height in pixels, in the same units as LayoutParams.height; zero leaves touch
     * handling to LinearLayout.
     */
    private int realHeight;


    // 滑动距离及坐标
    private float downY;
    /**
     * Y of the previous event, so each move adds only the distance since the last one.
     */
    private float lastY;

    //判断是否正在拖动
    private boolean dragging;

    public HeadSelfLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadSelfLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public HeadSelfLinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (realHeight == 0 || headView == null) {
            return super.onTouchEvent(ev);
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN://获取按下时的坐标
                downY = ev.getY();//获取按下时Y坐标
                lastY = ev.getY();
                dragging = false;
                break;

            case MotionEvent.ACTION_MOVE://在移动的时候获取当期的的坐标
                float tMoveY = ev.getY();
                // Only downward motion counts. For example, a press at 100 and a move to 106 gives
                // 6 > 5, so the gesture is intercepted and the rest of it arrives in onTouchEvent.
                if (tMoveY - downY > 5 || dragging) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (realHeight == 0 || headView == null) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN://获取按下时的坐标
                lastY = event.getY();//获取按下时Y坐标
                // Returning true on press keeps the later move and release events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE://在移动的时候获取当期的的坐标
                float tMoveY = event.getY();
                float shift = tMoveY - lastY;
                lastY = event.getY();

                // Upward moves leave the height unchanged, so the header only shrinks on release.
                if (shift > 0) {
                    ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
                    int aimHeight = layoutParams.height;
                    // Resistance depends on the current height. With a shift of 20, a height of
                    // 200 grows by 20, 350 grows by 10 and 450 grows by 5. The int cast truncates,
                    // so above 400 a shift under 4 px adds nothing: 3/4 gives 450.75, which
                    // becomes 450.
                    if (aimHeight > 400) {//根据滑动距离以及上次高度，设置新的滑动距离
                        layoutParams.height = (int) (aimHeight + (shift / 4));
                    } else if (aimHeight > 300) {
                        layoutParams.height = (int) (aimHeight + (shift / 2));
                    } else {
                        layoutParams.height = (int) (aimHeight + shift);
                    }
                    headView.setLayoutParams(layoutParams);
                }

                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
                int aimHeight = layoutParams.height;
                // Heights within 5 px of realHeight are left as they are. With realHeight 200, a
                // height of 280 (80 over) fires onBack and then resets, while 250 only resets.
                if (aimHeight - realHeight > 5) {
                    if (backListener != null && aimHeight - realHeight > 75) {
                        backListener.onBack();
                    }
                    layoutParams.height = realHeight;
                    headView.setLayoutParams(layoutParams);
                }
                break;

        }
        return super.onTouchEvent(event);
    }

    public void setHeadView(View headView) {
        this.headView = headView;
    }

    /**
     * Optional; when null, a large pull only snaps back.
     */
    private HeadBackListener backListener;

    public void setOnHeadBackListener(HeadBackListener backListener) {
        this.backListener = backListener;
    }

    public void setRealHeight(int realHeight) {
        this.realHeight = realHeight;
    }

    /**
     * Fired on release, before the height is restored, when the header was pulled more than 75 px
     * past realHeight.
     */
    public interface HeadBackListener {
        void onBack();
    }
}

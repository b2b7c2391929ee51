/*
 * AppBarLayout behavior that keeps the default scrolling but also reshapes the bar: on a positive
 * nested scroll delta it parks the bar half above the top edge and drops its side margins, and on
 * a negative delta it puts the bar one margin below the top with saved margins. onNestedPreScroll
 * records the last pre-scroll delta so onNestedScroll can choose a direction when dyConsumed is 0,
 * and both views with ids view_pager and view_pager_search are moved to sit below the bar.
 */
package com.fenvolio.im.v3.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.google.android.material.appbar.AppBarLayout;

public class EasyBehavior extends AppBarLayout.Behavior {
    /**
     * Starts at the dimension value and is replaced by the bar's leftMargin only when it is
     * exactly 0; expanding restores this value to both sides.
     */
    private float savedMargin = getHorizontalMargin();

    private int lastPreScrollDy;
    private int preScrollDy;

    /**
     * Reads the dimension in pixels from the application context on every call, so the application
     * context must be available before any instance is built, because the field initializer calls
     * this.
     */
    private static float getHorizontalMargin(){
        return C2HW_Application.getAppContext().getResources().getDimension(R.dimen.activity_horizontal_margin);
    }



    public EasyBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
        float margin = getHorizontalMargin();

        Log.d("result->", "scroll:" + dyConsumed);
        // When dyConsumed is 0 the sign of the last pre-scroll dy decides; if both are 0 nothing
        // moves, but the layout params are still set again.
        if (dyConsumed > 0 || (dyConsumed == 0 && lastPreScrollDy > 0)) {
            if (savedMargin == 0) {
                savedMargin = layoutParams.leftMargin;
            }
            // Collapses only once the bar's centre is above margin pixels: with height 100 and
            // margin 16, y must be below -34, then y becomes -50.
            if (child.getY() + child.getHeight() / 2 < margin) {
                child.setY(-child.getHeight() / 2);
                Log.d("result->", ">  " + -child.getHeight() / 2);
                layoutParams.leftMargin = 0;
                layoutParams.rightMargin = 0;
                Log.d("result->", "vp-> " + (margin * 2 + child.getHeight()));
                ((CoordinatorLayout) child.getParent()).findViewById(R.id.view_pager).setY(child.getBottom() + margin);
                ((CoordinatorLayout) child.getParent()).findViewById(R.id.view_pager_search).setY(child.getBottom() + margin);
            }
        } else if (dyConsumed < 0 || (dyConsumed == 0 && lastPreScrollDy < 0)) {
            child.setY(margin);
            layoutParams.leftMargin = (int) savedMargin;
            layoutParams.rightMargin = (int) savedMargin;
            Log.d("result->", "vp-> dy"+lastPreScrollDy);
            Log.d("result->", "vp-> " + (margin * 2 + child.getHeight()));
            ((CoordinatorLayout) child.getParent()).findViewById(R.id.view_pager).setY(child.getBottom() + margin * 2);
            ((CoordinatorLayout) child.getParent()).findViewById(R.id.view_pager_search).setY(child.getBottom() + margin * 2);
        } else {
            Log.d("result->", "unexpected");
        }
        child.setLayoutParams(layoutParams);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        Log.d("result->", "pre:" + dy);
        lastPreScrollDy = dy;
        // Pre-scroll runs before onNestedScroll for the same step, so a negative dy restores the
        // side margins before the bar is moved back down.
        if (dy < 0) {
            CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) child.getLayoutParams();
            layoutParams.leftMargin = (int) savedMargin;
            layoutParams.rightMargin = (int) savedMargin;
            child.setLayoutParams(layoutParams);
        }
    }


}

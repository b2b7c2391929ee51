/*
 * Positions a view that depends on the AppBarLayout, acting only on the first dependent change: it
 * pins the child at y 0, moves the bar one margin down, and places view_pager and
 * view_pager_search at the bar's height plus two margins.
 */
package com.fenvolio.im.v3.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.google.android.material.appbar.AppBarLayout;

public class TopBehavior extends AppBarLayout.ScrollingViewBehavior{
    /**
     * Per-instance flag cleared after the first onDependentViewChanged, so later bar movements are
     * left alone.
     */
    private boolean firstLayoutPending=true;

    public TopBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    private float getHorizontalMargin(){
        return C2HW_Application.getAppContext().getResources().getDimension(R.dimen.activity_horizontal_margin);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        if(firstLayoutPending){
            child.setY(0);
            float margin = getHorizontalMargin();
            dependency.setY(margin);
            View viewPager = ((CoordinatorLayout) dependency.getParent()).findViewById(R.id.view_pager);
            viewPager.setY(dependency.getHeight() +2*margin);
            View viewPager_search= ((CoordinatorLayout) dependency.getParent()).findViewById(R.id.view_pager_search);
            viewPager_search.setY(dependency.getHeight() +2*margin);
            firstLayoutPending = false;
        }
        // Returns true even when nothing moved, telling CoordinatorLayout the child's position may
        // have changed.
        return  true;
    }

}

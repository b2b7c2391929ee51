/*
 * Shows moreView when it is not visible and hides it when it is. An INVISIBLE panel counts as not
 * visible and so becomes VISIBLE.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class LessonPanelToggleListener implements View.OnClickListener {
    final LessonActivity activity;
    LessonPanelToggleListener(LessonActivity a){this.activity=a;}
            @Override
            public void onClick(View v) {
                if(activity.moreView.getVisibility()==View.VISIBLE){
                    activity.moreView.setVisibility(View.GONE);
                }else{
                    activity.moreView.setVisibility(View.VISIBLE);
                }
            }
}

/*
 * Switches the class list between shown and hidden on each click. The current state is read from
 * classListShown, and the change is left to hideClassList and showClassList.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class LessonToggleThirdListener implements View.OnClickListener {
    final LessonActivity activity;
    LessonToggleThirdListener(LessonActivity a){this.activity=a;}
                @Override
                public void onClick(View v) {
                    if(activity.classListShown){
                        activity.hideClassList();
                    }else{
                        activity.showClassList();
                    }
                }
}

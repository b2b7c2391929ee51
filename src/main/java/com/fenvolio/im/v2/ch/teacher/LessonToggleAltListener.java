/*
 * Toggles the class list by reading the activity's classListShown flag and calling hideClassList
 * or showClassList. Updating the flag is left to those two methods.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class LessonToggleAltListener implements View.OnClickListener {
    final LessonActivity activity;
    LessonToggleAltListener(LessonActivity a){this.activity=a;}
        @Override
        public void onClick(View v) {
            if(activity.classListShown){
                activity.hideClassList();
            }else{
                activity.showClassList();
            }
        }
}

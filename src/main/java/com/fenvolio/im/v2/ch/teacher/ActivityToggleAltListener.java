/*
 * Flips the activity's shared uploading flag on each click. The keyboard is hidden only on the
 * change from true to false. ActivityToggleListener performs the same flip.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class ActivityToggleAltListener implements View.OnClickListener {
    final ActivityCreateActivity activity;
    ActivityToggleAltListener(ActivityCreateActivity a){this.activity=a;}
                @Override
                public void onClick(View v) {
                    if(activity.uploading){
                        activity.hideKeyboard();
                        activity.uploading=false;
                    }else{
                        activity.uploading=true;
                    }
                }
}

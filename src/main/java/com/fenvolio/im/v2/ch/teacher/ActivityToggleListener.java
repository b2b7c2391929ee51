/*
 * Alternates activity.uploading on every click and hides the keyboard only when the flag goes from
 * true to false. It changes no other state, so repeated clicks just alternate the flag.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

class ActivityToggleListener implements View.OnClickListener {
    final ActivityCreateActivity activity;
    ActivityToggleListener(ActivityCreateActivity a){this.activity=a;}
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

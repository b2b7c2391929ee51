/*
 * On click, hides the keyboard and checks the create form before moving on to the next step.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

class ActivitySubmitListener implements View.OnClickListener {
    final ActivityCreateActivity activity;
    ActivitySubmitListener(ActivityCreateActivity a){this.activity=a;}
        @Override
        public void onClick(View v) {
            activity.hideKeyboard();
            // Both title and content must be non-empty to show nextView; otherwise a toast asks
            // for input.
            if(activity.titleEdit.getText().length()>0&&activity.contentEdit.getText().length()>0)
            {
                activity.nextView.setVisibility(View.VISIBLE);
            }else {
                ToastUtils2.showShortToastResource(activity.getActivity(), R.string.hint_cannot_empty);
            }
        }
}

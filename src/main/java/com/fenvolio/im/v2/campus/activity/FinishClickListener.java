/*
 * Finishes the preview activity when the attached view is clicked, which closes that screen.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

/*
  关闭活动
 **/
class FinishClickListener implements View.OnClickListener {

    final PreviewActivity activity;

    FinishClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }

}

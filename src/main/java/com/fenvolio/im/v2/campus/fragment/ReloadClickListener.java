/*
 * Click handler that calls the given WorkNewFragment's initData again on each tap; the clicked
 * view is ignored.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
   final WorkNewFragment workNewFragment;

   ReloadClickListener(WorkNewFragment workNewFragment) {
      this.workNewFragment = workNewFragment;
   }

   @Override
   public void onClick(View v) {
      workNewFragment.initData();
   }
}

/*
 * Click handler whose only action is to call initData on the given WorkNewFragment again; the
 * clicked view itself is not used.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

   final WorkNewFragment workNewFragment;

   RetryClickListener(WorkNewFragment workNewFragment) {
      this.workNewFragment = workNewFragment;
   }

   @Override
   public void onClick(View v) {
      workNewFragment.initData();
   }
}

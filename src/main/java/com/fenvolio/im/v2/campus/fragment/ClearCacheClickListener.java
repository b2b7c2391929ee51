/*
 * Click handler that shows the loading screen on the WorkFragment's attached activity and then has
 * the fragment fetch user data again.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.view.View;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class ClearCacheClickListener implements View.OnClickListener {
   final WorkFragment workFragment;

   ClearCacheClickListener(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   @Override
   public void onClick(View v) {
      LoadingProgressHelper.startLoadingActivity(workFragment.getAttachedActivity());
      workFragment.fetchUserData(workFragment.getAttachedActivity());
   }
}

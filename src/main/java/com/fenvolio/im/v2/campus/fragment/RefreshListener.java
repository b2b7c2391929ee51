/*
 * Connects an XListView's pull gestures to WorkFragment: pulling down fetches the fragment's user
 * data again through its attached activity, and pulling up does nothing.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.frame.view.xlist.XListView;

class RefreshListener implements XListView.OnXListViewListener {
   final WorkFragment workFragment;

   RefreshListener(WorkFragment workFragment) {
      this.workFragment = workFragment;
   }

   @Override
   public void onRefresh() {
      workFragment.fetchUserData(workFragment.getAttachedActivity());
   }

   @Override
   public void onLoadMore() {
   }
}

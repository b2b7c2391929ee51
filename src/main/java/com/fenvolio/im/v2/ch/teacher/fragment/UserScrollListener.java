/*
 * Schedules the statistics guide one second after the class user list stops scrolling.
 */
package com.fenvolio.im.v2.ch.teacher.fragment;

import android.os.Handler;
import android.widget.AbsListView;

final class UserScrollListener implements AbsListView.OnScrollListener {
		final ClassUserFragment fragment;

		UserScrollListener(ClassUserFragment classUserFragment) {
			this.fragment = classUserFragment;
		}

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
			// Only the idle state counts, and only when no guide task is pending. Setting the
			// shared flag here stops repeated idle events and showUsers from stacking further
			// tasks until the guide search clears it.
			if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && !fragment.guideShowing){
				fragment.guideShowing = true;
				final Handler mainHandler = new Handler();
				mainHandler.postDelayed(new ScrollRefreshTask(this), 1000);
			}
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
		}
	}

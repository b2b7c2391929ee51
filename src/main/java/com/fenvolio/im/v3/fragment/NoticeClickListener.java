package com.fenvolio.im.v3.fragment;

import android.view.View;

/**
 * The back button returns the host to the notice list; nothing happens without a host.
 */
class NoticeClickListener implements View.OnClickListener {
    final NoticeInfoFragment fragment;
    NoticeClickListener(NoticeInfoFragment noticeFragment) {
        this.fragment = noticeFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.callback != null) {
            fragment.callback.showClassNoticeFragment();
        }
    }
}

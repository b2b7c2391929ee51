package com.fenvolio.im.v3.fragment;

import android.view.View;

/**
 * Tapping reloads the presenter; nothing happens while the presenter is null.
 */
class NoticeClickListener implements View.OnClickListener {
    final NoticeInfoFragment fragment;
    NoticeClickListener(NoticeInfoFragment noticeFragment) {
        this.fragment = noticeFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.presenter != null) {
            fragment.presenter.load();
        }
    }
}

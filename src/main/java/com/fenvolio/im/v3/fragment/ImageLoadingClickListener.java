/*
 * Click handler whose only effect is a short toast with the img_is_loading string resource, shown
 * in the fragment's activity.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ToastUtils2;

class ImageLoadingClickListener implements View.OnClickListener {
    final SuperChatFragment fragment;

    ImageLoadingClickListener(SuperChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ToastUtils2.showShortToastResource(
                fragment.getActivity(), R.string.img_is_loading);
    }
}
